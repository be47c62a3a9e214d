/*
 * Callback that receives the full PIN text once a PIN pad submits it.
 */
package app.ui.widgets.callback;

public interface OnNumpadPasswordListener {
    void onPasswordEntered(String password);
}
