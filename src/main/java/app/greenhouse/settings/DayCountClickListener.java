/*
 * Opens a number picker for the day count, from 1 to 45 in steps of 1 with the day unit, attached
 * to the second sunset days view. It starts from rangeValues[0], or from defaultValue when that
 * slot holds -100, which is the value SecondSunsetSwitchListener writes when its switch is turned
 * on.
 */
package app.greenhouse.settings;

import android.view.View;

public final class DayCountClickListener implements View.OnClickListener {
    public DayCountClickListener(SettingsFragment fragment, int i) {
        this.fragment = fragment;
        this.defaultValue = i;
    }// DayCountClickListener

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingsFragment.showNumberPicker(
                this.fragment,
                SettingsFragment.getNpSecondSunsetDays(this.fragment),
                "تعداد روز\u200cها",
                this.fragment.rangeValues[0] == -100 ? this.defaultValue : this.fragment.rangeValues[0],
                this.defaultValue,
                1 /*min*/,
                45 /*max*/,
                1 /*gap*/,
                this.fragment.dayUnit, false, null, 768
        );
    }// onClick


    public final SettingsFragment fragment;
    public final int defaultValue;
}
