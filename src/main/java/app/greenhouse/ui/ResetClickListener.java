/*
 * Handles a tap on the factory-reset button of ActivityUsersControl. It first requires the
 * confirmation checkbox, then sends the reset command by SMS to the stored system number and waits
 * for the device's reply. While it waits, activity.resetInProgress is true, the loader is shown
 * and the button is hidden. A ResetTimeoutTask posted on the main looper puts them back after 50 s
 * if no reply arrives. Replies arrive through an SmsReceiverController whose listener cancels that
 * timeout and branches on the exact reply text. Only the OK reply wipes the stored settings and
 * user rows, sends a stop action to EmgServices and closes the activity with RESULT_OK.
 */
package app.greenhouse.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.ui.callback.TextListener;
import app.data.user.UserDaoImpl;
import app.navigation.SmsReceiverController;
import app.telephony.CustomToast;
import app.telephony.SmsSender;

import ir.welnofen.greenhouse.ActivityUsersControl;
import ir.welnofen.greenhouse.R;
import ir.welnofen.greenhouse.database.AppDatabase;
import ir.welnofen.greenhouse.services.EmgServices;

public final class ResetClickListener implements View.OnClickListener {

    /**
     * The same activity reference is handed to the timeout task and to the SMS listener, so all
     * three share its binding, preferences and reset fields.
     */
    public final ActivityUsersControl activity;

