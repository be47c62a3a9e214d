package app.greenhouse.ui;

import android.app.Activity;
import android.content.Intent;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;

import ir.welnofen.greenhouse.ActivityMain;
import ir.welnofen.greenhouse.ActivityPassword;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Checks the drawn unlock pattern against the saved one.
 */
public final class PatternLockListener implements PatternLockViewListener {
    public final ActivityPassword activity;

    public PatternLockListener(ActivityPassword password) {
        activity = password;
    }

    @Override
    public void onCleared() {
    }

    @Override
    public void onProgress(List<PatternLockView.Dot> list) {
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onComplete(List<PatternLockView.Dot> list) {
        // Compare the drawn pattern with the stored one
        String password = PatternLockUtils.patternToString(ActivityPassword.getBinding(activity).patternView, list);
        // On a match the view is set to mode 0 and the main screen opens. This screen is finished
        // so back does not return to the lock.
        if (Intrinsics.areEqual(password, activity.savedPassword)) {
            ActivityPassword.getBinding(activity).patternView.setViewMode(0);
            Activity passwordActivity = activity;
            passwordActivity.getClass();
            passwordActivity.startActivity(new Intent(passwordActivity, ActivityMain.class));
            passwordActivity.finish();
            return;
        }
        // On a mismatch the view is set to mode 2 and stays open for another attempt.
        ActivityPassword.getBinding(activity).patternView.setViewMode(2);
    }
}
