package app.dialog;

import android.view.View;

import app.navigation.SmsReceiverController;

public final class DeleteDialogClickHandler implements View.OnClickListener {

  public final int action;
  public final Object target;

  @Override
  public final void onClick(View view) {
    switch (this.action) {
      // Action 0 is the no button: dismisses without sending anything.
      case 0: {
        ((DeleteDialog) this.target).dismiss();
        return;
      }
      // Action 1 is the cancel text: it unregisters the receiver and closes the dialog;
      // before any send there is no receiver and the tap does nothing.
      case 1: {
        SmsReceiverController smsReceiverController = ((DeleteDialog) this.target).deleteRequest;
        if (smsReceiverController != null) {
          smsReceiverController.unregister();
          ((DeleteDialog) this.target).dismiss();
          return;
        }
        return;
      }
      default: {
        // Any action other than 0 or 1 throws NullPointerException.
        throw null;
      }
    }
  }

  public DeleteDialogClickHandler(int action, Object target) {
    this.action = action;
    this.target = target;
  }
}
