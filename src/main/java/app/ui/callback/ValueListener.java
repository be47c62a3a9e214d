package app.ui.callback;

/**
 * Generic callback that delivers an arbitrary value to the caller.
 */
public interface ValueListener {
    /**
     * The value is untyped, so receivers have to cast it themselves.
     */
    void onValueSelected(Object value);
}
