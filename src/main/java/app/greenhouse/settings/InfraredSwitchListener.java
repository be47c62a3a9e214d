/*
 * Reacts to the infrared switch by setting its on/off label, enabling both time fields, and
 * showing or hiding the radio group with every child enabled to match. A shared flag records the
 * last handled state, so the array work runs only on a real change: turning off can zero the radio
 * choice in thirdGroupValues[4], and turning on replaces thirdGroupValues with a fresh array.
 */
package app.greenhouse.settings;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import kotlin.jvm.internal.Ref;

// Infrared switch listener
public final class InfraredSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;
    public final Ref.BooleanRef state;
    /**
     * Guards only the reset when the switch turns off; turning on always rebuilds the array.
     */
    public final boolean resetArray;

    public InfraredSwitchListener(SettingsFragment fragment, Ref.BooleanRef state, boolean resetArray) {
        this.fragment = fragment;
        this.state = state;
        this.resetArray = resetArray;
    }

    @Override
    public final void onCheckedChanged(CompoundButton switchCompat, boolean isChecked) {
        SettingsFragment settingsFragment = this.fragment;
        TextView stateView = SettingsFragment.getBinding(settingsFragment).includeInfrared.txtInfraredState;
        settingsFragment.setOnOffText(isChecked, stateView);
        TextView textView = SettingsFragment.getBinding(this.fragment).includeInfrared.edtTurnInfraredOn;
        textView.setEnabled(isChecked);
        TextView textView2 = SettingsFragment.getBinding(this.fragment).includeInfrared.edtTurnInfraredOff;
        textView2.setEnabled(isChecked);
        RadioGroup radioGroup = SettingsFragment.getBinding(this.fragment).includeInfrared.rgInfrared;
        if (isChecked) {
            radioGroup.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the group from the layout as well as hiding it.
            radioGroup.setVisibility(View.GONE);
        }
        // Enable / disable each radio button
        RadioGroup radioGroup2 = SettingsFragment.getBinding(this.fragment).includeInfrared.rgInfrared;
        int childCount = radioGroup2.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = SettingsFragment.getBinding(this.fragment).includeInfrared.rgInfrared.getChildAt(i);
            childAt.setEnabled(isChecked);
        }
        // Delete arrays or initialize them
        if (!isChecked && this.state.element) {
            if (resetArray) {
                fragment.thirdGroupValues[4] = 0;
            }
        } else if (isChecked && !this.state.element) {
            // A new five-element array with every slot set to -1: slots 0 to 3 receive the on and
            // off times through TimeSetListener, which uses -1 for an unchanged default, and slot
            // 4 receives the radio choice.
            fragment.thirdGroupValues = new int[5];
            for (int i = 0; i < 5; i++) {
                fragment.thirdGroupValues[i] = -1;
            }
        }
        this.state.element = isChecked;
    }

}
