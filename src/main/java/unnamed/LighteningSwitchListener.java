/*
 * Keeps one lightening timer row of the settings screen in step with its switch, with mode
 * choosing the first or second row. On each change it updates the row's state label and enables or
 * disables its on and off time fields. It then compares the new state with the BooleanRef in
 * timerState to detect a real transition. Turning off after being on resets both fields to "00:00"
 * and, when clearValues is set, zeroes the row's four secondGroupValues slots. Turning on after
 * being off sets those slots to -1 and shows the given times. The ref is written last, so the next
 * call compares against this state.
 */
package unnamed;

import android.widget.CompoundButton;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import app.greenhouse.settings.SettingsFragment;

public final class LighteningSwitchListener implements CompoundButton.OnCheckedChangeListener {

    // 0 serves the first lightening switch, 1 the second one
    public final int mode;
    /**
     * The onHour and onMinute pair fills the on field when the switch turns on, and the offHour
     * and offMinute pair fills the off field.
     */
    public final int onHour;
    public final int onMinute;
    public final int offHour;
    public final int offMinute;
    public final Object activity;
    /**
     * Must be a Ref.BooleanRef holding the last seen checked state. The object is shared by
     * reference with whoever passed it in, so code outside this listener sees every update.
     */
    public final Object timerState;
    /**
     * Only controls whether secondGroupValues is zeroed on a turn-off. The fields are reset to
     * "00:00" either way.
     */
    public final boolean clearValues;

