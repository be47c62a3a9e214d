/*
 * Holds the objects that MessageHandler and ReleaseHandler read. The activity, preferences and
 * DoneListener are null-checked and fixed at construction. The handler and session fields are
 * public and mutable, start null and are assigned later.
 */
package app.navigation;

import android.content.SharedPreferences;

import app.dialog.LoadingDialog;
import app.ui.callback.DoneListener;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Represents a passive state object that only holds the data required for the navigation process.
 */
public final class NavigationState {
    public final AppCompatActivity activity;
    public final SharedPreferences preferences;
    public final DoneListener listener;
    /**
     * ReleaseHandler unregisters this on cancel only when it is not null.
     */
    public SmsReceiverController handler;
    /**
     * Both handlers cancel this dialog only when it is not null.
     */
    public LoadingDialog session;

    public NavigationState(AppCompatActivity activity,
                           SharedPreferences sharedPreferences,
                           DoneListener onGetInformationChange) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        Intrinsics.checkNotNullParameter(onGetInformationChange, "onGetInformationChange");
        this.activity = activity;
        this.preferences = sharedPreferences;
        this.listener = onGetInformationChange;
    }

}
