package app.navigation;

import android.content.SharedPreferences;

import app.dialog.LoadingDialog;
import app.ui.callback.DoneListener;

import k.b.c.j_2;

import m.d.b.Intrinsics;

/**
 * Represents a passive state object that only holds the data required for the navigation process.
 */
public final class NavigationState {
    /**
     * The first three fields are checked non-null and fixed at construction; handler and session
     * stay null until assigned later.
     */
    public final j_2 activity;
    public final SharedPreferences preferences;
    public final DoneListener listener;
    public SmsReceiverController handler;
    public LoadingDialog session;

    public NavigationState(j_2 activity,
                           SharedPreferences sharedPreferences,
                           DoneListener onGetInformationChange) {
        Intrinsics.d(activity, "activity");
        Intrinsics.d(sharedPreferences, "sharedPreferences");
        Intrinsics.d(onGetInformationChange, "onGetInformationChange");
        this.activity = activity;
        this.preferences = sharedPreferences;
        this.listener = onGetInformationChange;
    }

}
