/*
 * Cancel handler for a NetworkFragment loading dialog: onCancel may bring the fab back through
 * showFabButton, then unregisters the fragment's networkInfoFetcher receiver when one exists.
 */
package app.greenhouse.settings;

import app.navigation.SmsReceiverController;
import app.ui.callback.CancelListener;

public final class LoadingCallback implements CancelListener
{
    public final NetworkFragment fragment;
    public final boolean dismissDialog;

    public LoadingCallback(final NetworkFragment paramFragment, final boolean paramException)
    {
        super();
        fragment = paramFragment;
        dismissDialog = paramException;
    }

    @Override public final void onCancel()
    {
        // dismissDialog is fixed at construction; true makes a cancel restore the fab, as
        // NetworkStatusCallback does after a failed reply.
        if (dismissDialog)
        {
            fragment.showFabButton();
        }
        final SmsReceiverController smsReceiverController = fragment.networkInfoFetcher;
        if (smsReceiverController != null) smsReceiverController.unregister();
    }
}