    public ResetClickListener(ActivityUsersControl activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Nothing is sent unless the checkbox is ticked; otherwise the else branch only shows a
        // warning toast.
        if (activity.getBinding(activity).checkBox.isChecked()) {
            activity.resetInProgress = true;
            activity.getBinding(activity).loader.setVisibility(View.VISIBLE);
            activity.getBinding(activity).btnResetFactory.setVisibility(View.INVISIBLE);
            // -1 is the default when no SIM slot was saved, and it is passed to SmsSender as is.
            int SIMId = activity.preferences.getInt("SH_dual sim", -1);

            // The target number defaults to "-1" when none is stored; the OK branch below writes
            // this same value back under the same key.
            String PHONE = activity.preferences.getString("SH_SYS_PH", "-1");
            String SMS_BODY = "/RESET/";

            // A reply is awaited only when sendSms reports success; on failure the else branch
            // restores the idle UI at once.
            if (new SmsSender().sendSms(activity.getApplicationContext(), SIMId, PHONE, SMS_BODY)) {

                // Give up waiting for the device's answer after a timeout
                activity.timeoutHandler = new Handler(Looper.getMainLooper());

                // The handler and the receiver controller are stored on the activity, so the
                // listener can cancel this pending task and ResetTimeoutTask can unregister the
                // receiver.
                activity.timeoutHandler.postDelayed(new ResetTimeoutTask(activity), 50000);

                activity.smsReceiverController = new SmsReceiverController(activity, new TextListener() {
                    @Override
                    public void onMessage(String msg) {
                        // A reply has come, so the 50 s timeout is called off.
                        activity.timeoutHandler.removeCallbacksAndMessages(null);
                        // Replies are matched exactly, including the leading and trailing slashes,
                        // so any other text, even with extra spaces, falls to default.
                        switch (msg) {
                            case "/RESET/BSY/":
                                CustomToast toast = new CustomToast(activity);
                                toast.messageText.setText("\u062f\u0633\u062a\u06af\u0627\u0647 \u0645\u0634\u063a\u0648\u0644 \u0627\u0646\u062c\u0627\u0645 \u06a9\u0627\u0631\u06cc \u0627\u0633\u062a!\n\u0644\u0637\u0641\u0627 \u062f\u0642\u0627\u06cc\u0642\u06cc \u062f\u06cc\u06af\u0631 \u0645\u062c\u062f\u062f \u0633\u0639\u06cc \u06a9\u0646\u06cc\u062f...");
                                toast.show();
                                break;
                            case "/RESET/OK/":
                                // Writes the password, password type, both phone numbers, SIM
                                // choice, hex message and network info back to their unset values
                                // (-1, 0 or false) and marks the login flag false.
                                SharedPreferences.Editor editor = activity.getSharedPreferences("shPrPhNu", Context.MODE_PRIVATE).edit();
                                editor.putString("SHARED_PASS", "-1");

                                editor.putInt("SHARED_PASS_TYPE", 0);
                                editor.putString("SH_US_PH", "-1");
                                editor.putString("SH_SYS_PH", "-1");
                                editor.putBoolean("SH_ is login", false);
                                editor.putInt("SH_dual sim", -1);
                                editor.putString("SH_ hex message", "-1");
                                editor.putString("save network info to use other times", "-1");
                                // apply updates the in-memory preferences at once and writes them
                                // to disk in the background.
                                editor.apply();

                                // Every stored user row is removed as well, through the DAO
                                // implementation's deleteAll.
                                AppDatabase roomDatabase = AppDatabase.getInstance(activity);
                                ((UserDaoImpl) roomDatabase.getDeviceDao()).deleteAll();

                                // The service gets the "STOP IT" action; from Android O on it is
                                // delivered through startForegroundService, and below O
                                // stopService is called with the same intent.
                                Intent polling = new Intent(activity, EmgServices.class);
                                polling.setAction("STOP IT");
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    activity.startForegroundService(polling);
                                } else activity.stopService(polling);

                                CustomToast t = new CustomToast(activity);
                                t.messageText.setText("\u0628\u0627\u0632\u0646\u0634\u0627\u0646\u06cc \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f.");
                                t.iconView.setImageResource(R.drawable.ic_done_24);
                                t.show();

                                // RESULT_OK lets the calling screen know the reset succeeded
                                // before this activity closes.
                                activity.setResult(Activity.RESULT_OK);
                                activity.finish();
                                break;
                            case "/RESET/ERROR/":
                                CustomToast errorToast = new CustomToast(activity);
                                errorToast.messageText.setText("\u0628\u0627\u0632\u0646\u0634\u0627\u0646\u06cc \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0627\u0646\u062c\u0627\u0645 \u0646\u0634\u062f!\n\u0645\u062c\u062f\u062f \u0633\u0639\u06cc \u06a9\u0646\u06cc\u062f...");
                                errorToast.show();
                                break;
                            default:
                                CustomToast unknown = new CustomToast(activity);
                                unknown.messageText.setText("\u062e\u0637\u0627\u06cc \u0646\u0627\u0634\u0646\u0627\u062e\u062a\u0647 \u0628\u0627\u0632\u0646\u0634\u0627\u0646\u06cc \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0627\u0646\u062c\u0627\u0645 \u0646\u0634\u062f!\n\u0645\u062c\u062f\u062f \u0633\u0639\u06cc \u06a9\u0646\u06cc\u062f...");
                                unknown.show();
                                break;
                        }

                        // The loader is hidden again for every reply.
                        activity.resetInProgress = false;
                        activity.getBinding(activity).loader.setVisibility(View.GONE);
                        activity.getBinding(activity).btnResetFactory.setVisibility(View.VISIBLE);
                    }
                });
                activity.smsReceiverController.register();
            } else {
                // Sending failed, so no timeout or receiver is set up and the reset flag, loader
                // and button go back to their idle state.
                activity.resetInProgress = false;
                activity.getBinding(activity).loader.setVisibility(View.GONE);
                activity.getBinding(activity).btnResetFactory.setVisibility(View.VISIBLE);
            }
        } else {
            CustomToast toast = new CustomToast(activity);
            toast.messageText.setText("\u0628\u0631\u0627\u06cc \u0628\u0627\u0632\u0646\u0634\u0627\u0646\u06cc\u061b \u0627\u0628\u062a\u062f\u0627 \u0634\u0631\u0627\u06cc\u0637 \u0630\u06a9\u0631 \u0634\u062f\u0647 \u0631\u0627 \u062e\u0648\u0627\u0646\u062f\u0647 \u0648 \u0633\u067e\u0633 \u062a\u0627\u06cc\u06cc\u062f \u06a9\u0646\u06cc\u062f!");
            toast.show();
        }
    }
}
