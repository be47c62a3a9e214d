package app.ui.callback;

/**
 * Callback for cancellation events.
 */
public interface CancelListener {
    /**
     * Called when the user or the flow cancels an operation.
     */
    void onCancel();
}
