package app.ui.callback;

/**
 * Signals completion without passing any data.
 */
public interface DoneListener {
    void onDone();
}