    public LighteningSwitchListener(int mode, int onHour, int onMinute, int offHour, int offMinute, Object activity, Object timerState, boolean clearValues) {
        this.mode = mode;
        this.onHour = onHour;
        this.onMinute = onMinute;
        this.offHour = offHour;
        this.offMinute = offMinute;
        this.activity = activity;
        this.timerState = timerState;
        this.clearValues = clearValues;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.mode) {
            case 0: {
                SettingsFragment settingsFragment = (SettingsFragment) this.activity;
                // getBinding is called again for every view. checkNotNullExpressionValue throws,
                // naming the given expression, if a bound view is null.
                TextView textView = SettingsFragment.getBinding(settingsFragment).includeTurnOnOff.txtTurnOnOffOneState;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.includeTurnOnOff.txtTurnOnOffOneState");
                settingsFragment.setOnOffText(isChecked, textView);
                TextView edtLighteningOnOne = SettingsFragment.getBinding((SettingsFragment) this.activity).includeTurnOnOff.edtLighteningOnOne;
                Intrinsics.checkNotNullExpressionValue(edtLighteningOnOne, "binding.includeTurnOnOff.edtLighteningOnOne");
                edtLighteningOnOne.setEnabled(isChecked);
                TextView edtLighteningOffOne = SettingsFragment.getBinding((SettingsFragment) this.activity).includeTurnOnOff.edtLighteningOffOne;
                Intrinsics.checkNotNullExpressionValue(edtLighteningOffOne, "binding.includeTurnOnOff.edtLighteningOffOne");
                edtLighteningOffOne.setEnabled(isChecked);
                // A turn-off counts only if the ref says the switch was on. With the ref true and
                // isChecked false, slots 0 to 3 are zeroed (when clearValues is set) and both
                // fields are blanked. With the ref already false, only the label and the enabled
                // state change.
                if (!isChecked && ((Ref.BooleanRef) this.timerState).element) {
                    // Slots 0 to 3 belong to the first row, and the second row uses slots 4 to 7.
                    for (int i = 0; i <= 3; i++) {
                        if (this.clearValues) {
                            ((SettingsFragment) this.activity).secondGroupValues[i] = 0;
                        }
                    }
                    SettingsFragment.getBinding((SettingsFragment) this.activity).includeTurnOnOff.edtLighteningOnOne.setText("00:00");
                    SettingsFragment.getBinding((SettingsFragment) this.activity).includeTurnOnOff.edtLighteningOffOne.setText("00:00");
                    break;
                } else if (isChecked && !((Ref.BooleanRef) this.timerState).element) {
                    for (int i2 = 0; i2 <= 3; i2++) {
                        ((SettingsFragment) this.activity).secondGroupValues[i2] = -1;
                    }
                    TextView edtLighteningOnOne2 = SettingsFragment.getBinding((SettingsFragment) this.activity).includeTurnOnOff.edtLighteningOnOne;
                    edtLighteningOnOne2.setText(((SettingsFragment) this.activity).toTwoDigits(this.onHour) + ":" + ((SettingsFragment) this.activity).toTwoDigits(this.onMinute));
                    SettingsFragment.getBinding((SettingsFragment) this.activity).includeTurnOnOff.edtLighteningOffOne.setText(((SettingsFragment) this.activity).toTwoDigits(this.offHour) + ":" + ((SettingsFragment) this.activity).toTwoDigits(this.offMinute));
                    break;
                }
                // Reached when the ref shows no change, such as a second checked call in a row.
                // Slots and field texts are left as they were.
                break;
            }
            case 1: {
                SettingsFragment settingsFragment2 = (SettingsFragment) this.activity;
                TextView textView2 = SettingsFragment.getBinding(settingsFragment2).includeTurnOnOff.txtLighteningTwoState;
                Intrinsics.checkNotNullExpressionValue(textView2, "binding.includeTurnOnOff.txtLighteningTwoState");
                settingsFragment2.setOnOffText(isChecked, textView2);
                TextView edtLighteningOnTwo = SettingsFragment.getBinding((SettingsFragment) this.activity).includeTurnOnOff.edtLighteningOnTwo;
                Intrinsics.checkNotNullExpressionValue(edtLighteningOnTwo, "binding.includeTurnOnOff.edtLighteningOnTwo");
                edtLighteningOnTwo.setEnabled(isChecked);
                TextView edtLighteningOffTwo = SettingsFragment.getBinding((SettingsFragment) this.activity).includeTurnOnOff.edtLighteningOffTwo;
                Intrinsics.checkNotNullExpressionValue(edtLighteningOffTwo, "binding.includeTurnOnOff.edtLighteningOffTwo");
                edtLighteningOffTwo.setEnabled(isChecked);
                if (!isChecked && ((Ref.BooleanRef) this.timerState).element) {
                    for (int i3 = 4; i3 <= 7; i3++) {
                        if (this.clearValues) {
                            ((SettingsFragment) this.activity).secondGroupValues[i3] = 0;
                        }
                    }
                    SettingsFragment.getBinding((SettingsFragment) this.activity).includeTurnOnOff.edtLighteningOnTwo.setText("00:00");
                    SettingsFragment.getBinding((SettingsFragment) this.activity).includeTurnOnOff.edtLighteningOffTwo.setText("00:00");
                    break;
                } else if (isChecked && !((Ref.BooleanRef) this.timerState).element) {
                    for (int i4 = 4; i4 <= 7; i4++) {
                        ((SettingsFragment) this.activity).secondGroupValues[i4] = -1;
                    }
                    TextView edtLighteningOnTwo2 = SettingsFragment.getBinding((SettingsFragment) this.activity).includeTurnOnOff.edtLighteningOnTwo;
                    edtLighteningOnTwo2.setText(((SettingsFragment) this.activity).toTwoDigits(this.onHour) + ":" + ((SettingsFragment) this.activity).toTwoDigits(this.onMinute));
                    SettingsFragment.getBinding((SettingsFragment) this.activity).includeTurnOnOff.edtLighteningOffTwo.setText(((SettingsFragment) this.activity).toTwoDigits(this.offHour) + ":" + ((SettingsFragment) this.activity).toTwoDigits(this.offMinute));
                    break;
                }
                break;
            }
            default:
                // Any other mode throws a NullPointerException before the ref is updated.
                throw null;
        }
        ((Ref.BooleanRef) this.timerState).element = isChecked;
    }
}
