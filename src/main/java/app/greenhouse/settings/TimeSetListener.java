/*
 * Receives the hour and minute chosen in a time picker for one of the settings time fields. It
 * writes the time into that field as two toTwoDigits parts joined by a colon, then identifies
 * which field it is. It stores the hour and minute into the matching pair of slots in
 * firstGroupValues, secondGroupValues, thirdGroupValues or fourthGroupValues.
 */
package app.greenhouse.settings;

import android.widget.TextView;

import app.ui.callback.TimeListener;

// Callback for Time picker dialog
public final class TimeSetListener implements TimeListener {
    /**
     * The field being edited; it is compared against each known time field to choose the array
     * slots.
     */
    public final TextView timeView;
    public final int defaultHour;
    public final int defaultMinute;
    public final SettingsFragment fragment;

    public TimeSetListener(SettingsFragment fragment, TextView timeView, int defaultHour, int defaultMinute) {
        this.fragment = fragment;
        this.timeView = timeView;
        this.defaultHour = defaultHour;
        this.defaultMinute = defaultMinute;
    }

    @Override
    public void onTimeSelected(int hour, int minute) {
        // Set before the lookup, so even a field with no matching slot shows the new time.
        this.timeView.setText(fragment.toTwoDigits(hour) + ":" + fragment.toTwoDigits(minute));
        TextView textView;
        int[] integerArrayList;
        int i;
        int i2;
        if ((textView = timeView).equals(SettingsFragment.getBinding(fragment).includeWatch.timePickerDevice)) {
            // When lights on
            integerArrayList = fragment.firstGroupValues;
            i = 0;
            i2 = 1;
        } else if ((textView).equals(SettingsFragment.getBinding(fragment).includeTurnOnOff.edtLighteningOnOne)) {
            // When sprinkler starts 1
            integerArrayList = fragment.secondGroupValues;
            // The four fields share secondGroupValues in pairs: slots 0-1, 2-3, 4-5 and 6-7.
            i = 0;
            i2 = 1;
        } else if ((textView).equals(SettingsFragment.getBinding(fragment).includeTurnOnOff.edtLighteningOffOne)) {
            // When sprinkler starts 2
            integerArrayList = fragment.secondGroupValues;
            i = 2;
            i2 = 3;
        } else if ((textView).equals(SettingsFragment.getBinding(fragment).includeTurnOnOff.edtLighteningOnTwo)) {
            // When sprinkler starts 3
            integerArrayList = fragment.secondGroupValues;
            i = 4;
            i2 = 5;
        } else if ((textView).equals(SettingsFragment.getBinding(fragment).includeTurnOnOff.edtLighteningOffTwo)) {
            // When sprinkler starts 4
            integerArrayList = fragment.secondGroupValues;
            i = 6;
            i2 = 7;
        } else if ((textView).equals(SettingsFragment.getBinding(fragment).includeInfrared.edtTurnInfraredOn)) {
            // When infrared on
            integerArrayList = fragment.thirdGroupValues;
            // The array is read from the fragment now, so the replacement made by
            // InfraredSwitchListener is the one written.
            i = 0;
            i2 = 1;
        } else if ((textView).equals(SettingsFragment.getBinding(fragment).includeInfrared.edtTurnInfraredOff)) {
            // When infrared off
            integerArrayList = fragment.thirdGroupValues;
            i = 2;
            i2 = 3;
        } else if ((textView).equals(SettingsFragment.getEdtFanStartRestTime(fragment))) {
            // Fan start work time
            integerArrayList = fragment.fourthGroupValues;
            i = 0;
            i2 = 1;
        } else {
            if ((textView).equals(SettingsFragment.getEdtFanEndRestTime(fragment))) {
                // Fan stop work time
                integerArrayList = fragment.fourthGroupValues;
                i = 2;
                i2 = 3;
            } else {
                // For an unknown field, the text has already been set but no value is stored.
                return;
            }
        }

        // An unchanged default is stored as -1
        int[] intArray = integerArrayList;
        // Each part is compared on its own: with defaults of 6:30 and a pick of 6:45, the slots
        // receive -1 and 45. FanSwitchListener and InfraredSwitchListener can also write -1 into
        // these slots when their switches turn on.
        intArray[i] = (hour == defaultHour ? -1 : hour);
        intArray[i2] = (minute == defaultMinute ? -1 : minute);

    }// onRangeChanged

}
