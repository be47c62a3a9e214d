package app.greenhouse.settings;

import app.navigation.SmsReceiverController;
import app.ui.callback.CancelListener;

// Abort listener when refreshing data
public final class RefreshListener implements CancelListener {
    /**
     * Cancelling a refresh shows the refresh button again and stops listening for the SMS reply.
     */
    public final StateFragment fragment;

    public RefreshListener(StateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
        fragment.mBinding.fabGetAndRefreshSI.show();
        SmsReceiverController smsReceiverController = fragment.mRequester;
        // mRequester may be null if no request was started.
        if (smsReceiverController != null) {
            smsReceiverController.unregister();
        }
    }
}
