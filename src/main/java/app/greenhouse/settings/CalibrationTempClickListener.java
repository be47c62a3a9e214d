/*
 * Opens the temperature calibration number picker when clicked, covering -5 to 5 in steps of 0.1
 * with the fragment's centigrade tag as the unit. The start value comes from
 * calibrationTemperatureSetting, falling back to defaultTemp.
 */
package app.greenhouse.settings;

import android.view.View;
import android.widget.TextView;

import ir.welnofen.greenhouse.R;

public final class CalibrationTempClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;
    /**
     * Also passed as the picker's default value; for example, with defaultTemp 0.5 and a stored
     * setting of -100.0, the picker opens at 0.5.
     */
    public final double defaultTemp;

    public CalibrationTempClickListener(SettingsFragment fragment, double defaultTemp) {
        this.fragment = fragment;
        this.defaultTemp = defaultTemp;
    }

    @Override
    public final void onClick(View v) {
        SettingsFragment fragment = this.fragment;
        final TextView npCalibrationTemp = fragment.npCalibrationTemp;

        // -100.0 marks "not yet picked", so the picker starts from the default.
        SettingsFragment.showNumberPicker(
            fragment,
            npCalibrationTemp,
            fragment.getString(R.string.persian_settings_CalibrationTemp),
            (
                fragment.calibrationTemperatureSetting == -100.0 ? defaultTemp : fragment.calibrationTemperatureSetting
            ),
            defaultTemp,
            -5D /*min*/,
            5D /*max*/,
            .1 /*gap*/,
            SettingsFragment.getTagCentigrade(fragment), false, null, 768
        );
    }// onClick
}
