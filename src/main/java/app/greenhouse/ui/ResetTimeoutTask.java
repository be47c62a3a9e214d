/*
 * Runs on the main looper 50 s after a reset SMS is sent, unless a reply has cancelled it. It
 * stops listening for replies, clears the reset flag, hides the loader, restores the reset button
 * and shows a no-response toast.
 */
package app.greenhouse.ui;

import android.view.View;

import app.telephony.CustomToast;

import ir.welnofen.greenhouse.ActivityUsersControl;
import ir.welnofen.greenhouse.R;

public final class ResetTimeoutTask implements Runnable {

    public final ActivityUsersControl activity;

    public ResetTimeoutTask(ActivityUsersControl activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The null check keeps unregister from being called when no controller has been stored.
        if (activity.smsReceiverController != null) {
            activity.smsReceiverController.unregister();
        }
        activity.resetInProgress = false;
        activity.getBinding(activity).loader.setVisibility(View.GONE);
        activity.getBinding(activity).btnResetFactory.setVisibility(View.VISIBLE);
        CustomToast toast = new CustomToast(activity);
        String persianText = activity.getString(R.string.persian_responseNotRecievedAtTheMoment);
        toast.messageText.setText(persianText);
        toast.show();
    }
}
