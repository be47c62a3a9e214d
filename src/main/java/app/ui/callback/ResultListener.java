/*
 * Reports an outcome as a success flag plus a message string.
 */
package app.ui.callback;

public interface ResultListener {
    void onResult(boolean success, String message);
}
