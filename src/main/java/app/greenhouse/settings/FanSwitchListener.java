/*
 * Reacts to the fan switch by updating its on/off label and enabling or disabling both duration
 * pickers and both rest time fields. A shared flag records the last handled state, so the reset
 * and restore work runs only on a real change. Turning off can zero fourthGroupValues[0..3] and
 * shows 00:00 in both rest fields, while turning on can mark those slots -1 and shows the
 * configured on and off times.
 */
package app.greenhouse.settings;

import android.widget.CompoundButton;
import android.widget.TextView;

import kotlin.jvm.internal.Ref;

// Fans switch listener
public final class FanSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;
    /**
     * Mutable flag holding the switch state that was last handled; it is read and then overwritten
     * on every change.
     */
    public final Ref.BooleanRef state;
    /**
     * When false, fourthGroupValues is left alone on both transitions and only the rest time texts
     * are replaced.
     */
    public final boolean resetOnOff;
    public final int onHour;
    public final int onMinute;
    public final int offHour;
    public final int offMinute;

    public FanSwitchListener(SettingsFragment fragment, Ref.BooleanRef state, boolean resetOnOff, int onHour, int onMinute, int offHour, int offMinute) {
        this.fragment = fragment;
        this.state = state;
        this.resetOnOff = resetOnOff;
        this.onHour = onHour;
        this.onMinute = onMinute;
        this.offHour = offHour;
        this.offMinute = offMinute;
    }

    @Override
    public final void onCheckedChanged(CompoundButton switchCompat, boolean isChecked) {
        SettingsFragment _Fragment = this.fragment;
        TextView textView = _Fragment.txtFanState;
        _Fragment.setOnOffText(isChecked, textView);
        SettingsFragment.getNpFanOnDuration(fragment).setEnabled(isChecked);
        SettingsFragment.getNpFanOffDuration(fragment).setEnabled(isChecked);
        SettingsFragment.getEdtFanStartRestTime(fragment).setEnabled(isChecked);
        SettingsFragment.getEdtFanEndRestTime(fragment).setEnabled(isChecked);
        if (!isChecked && this.state.element) {
            if (resetOnOff) {
                for (int i = 0; i <= 3; i++) {
                    fragment.fourthGroupValues[i] = 0;
                }
            }
            SettingsFragment.getEdtFanStartRestTime(fragment).setText("00:00");
            SettingsFragment.getEdtFanEndRestTime(fragment).setText("00:00");
        }
        else if (isChecked && !this.state.element) {
            if (resetOnOff) {
                for (int i = 0; i <= 3; i++) {
                    // TimeSetListener writes the start time into slots 0-1 and the end time into
                    // slots 2-3, and it stores -1 for a component equal to its default.
                    fragment.fourthGroupValues[i] = -1;
                }
            }
            SettingsFragment.getEdtFanStartRestTime(fragment).setText(fragment.toTwoDigits(onHour) + ":" + fragment.toTwoDigits(onMinute));
            SettingsFragment.getEdtFanEndRestTime(fragment).setText(fragment.toTwoDigits(offHour) + ":" + fragment.toTwoDigits(offMinute));
        }
        this.state.element = isChecked;
    }// onCheckedChanged

}
