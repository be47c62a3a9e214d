package app.greenhouse.ui;

import android.content.Intent;
import android.os.Build;

import app.greenhouse.settings.NetworkFragment;

import ir.welnofen.greenhouse.ActivityMain;
import ir.welnofen.greenhouse.services.EmgServices;

/**
 * Starts the emergency service after a positive result, but only when the alarm setting is on.
 */
public final class EmergencyAlarmListener implements NetworkFragment.ServiceStartListener {
    public final ActivityMain activity;

    public EmergencyAlarmListener(ActivityMain main) {
        this.activity = main;
    }

    @Override
    public void onResult(boolean z) {
        // The alarm setting counts as on when it was never saved.
        if (z && ActivityMain.getSharedPrefs(activity).getBoolean("sh alarm state", true)) {
            Intent intent = new Intent(activity, EmgServices.class);
            intent.setAction("START IT");
            // From API 26 on, the service must be started as a foreground service.
            if (Build.VERSION.SDK_INT >= 26) {
                activity.startForegroundService(intent);
            } else {
                activity.startService(intent);
            }
        }
    }
}
