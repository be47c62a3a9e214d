/*
 * Opens the sunrise/sunset number picker, from 1 to 60 in steps of 1 with the minute unit, on the
 * sunrise view. Unlike the other pickers, the not-yet-picked marker here is -1: a singleValue of
 * -1 starts the picker at defaultValue, for example 10, and any other value starts it at
 * singleValue.
 */
package app.greenhouse.settings;

import android.view.View;

import ir.welnofen.greenhouse.R;

public final class SunriseSunsetClickListener implements View.OnClickListener {
    public SunriseSunsetClickListener(SettingsFragment fragment, int i) {
        this.fragment = fragment;
        this.defaultValue = i;
    }// SunriseSunsetClickListener

    @Override
    public final void onClick(View view) {
        SettingsFragment.showNumberPicker(
                this.fragment,
                SettingsFragment.getNpSunrise(this.fragment),
                this.fragment.getString(R.string.persian_settings_set_sunrise_sunset),
                this.fragment.singleValue == -1 ? this.defaultValue : this.fragment.singleValue,
                this.defaultValue,
                1 /*min*/,
                60 /*max*/,
                1 /*gap*/,
                this.fragment.minute_unit, false, null, 768
        );
    }// onClick

    public final SettingsFragment fragment;
    public final int defaultValue;

}
