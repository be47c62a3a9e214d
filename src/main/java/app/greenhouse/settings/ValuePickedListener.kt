/*
 * Handles a value picked for one settings field. The TextView the listener was built for decides
 * which SettingsFragment value is written, and that TextView then shows the value with its unit.
 * Cleared values are stored as markers, -1 or -100 depending on the field. Temperature and
 * moisture pickers also refresh the maximum and minimum labels from the paired value.
 */
package app.greenhouse.settings

import android.widget.TextView
import app.ui.callback.ValueListener

class ValuePickedListener(
    private val settings: SettingsFragment,
    private val textView: TextView,
    private val firstResetValue: Any?,
    private val secondResetValue: Any?,
    private val pairedValue: Any?,
    private val unit: String
) : ValueListener {
    override fun onValueSelected(value: Any) {
        // a value equal to both reset values puts the setting back to its default
        val isSet = firstResetValue != value || secondResetValue != value
        // The view is compared against each picker view in turn, so a listener built for any other
        // view only updates its own label.
        when (textView) {
            settings.npSecondSunsetDays -> settings.rangeValues[0] = if (isSet) value as Int else -100
            settings.npSecondSunsetTimes -> settings.rangeValues[1] = if (isSet) value as Int else -100
            settings.npSunrise -> settings.singleValue = if (isSet) value as Int else -1
            settings.npFanOnDuration -> settings.fourthGroupValues[4] = if (isSet) value as Int else -1
            settings.npFanOffDuration -> settings.fourthGroupValues[5] = if (isSet) value as Int else -1
            // In both temperature branches the normal value goes first and the range value second.
            // For example, normal 25.0 with range 3.0 passes (25.0, 3.0) whichever picker changed.
            settings.npRangTemperature -> {
                if (isSet) {
                    // Here value must be a Double, or the cast throws.
                    settings.rangeTemperatureSetting = value as Double
                    settings.setSumText(settings.txtMaximumTemperature, pairedValue as Double, value, unit)
                    settings.setDifferenceText(settings.txtMinimumTemperature, pairedValue, value, unit)
                } else {
                    // Clearing the setting leaves the maximum and minimum labels as they were.
                    settings.rangeTemperatureSetting = -100.0
                }
            }
            settings.npNormalTemperature -> {
                if (isSet) {
                    settings.normalTemperatureSetting = value as Double
                    settings.setSumText(settings.txtMaximumTemperature, value, pairedValue as Double, unit)
                    settings.setDifferenceText(settings.txtMinimumTemperature, value, pairedValue, unit)
                } else {
                    settings.normalTemperatureSetting = -100.0
                }
            }
            settings.npRangeMoisture -> {
                if (isSet) {
                    settings.rangeMoistureSetting = value as Double
                    settings.setSumText(settings.txtMaximumMoisture, pairedValue as Double, value, unit)
                    settings.setDifferenceText(settings.txtMinimumMoisture, pairedValue as Double, value, unit)
                } else {
                    settings.rangeMoistureSetting = -1.0
                }
            }
            settings.npNormalMoisture -> {
                if (isSet) {
                    settings.normalMoistureSetting = value as Double
                    settings.setSumText(settings.txtMaximumMoisture, value, pairedValue as Double, unit)
                    settings.setDifferenceText(settings.txtMinimumMoisture, value, pairedValue, unit)
                } else {
                    settings.normalMoistureSetting = -1.0
                }
            }
            settings.npCalibrationTemp -> settings.calibrationTemperatureSetting = if (isSet) value as Double else -100.0
            // Calibration moisture is an Int, unlike the other moisture values, which are Doubles,
            // so its picker must supply Int values.
            settings.npCalibrationMoisture -> settings.calibrationMoistureSetting = if (isSet) value as Int else -100
        }
        // The label is updated even when the setting was cleared, so it still shows the picked
        // value.
        textView.text = "$value $unit"
    }
}
