/*
 * Opens a number picker for one of two fan durations when a view is clicked, with mode choosing
 * which one. Each click reads the stored value from the fragment's fourthGroupValues array and
 * uses defaultValue when that entry is -1. It then hands the value to
 * SettingsFragment.showNumberPicker, together with the matching TextView, a title from a string
 * resource and the unit.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import app.greenhouse.settings.SettingsFragment;
import ir.welnofen.greenhouse.R;

public final class FanDurationClickListener implements View.OnClickListener {

    // 0 opens the fan-on duration picker, 1 the fan-off duration picker
    public final int mode;
    public final int defaultValue;
    /**
     * Held as Object but cast to SettingsFragment on every click, so any other type fails with a
     * ClassCastException.
     */
    public final Object activity;
    /**
     * Cast to String on each click, so it must hold a String or null.
     */
    public final Object unit;

    public FanDurationClickListener(int mode, int defaultValue, Object activity, Object unit) {
        this.mode = mode;
        this.defaultValue = defaultValue;
        this.activity = activity;
        this.unit = unit;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                SettingsFragment settingsFragment = (SettingsFragment) this.activity;
                TextView npFanOnDuration = SettingsFragment.getNpFanOnDuration(settingsFragment);
                String string = ((SettingsFragment) this.activity).getString(R.string.persian_settings_fan_on_duration);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.persi\u2026settings_fan_on_duration)");
                // Slot 4 holds the fan-on duration and slot 5 the fan-off one. For example, with
                // values[4] = -1 and defaultValue 30, the picker gets 30 both as the current value
                // and as the default.
                int[] values = ((SettingsFragment) this.activity).fourthGroupValues;
                // -1 means no value stored yet, so the default is shown
                SettingsFragment.showNumberPicker(settingsFragment, npFanOnDuration, string, values[4] == -1 ? this.defaultValue : values[4], this.defaultValue, 1, 240, 1, (String) this.unit, false, null, 768);
                return;
            }
            case 1: {
                SettingsFragment settingsFragment2 = (SettingsFragment) this.activity;
                TextView npFanOffDuration = SettingsFragment.getNpFanOffDuration(settingsFragment2);
                String string2 = ((SettingsFragment) this.activity).getString(R.string.persian_settings_fan_off_duration);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.persi\u2026ettings_fan_off_duration)");
                int[] values2 = ((SettingsFragment) this.activity).fourthGroupValues;
                SettingsFragment.showNumberPicker(settingsFragment2, npFanOffDuration, string2, values2[5] == -1 ? this.defaultValue : values2[5], this.defaultValue, 1, 240, 1, (String) this.unit, false, null, 768);
                return;
            }
            default:
                // Any mode other than 0 or 1 ends here, and throw null raises a
                // NullPointerException.
                throw null;
        }
    }
}
