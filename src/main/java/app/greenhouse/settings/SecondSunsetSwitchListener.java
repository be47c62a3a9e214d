/*
 * Reacts to the second sunset switch by setting its on/off label and enabling both pickers, using
 * a shared flag so the value work runs only on a real change. Turning off can zero the day count
 * in rangeValues[0] and shows 0 with the day and minute units. Turning on marks rangeValues[0]
 * with -100 and shows the given days and sunset value.
 */
package app.greenhouse.settings;

import android.widget.CompoundButton;
import android.widget.TextView;

import kotlin.jvm.internal.Ref;

// Second sunset switch listener
public final class SecondSunsetSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;
    public final Ref.BooleanRef state;
    /**
     * Guards only the zeroing when the switch turns off; the -100 marker is written on turning on
     * regardless.
     */
    public final boolean resetDays;
    public final int days;
    public final short sunsetValue;

    public SecondSunsetSwitchListener(SettingsFragment fragment, Ref.BooleanRef state, boolean resetDays, int days, short sunsetValue) {
        this.fragment = fragment;
        this.state = state;
        this.resetDays = resetDays;
        this.days = days;
        this.sunsetValue = sunsetValue;
    }

    @Override
    public final void onCheckedChanged(CompoundButton switchCompat, boolean isChecked) {
        SettingsFragment _Fragment = this.fragment;
        TextView textView = _Fragment.txtSecondSunsetState;
        _Fragment.setOnOffText(isChecked, textView);
        SettingsFragment.getNpSecondSunsetDays(fragment).setEnabled(isChecked);
        SettingsFragment.getNpSecondSunsetTimes(fragment).setEnabled(isChecked);
        if (!isChecked && this.state.element) {
            if (resetDays) {
                fragment.rangeValues[0] = 0;
            }
            TextView numberPicker = SettingsFragment.getNpSecondSunsetDays(fragment);
            // The number and unit are joined by a space; for example, a unit of d gives "0 d".
            StringBuilder daysText = new StringBuilder("0 ");
            daysText.append(fragment.dayUnit);
            String string = daysText.toString();
            numberPicker.setText(string);
            TextView numberPicker2 = SettingsFragment.getNpSecondSunsetTimes(fragment);
            StringBuilder timesText = new StringBuilder("0 ");
            timesText.append(fragment.minute_unit);
            String string2 = timesText.toString();
            numberPicker2.setText(string2);
        } else if (isChecked && !this.state.element) {
            // The -100 marker makes DayCountClickListener open at its default; rangeValues[1],
            // which DailyIncreaseClickListener reads, is not touched here.
            fragment.rangeValues[0] = -100;
            TextView numberPicker3 = fragment.npSecondSunsetDays;
            String string3 = String.valueOf(days);
            numberPicker3.setText(string3);
            TextView numberPicker4 = SettingsFragment.getNpSecondSunsetTimes(fragment);
            // Shown as a bare number, unlike the off branch, which appends the unit.
            String string4 = String.valueOf(sunsetValue);
            numberPicker4.setText(string4);
        }
        this.state.element = isChecked;
    }// onCheckedChanged

}
