package app.ui.callback;

/**
 * Signals that the device status request starts; passes no data.
 */
public interface DoneListener {
    void onLoadingStatus();
}
