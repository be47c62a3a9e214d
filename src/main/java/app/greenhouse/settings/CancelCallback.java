/*
 * When SecureFragment's loading dialog is cancelled, onCancel unregisters the
 * SmsReceiverController held in the fragment's securityRequest field, which the fragment sets when
 * it sends its request.
 */
package app.greenhouse.settings;

import app.navigation.SmsReceiverController;
import app.ui.callback.CancelListener;

public final class CancelCallback implements CancelListener
{
    public final SecureFragment fragment;
    public CancelCallback(final SecureFragment paramFragment)
    {
        super();
        fragment = paramFragment;
    }
    @Override public final void onCancel()
    {
        final SmsReceiverController smsReceiverController = fragment.securityRequest;
        smsReceiverController.unregister();
    }
}
