/*
 * Opens a decimal number picker for either the normal moisture setting or the moisture range
 * setting when a view is clicked, with mode choosing which. Each branch reads the fragment's
 * stored setting and shows defaultValue when it is -1.0. It then passes bounds, a step, the
 * fragment's moisture_unit and the other setting to SettingsFragment.showNumberPicker. The two
 * settings are passed crosswise, so each picker also gets its counterpart, with fallbackValue used
 * when that counterpart is -1.0.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import app.greenhouse.settings.SettingsFragment;
import ir.welnofen.greenhouse.R;

public final class MoistureClickListener implements View.OnClickListener {

    // 0 opens the normal moisture picker, 1 the moisture range picker
    public final int mode;
    public final double defaultValue;
    /**
     * Used only as the last value argument, in place of the counterpart setting when that is -1.0.
     * For example, rangeMoistureSetting -1.0 with fallbackValue 2.0 sends 2.0 to the normal
     * moisture picker.
     */
    public final double fallbackValue;
    /**
     * Cast to SettingsFragment on each click. Its settings fields are read at click time, so the
     * picker starts from the values stored at that moment.
     */
    public final Object activity;

    public MoistureClickListener(int mode, double defaultValue, double fallbackValue, Object activity) {
        this.mode = mode;
        this.defaultValue = defaultValue;
        this.fallbackValue = fallbackValue;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                SettingsFragment settingsFragment = (SettingsFragment) this.activity;
                TextView npNormalMoisture = settingsFragment.npNormalMoisture;
                // The picker view must be set; if it is null, throwUninitializedPropertyAccessException is called with the
                // field name and a NullPointerException follows.
                if (npNormalMoisture != null) {
                    String string = settingsFragment.getString(R.string.persian_settings_NormalMoisture);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.persi\u2026_settings_NormalMoisture)");
                    // -1.0 means no value stored yet
                    double normalMoisture = ((SettingsFragment) this.activity).normalMoistureSetting;
                    // The ternary autoboxes the chosen double into a Double. For example,
                    // normalMoistureSetting 45.3 opens the picker at 45.3, while -1.0 opens it at
                    // defaultValue.
                    Double value = normalMoisture == -1.0 ? this.defaultValue : normalMoisture;
                    Double defaultValue = Double.valueOf(this.defaultValue);
                    // Normal moisture is bounded from 10.0 to 99.0 in 0.1 steps, while the range
                    // picker below uses 0.5 to 9.9.
                    Double minValue = Double.valueOf(10.0);
                    Double maxValue = Double.valueOf(99.0);
                    Double step = Double.valueOf(0.1);
                    SettingsFragment settingsFragment2 = (SettingsFragment) this.activity;
                    String tag = settingsFragment2.moisture_unit;
                    double rangeMoisture = settingsFragment2.rangeMoistureSetting;
                    SettingsFragment.showNumberPicker(settingsFragment, npNormalMoisture, string, value, defaultValue, minValue, maxValue, step, tag, false, rangeMoisture == -1.0 ? this.fallbackValue : rangeMoisture, 256);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("npNormalMoisture");
                throw null;
            }
            case 1: {
                SettingsFragment settingsFragment3 = (SettingsFragment) this.activity;
                TextView npRangeMoisture = settingsFragment3.npRangeMoisture;
                // This is the same unset-view guard as the first branch, here naming
                // npRangeMoisture when it fails.
                if (npRangeMoisture != null) {
                    String string2 = settingsFragment3.getString(R.string.persian_settings_RangMoisture);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.persian_settings_RangMoisture)");
                    double rangeMoisture2 = ((SettingsFragment) this.activity).rangeMoistureSetting;
                    // The range picker also falls back to the defaultValue field, so each instance
                    // needs a value that suits the mode it was built with.
                    Double value2 = rangeMoisture2 == -1.0 ? this.defaultValue : rangeMoisture2;
                    Double defaultValue2 = Double.valueOf(this.defaultValue);
                    Double minValue2 = Double.valueOf(0.5);
                    Double maxValue2 = Double.valueOf(9.9);
                    Double step2 = Double.valueOf(0.1);
                    SettingsFragment settingsFragment4 = (SettingsFragment) this.activity;
                    String tag2 = settingsFragment4.moisture_unit;
                    double normalMoisture2 = settingsFragment4.normalMoistureSetting;
                    SettingsFragment.showNumberPicker(settingsFragment3, npRangeMoisture, string2, value2, defaultValue2, minValue2, maxValue2, step2, tag2, false, normalMoisture2 == -1.0 ? this.fallbackValue : normalMoisture2, 256);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("npRangeMoisture");
                throw null;
            }
            default:
                // Other modes throw a NullPointerException.
                throw null;
        }
    }
}
