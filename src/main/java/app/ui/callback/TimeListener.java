package app.ui.callback;

/**
 * One abstract method, so a lambda or method reference can implement it.
 */
public interface TimeListener {
    /**
     * Delivers the picked time: an hour and a minute.
     */
    void onTimeSelected(int hour, int minute);
}
