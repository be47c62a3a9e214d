/*
 * Opens a decimal number picker for either the temperature range or the ambient temperature when a
 * view is clicked, with mode choosing which. Each branch reads the fragment's stored setting and
 * shows defaultValue when it equals -100.0. It then passes fixed bounds, a 0.1 step, the
 * fragment's centigrade tag and the counterpart setting to SettingsFragment.showNumberPicker.
 * Titles here are inline string literals rather than string resources.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import app.greenhouse.settings.SettingsFragment;

public final class TemperatureClickListener implements View.OnClickListener {

    // 0 opens the temperature range picker, 1 the ambient temperature picker
    public final int mode;
    public final double defaultValue;
    /**
     * Used as the last value argument when the counterpart setting is -100.0. For example,
     * normalTemperatureSetting -100.0 with fallbackValue 25.0 sends 25.0 to the range picker.
     */
    public final double fallbackValue;
    public final Object activity;

    public TemperatureClickListener(int mode, double defaultValue, double fallbackValue, Object activity) {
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
                TextView npRangTemperature = settingsFragment.npRangTemperature;
                // The picker view must be set; if it is null, throwUninitializedPropertyAccessException is called with the
                // field name and a NullPointerException follows.
                if (npRangTemperature != null) {
                    // -100.0 means no value stored yet
                    double rangeTemperature = settingsFragment.rangeTemperatureSetting;
                    // For example, rangeTemperatureSetting 1.5 opens the picker at 1.5, while
                    // exactly -100.0 opens it at defaultValue, because the check uses ==.
                    Double value = rangeTemperature == -100.0 ? this.defaultValue : rangeTemperature;
                    Double defaultValue = Double.valueOf(this.defaultValue);
                    // The range picker is limited to 0.1 through 5.0, while the ambient picker
                    // below allows 5.5 through 70.0.
                    Double minValue = Double.valueOf(0.1);
                    Double maxValue = Double.valueOf(5.0);
                    Double step = Double.valueOf(0.1);
                    String tagCentigrade = SettingsFragment.getTagCentigrade((SettingsFragment) this.activity);
                    double normalTemperature = ((SettingsFragment) this.activity).normalTemperatureSetting;
                    // The title is a fixed literal and not a resource, so it does not change with
                    // the resource configuration the way getString titles do.
                    SettingsFragment.showNumberPicker(settingsFragment, npRangTemperature, "\u0645\u062d\u062f\u0648\u062f\u0647 \u062f\u0645\u0627", value, defaultValue, minValue, maxValue, step, tagCentigrade, false, normalTemperature == -100.0 ? this.fallbackValue : normalTemperature, 256);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("npRangTemperature");
                throw null;
            }
            case 1: {
                SettingsFragment settingsFragment2 = (SettingsFragment) this.activity;
                TextView npNormalTemperature = settingsFragment2.npNormalTemperature;
                // This is the same unset-view guard as the range branch, here naming
                // npNormalTemperature when it fails.
                if (npNormalTemperature != null) {
                    double normalTemperature2 = settingsFragment2.normalTemperatureSetting;
                    Double value2 = normalTemperature2 == -100.0 ? this.defaultValue : normalTemperature2;
                    Double defaultValue2 = Double.valueOf(this.defaultValue);
                    Double minValue2 = Double.valueOf(5.5);
                    Double maxValue2 = Double.valueOf(70.0);
                    Double step2 = Double.valueOf(0.1);
                    String tagCentigrade2 = SettingsFragment.getTagCentigrade((SettingsFragment) this.activity);
                    // The counterpart is read again on each click, so changing one setting changes
                    // what the other picker receives the next time it opens.
                    double rangeTemperature2 = ((SettingsFragment) this.activity).rangeTemperatureSetting;
                    SettingsFragment.showNumberPicker(settingsFragment2, npNormalTemperature, "\u062f\u0645\u0627\u06cc \u0645\u062d\u06cc\u0637", value2, defaultValue2, minValue2, maxValue2, step2, tagCentigrade2, false, rangeTemperature2 == -100.0 ? this.fallbackValue : rangeTemperature2, 256);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("npNormalTemperature");
                throw null;
            }
            default:
                // Other modes throw a NullPointerException.
                throw null;
        }
    }
}
