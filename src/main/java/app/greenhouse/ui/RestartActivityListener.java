package app.greenhouse.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import ir.welnofen.greenhouse.ActivityApplicationSettings;

/**
 * On click, the settings activity starts a new instance of the given activity's class.
 */
public final class RestartActivityListener implements View.OnClickListener {
    public final ActivityApplicationSettings.SettingsCallback holder;
    public final Activity activity;

    public RestartActivityListener(ActivityApplicationSettings.SettingsCallback holder, Activity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only the class of the activity is used; the instance itself is not finished.
        holder.settingsActivity.startActivity(new Intent(holder.settingsActivity, activity.getClass()));
    }
}
