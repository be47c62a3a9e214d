package ir.welnofen.greenhouse;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.binding.SwitchLayoutBinding;

import ir.welnofen.greenhouse.services.EmgServices;
import ir.welnofen.greenhouse.settings.ActivitySetPassword;

import kotlin.jvm.internal.Intrinsics;

/**
 * The app's own settings: the emergency alarm switch ("sh alarm state", on by default) and the
 * entries that set a PIN or a pattern as the lock.
 */
public final class ActivityApplicationSettings extends AppCompatActivity {
    public SwitchLayoutBinding binding;
    public SharedPreferences sharedPreferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SwitchLayoutBinding inflatedBinding = SwitchLayoutBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "ActivityApplicationSettingsBinding.inflate(layoutInflater)");
        this.binding = inflatedBinding;
        this.setContentView(inflatedBinding.getRoot());

        // Other readers of "sh alarm state" see this value only if they open the same file name.
        SharedPreferences preferences = this.getSharedPreferences("shPrPhNu", MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(preferences, "getSharedPreferences(G.SHARED_PREF, MODE_PRIVATE)");
        this.sharedPreferences = preferences;

        // The default matches EmergencyAlarmListener, which starts the service unless this was
        // turned off. The listener is set after the state so that showing it starts nothing.
        inflatedBinding.switchView.setChecked(preferences.getBoolean("sh alarm state", true));
        inflatedBinding.switchView.setOnCheckedChangeListener(new SettingsCallback());

        inflatedBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActivityApplicationSettings.this.finish();
            }
        });
        // Looked up by id rather than through the binding, so btnSetPin and btnSetPattern must be
        // in the inflated layout.
        this.findViewById(R.id.btnSetPin).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActivityApplicationSettings.this.openSetPassword(2);
            }
        });
        this.findViewById(R.id.btnSetPattern).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActivityApplicationSettings.this.openSetPassword(1);
            }
        });
    }

    /**
     * Type 1 sets a pattern, 2 a PIN, the numbers stored under SHARED_PASS_TYPE.
     */
    public final void openSetPassword(int type) {
        Intent intent = new Intent(this, ActivitySetPassword.class);
        intent.putExtra("SET_PASSWORD_TYPE", type);
        // 1225 is the request code that any result from ActivitySetPassword comes back with.
        this.startActivityForResult(intent, 1225);
    }

    /**
     * The alarm switch: stores the choice and starts or stops the alarm service with it.
     */
    public final class SettingsCallback implements CompoundButton.OnCheckedChangeListener {
        /**
         * Holds the enclosing activity, so the listener keeps it reachable as long as the switch
         * holds the listener.
         */
        public final ActivityApplicationSettings settingsActivity = ActivityApplicationSettings.this;

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // apply writes to disk in the background, but the new value is readable from these
            // preferences at once.
            settingsActivity.sharedPreferences.edit().putBoolean("sh alarm state", isChecked).apply();
            Intent intent = new Intent(settingsActivity, EmgServices.class);
            if (isChecked) {
                intent.setAction("START IT");
                // From API 26 a service started this way must call startForeground soon after, or
                // the system stops it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    settingsActivity.startForegroundService(intent);
                } else {
                    settingsActivity.startService(intent);
                }
            } else {
                // "STOP IT" has to reach the service: stopped from outside, it would count as
                // killed and EmgRestarter would start it again. This screen is in the foreground,
                // so a plain start is allowed on every version.
                intent.setAction("STOP IT");
                settingsActivity.startService(intent);
            }
        }
    }

}
