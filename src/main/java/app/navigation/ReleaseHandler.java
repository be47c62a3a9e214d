/*
 * On cancel, closes the pending loading dialog and unregisters the SMS receiver controller kept in
 * the shared NavigationState, skipping whichever is still null.
 */
package app.navigation;

import app.ui.callback.CancelListener;

public final class ReleaseHandler implements CancelListener {
    public final NavigationState state;

    public ReleaseHandler(NavigationState state) {
        this.state = state;
    }

    @Override
    public void onCancel() {
        if (state.session != null) {
            state.session.cancelLoading();
        }
        if (state.handler != null) {
            state.handler.unregister();
        }
    }
}
