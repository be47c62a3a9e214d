package app.ui.callback;

public interface RangeListener {
    /**
     * Delivers two integers: a count, and a first value as named.
     */
    void onRange(int count, int first);
}
