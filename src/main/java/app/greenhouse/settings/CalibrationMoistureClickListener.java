/*
 * Opens the moisture calibration number picker when its view is clicked, with a range of -30 to 30
 * in steps of 1 and the fragment's moisture unit as the label. The picker starts at the fragment's
 * calibrationMoistureSetting unless that setting still holds the -100 marker, in which case it
 * starts at the default given to the constructor.
 */
package app.greenhouse.settings;

import android.view.View;
import android.widget.TextView;

import ir.welnofen.greenhouse.R;

public final class CalibrationMoistureClickListener implements View.OnClickListener {
    public CalibrationMoistureClickListener(SettingsFragment fragment, int i) {
        this.fragment = fragment;
        this.defaultMoisture = i;
    }// CalibrationMoistureClickListener

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingsFragment _Fragment = this.fragment;
        TextView textView = _Fragment.npCalibrationMoisture;

        // -100 marks "not yet picked".
        SettingsFragment.showNumberPicker(
                _Fragment,
                textView,
                _Fragment.getString(R.string.persian_settings_CalibrationMoisture),
                this.fragment.calibrationMoistureSetting == -100 ? this.defaultMoisture : this.fragment.calibrationMoistureSetting,
                this.defaultMoisture,
                -30 /*min*/,
                30 /*max*/,
                1 /*gap*/,
                this.fragment.moisture_unit, false, null, 768
        );
    }// onClick


    public final SettingsFragment fragment;
    /**
     * Start value used while nothing has been picked, and also passed to the picker as its
     * default.
     */
    public final int defaultMoisture;

}
