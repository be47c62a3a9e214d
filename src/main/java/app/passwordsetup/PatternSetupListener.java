/*
 * Drives the pattern lock setup of ActivitySetPassword through the PatternLockView callbacks; only
 * onComplete acts, while the start, clear and progress callbacks are empty. Progress lives in the
 * activity's patternEntryCount and firstPattern fields. A confirmed pattern is saved as the string
 * from PatternLockUtils.patternToString, and the activity then finishes with RESULT_OK.
 */
package app.passwordsetup;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;

import app.telephony.CustomToast;

import ir.welnofen.greenhouse.R;
import ir.welnofen.greenhouse.settings.ActivitySetPassword;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PatternSetupListener implements PatternLockViewListener {
    public final ActivitySetPassword activity;

    public PatternSetupListener(ActivitySetPassword activity) {
        this.activity = activity;
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onCleared() {
    }

    @Override
    public void onComplete(List<PatternLockView.Dot> list) {
        String pattern = PatternLockUtils.patternToString(ActivitySetPassword.getBinding(activity).patternLockView, list);
        // A string shorter than 3 characters is rejected before the count changes, so a too-short
        // drawing uses up neither the first nor the confirming entry and leaves the step where it
        // was.
        if (pattern.length() < 3) {
            ActivitySetPassword.getBinding(activity).patternLockView.setViewMode(2);
            CustomToast toast = new CustomToast(activity);
            toast.messageText.setText(activity.getString(R.string.persian_pattern_short));
            toast.show();
            return;
        }
        // the first entry stores the pattern, the second one has to confirm it
        activity.patternEntryCount++;
        if (activity.patternEntryCount == 1) {
            activity.firstPattern = pattern;
            ActivitySetPassword.getBinding(activity).patternLockView.setViewMode(0);
            TextView textView = ActivitySetPassword.getBinding(activity).txtPatternTitle;
            Intrinsics.checkNotNullExpressionValue(textView, "mBinding.txtPatternTitle");
            textView.setText(activity.getString(R.string.persian_pattern_confirm));
            // The first drawing is cleared so that the confirmation is drawn on an empty grid
            // under the new confirm title.
            ActivitySetPassword.getBinding(activity).patternLockView.clearPattern();
        } else if (activity.patternEntryCount == 2) {
            if (Intrinsics.areEqual(pattern, activity.firstPattern)) {
                ActivitySetPassword.getBinding(activity).patternLockView.setViewMode(0);
                CustomToast toast = new CustomToast(activity);
                toast.messageText.setText(activity.getString(R.string.persian_pattern_seted));
                toast.iconView.setImageResource(R.drawable.ic_done_24);
                toast.show();
                SharedPreferences.Editor edit = activity.sharedPreferences.edit();
                // Type 1 marks a pattern, against 2 for a PIN in PasswordSetupListener, and both
                // store their secret under the same "SHARED_PASS" key.
                edit.putInt("SHARED_PASS_TYPE", 1);
                edit.putString("SHARED_PASS", pattern);
                edit.apply();
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else {
                // On a mismatch the title goes back to the first prompt and the count to 0, so the
                // next drawing becomes a new firstPattern rather than another confirmation
                // attempt.
                ActivitySetPassword.getBinding(activity).patternLockView.setViewMode(2);
                CustomToast toast = new CustomToast(activity);
                toast.messageText.setText(activity.getString(R.string.persian_pattern_noMatche));
                toast.show();
                TextView textView = ActivitySetPassword.getBinding(activity).txtPatternTitle;
                Intrinsics.checkNotNullExpressionValue(textView, "mBinding.txtPatternTitle");
                textView.setText(activity.getString(R.string.persian_pattern_enter));
                activity.patternEntryCount = 0;
            }
        }
    }

    @Override
    public void onProgress(List<PatternLockView.Dot> list) {
    }


}
