/*
 * Opens a number picker for the daily increase, from -9 to 9 in steps of 1 with the minute unit,
 * attached to the second sunset times view. It starts from rangeValues[1] unless that slot holds
 * -100.
 */
package app.greenhouse.settings;

import android.view.View;

public final class DailyIncreaseClickListener implements View.OnClickListener {
    public DailyIncreaseClickListener(SettingsFragment fragment, short s) {
        this.fragment = fragment;
        this.defaultValue = s;
    }// DailyIncreaseClickListener

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingsFragment.showNumberPicker(
                this.fragment,
                SettingsFragment.getNpSecondSunsetTimes(this.fragment),
                "میزان افزایش روزانه",
                this.fragment.rangeValues[1] == -100 ? (int) this.defaultValue : this.fragment.rangeValues[1],
                this.defaultValue,
                -9 /*min*/,
                9 /*max*/,
                1 /*gap*/,
                this.fragment.minute_unit, false, null, 512
        );
    }// onClick


    public final SettingsFragment fragment;
    /**
     * Short default, widened to int when it is used as the start value.
     */
    public final short defaultValue;
}
