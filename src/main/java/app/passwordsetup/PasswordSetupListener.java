/*
 * Drives the numeric PIN setup of ActivitySetPassword, keeping its progress in the activity's
 * passwordEntryCount and firstPassword fields rather than in this listener. A confirmed PIN is
 * written to the activity's shared preferences, and the activity finishes with RESULT_OK.
 */
package app.passwordsetup;

import android.app.Activity;
import android.content.SharedPreferences;

import app.telephony.CustomToast;

import app.ui.binding.LockLayoutBinding;

import app.ui.widgets.callback.OnNumpadPasswordListener;

import ir.welnofen.greenhouse.R;
import ir.welnofen.greenhouse.settings.ActivitySetPassword;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordSetupListener implements OnNumpadPasswordListener {
    public final ActivitySetPassword activity;

    public PasswordSetupListener(ActivitySetPassword activity) {
        this.activity = activity;
    }

    @Override
    public void onPasswordEntered(String password) {
        Intrinsics.checkNotNullParameter(password, "password");
        // the first entry stores the password, the second one has to confirm it
        activity.passwordEntryCount++;
        // After a mismatch the count is back at 0, so the next entry lands here again and replaces
        // firstPassword.
        if (activity.passwordEntryCount == 1) {
            activity.mBinding.pinView.setHint("تایید رمزعبور");
            activity.firstPassword = password;
        } else if (activity.passwordEntryCount == 2) {
            if (Intrinsics.areEqual(activity.firstPassword, password)) {
                CustomToast toast = new CustomToast(activity);
                toast.messageText.setText(activity.getString(R.string.persian_numberal_seted));
                toast.iconView.setImageResource(R.drawable.ic_done_24);
                toast.show();
                SharedPreferences.Editor edit = activity.sharedPreferences.edit();
                // Type 2 marks a PIN, while PatternSetupListener writes 1 for a pattern into the
                // same two keys, so the later setup overwrites the earlier one.
                edit.putInt("SHARED_PASS_TYPE", 2);
                edit.putString("SHARED_PASS", password);
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so finishing straight after does not wait on the write.
                edit.apply();
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else {
                activity.passwordEntryCount = 0;
                CustomToast toast = new CustomToast(activity);
                toast.messageText.setText(activity.getString(R.string.persian_numberal_notConfirmed));
                toast.show();
                LockLayoutBinding binding = ActivitySetPassword.getBinding(activity);
                binding.pinView.setHint("رمزعبور");
            }
        }
    }
}
