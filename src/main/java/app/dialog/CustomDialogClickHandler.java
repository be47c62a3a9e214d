/*
 * Handles taps on the two CustomDialog buttons by action code. Code 0 dismisses the dialog and
 * also finishes the host activity when it is an ActivityPassword. Code 1 passes the dialog to its
 * OnConfirmListener and then dismisses it, and does nothing when no listener is set.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;

import ir.welnofen.greenhouse.ActivityPassword;

public final class CustomDialogClickHandler implements View.OnClickListener {
  public final int action;
  /**
   * Cast to CustomDialog in both branches, so any other object throws ClassCastException on click.
   */
  public final Object target;

  @Override
  public final void onClick(View view) {
    switch (this.action) {
      case 0: {
        CustomDialog alertDialog = (CustomDialog) this.target;
        alertDialog.dismiss();
        Activity activity = alertDialog.activity;
        if (activity instanceof ActivityPassword) {
          activity.finish();
          return;
        }
        return;
      }
      case 1: {
        CustomDialog alertDialog2 = (CustomDialog) this.target;
        CustomDialog.OnConfirmListener onConfirmListener = alertDialog2.listener;
        if (onConfirmListener != null) {
          onConfirmListener.onConfirm(alertDialog2);
          ((CustomDialog) this.target).dismiss();
        }
        return;
      }
      default: {
        throw null;
      }
    }
  }

  public CustomDialogClickHandler(int action, Object target) {
    this.action = action;
    this.target = target;
  }
}
