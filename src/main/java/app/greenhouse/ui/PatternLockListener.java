package app.greenhouse.ui;

import android.app.Activity;
import android.content.Intent;

import com.andrognito.patternlockview.PatternLockView;

import ir.welnofen.greenhouse.ActivityMain;
import ir.welnofen.greenhouse.ActivityPassword;

import java.util.List;

import l.a.a.e.a;

import m.d.b.Intrinsics;

public final class PatternLockListener implements a {
    public final ActivityPassword activity;

    public PatternLockListener(ActivityPassword password) {
        activity = password;
    }

    @Override
    public void b() {
    }

    @Override
    public void d(List<PatternLockView.c> list) {
    }

    @Override
    public void a() {
    }

    @Override
    public void c(List<PatternLockView.c> list) {
        // Compare the drawn pattern with the stored one
        String password = k.o.a.m(ActivityPassword.getBinding(activity).patternView, list);
        if (Intrinsics.a(password, activity.savedPassword)) {
            ActivityPassword.getBinding(activity).patternView.setViewMode(0);
            Activity passwordActivity = activity;
            passwordActivity.getClass();
            passwordActivity.startActivity(new Intent(passwordActivity, ActivityMain.class));
            passwordActivity.finish();
            return;
        }
        ActivityPassword.getBinding(activity).patternView.setViewMode(2);
    }
}
