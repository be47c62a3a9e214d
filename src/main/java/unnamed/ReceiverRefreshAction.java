/*
 * On cancel, unregisters the SMS receiver controller held by an ActivityUsersControl. Modes 0 and
 * 1 run identical code, and any other mode throws a NullPointerException.
 */
package unnamed;

import app.ui.callback.CancelListener;
import app.navigation.SmsReceiverController;
import ir.welnofen.greenhouse.ActivityUsersControl;
import kotlin.jvm.internal.Intrinsics;

public final class ReceiverRefreshAction implements CancelListener {

    public final int mode;
    /**
     * Cast to ActivityUsersControl in onCancel, so any other type fails with a ClassCastException.
     * Its receiver field is read when the cancel happens, not when this action is built.
     */
    public final Object receiver;

    public ReceiverRefreshAction(int mode, Object receiver) {
        this.mode = mode;
        this.receiver = receiver;
    }

    @Override
    public final void onCancel() {
        switch (this.mode) {
            case 0: {
                SmsReceiverController smsReceiverController = ((ActivityUsersControl) this.receiver).receiver;
                // A null receiver goes to throwUninitializedPropertyAccessException with the field name and then fails
                // with a NullPointerException instead of returning quietly.
                if (smsReceiverController != null) {
                    smsReceiverController.unregister();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("receiver");
                throw null;
            }
            case 1: {
                SmsReceiverController smsReceiverController2 = ((ActivityUsersControl) this.receiver).receiver;
                if (smsReceiverController2 != null) {
                    smsReceiverController2.unregister();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("receiver");
                throw null;
            }
            default:
                throw null;
        }
    }
}
