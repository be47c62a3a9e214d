/*
 * Applies a saved infrared choice to the five radio buttons and then starts recording the user's
 * choice. A radioIndex from 1 to 5 checks the matching button, and any other value unchecks all
 * five. Only after that is a change listener installed on the infrared radio group, and that
 * listener writes the selected button's position, 1 to 5, into thirdGroupValues[4].
 */
package app.greenhouse.settings;

import android.widget.RadioButton;
import android.widget.RadioGroup;

// Infrared check radio buttons
public final class InfraredRadioRunnable implements Runnable {
    /**
     * Position of the button to check; 0 or any other value outside 1 to 5 clears the group
     * instead.
     */
    public final int radioIndex;
    public final SettingsFragment fragment;

    public InfraredRadioRunnable(SettingsFragment fragment, int radioIndex) {
        this.fragment = fragment;
        this.radioIndex = radioIndex;
    }

    @Override
    public final void run() {
        // For example, radioIndex 3 checks rbInfrared3, and 7 falls to the default branch.
        switch( radioIndex) {
            case 1: { // Infrared 1
                // Checking a button inside a RadioGroup also unchecks the group's other buttons.
                RadioButton radioButton = SettingsFragment.getBinding(fragment).includeInfrared.rbInfrared1;
                radioButton.setChecked(true);
                break;
            }
            case 2: { // Infrared 2
                RadioButton radioButton = SettingsFragment.getBinding(fragment).includeInfrared.rbInfrared2;
                radioButton.setChecked(true);
                break;
            }
            case 3: { // Infrared 3
                RadioButton radioButton = SettingsFragment.getBinding(fragment).includeInfrared.rbInfrared3;
                radioButton.setChecked(true);
                break;
            }
            case 4: { // Infrared 4
                RadioButton radioButton = SettingsFragment.getBinding(fragment).includeInfrared.rbInfrared4;
                radioButton.setChecked(true);
                break;
            }
            case 5: { // Infrared 5
                RadioButton radioButton = SettingsFragment.getBinding(fragment).includeInfrared.rbInfrared5;
                radioButton.setChecked(true);
                break;
            }
            // Each button is unchecked in turn, which leaves no selection.
            default: {
                RadioButton radioButton1 = SettingsFragment.getBinding(fragment).includeInfrared.rbInfrared1;
                radioButton1.setChecked(false);
                RadioButton radioButton2 = SettingsFragment.getBinding(fragment).includeInfrared.rbInfrared2;
                radioButton2.setChecked(false);
                RadioButton radioButton3 = SettingsFragment.getBinding(fragment).includeInfrared.rbInfrared3;
                radioButton3.setChecked(false);
                RadioButton radioButton4 = SettingsFragment.getBinding(fragment).includeInfrared.rbInfrared4;
                radioButton4.setChecked(false);
                RadioButton radioButton5 = SettingsFragment.getBinding(fragment).includeInfrared.rbInfrared5;
                radioButton5.setChecked(false);
                break;
            }
        }
        // Save new selected value
        SettingsFragment.getBinding(this.fragment).includeInfrared.rgInfrared.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    // Runs for each selection change from this point on; the check made above
                    // happened before this listener existed, so it is not written back.
                    @Override
                    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
                        RadioButton radioButton1 = SettingsFragment.getBinding(fragment).includeInfrared.rbInfrared1;
                        // Button ids are compared in order 1 to 5; an id that matches none, such
                        // as -1 when the group is cleared, leaves thirdGroupValues[4] unchanged.
                        if (i == radioButton1.getId()) {
                            // The field is read at the moment of the write, so after
                            // InfraredSwitchListener replaces the array, the new array receives
                            // the choice.
                            fragment.thirdGroupValues[4] = 1;
                        } else {
                            RadioButton radioButton2 = SettingsFragment.getBinding(fragment).includeInfrared.rbInfrared2;
                            if (i == radioButton2.getId()) {
                                fragment.thirdGroupValues[4] = 2;
                            } else {
                                RadioButton radioButton3 = SettingsFragment.getBinding(fragment).includeInfrared.rbInfrared3;
                                if (i == radioButton3.getId()) {
                                    fragment.thirdGroupValues[4] = 3;
                                } else {
                                    RadioButton radioButton4 = SettingsFragment.getBinding(fragment).includeInfrared.rbInfrared4;
                                    if (i == radioButton4.getId()) {
                                        fragment.thirdGroupValues[4] = 4;
                                    } else {
                                        RadioButton radioButton5 = SettingsFragment.getBinding(fragment).includeInfrared.rbInfrared5;
                                        if (i == radioButton5.getId()) {
                                            // Selecting rbInfrared5 stores 5, the same 1-to-5
                                            // position this runnable takes as radioIndex.
                                            fragment.thirdGroupValues[4] = 5;
                                        }
                                    }
                                }
                            }
                        }
                    }// onCheckedChanged
                }
        );
    }// run
}
