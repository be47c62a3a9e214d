/*
 * Opens a time selection for one of two schedule entries whose hour and minute live in the
 * fragment's thirdGroupValues array. The mode chooses index pair 0/1 or 2/3. Any slot still at the
 * -1 marker is swapped for the constructor's fallback hour or minute. The chosen pair, the
 * fallback pair, a mode-specific title and the clicked TextView are handed to
 * SettingsFragment.showTimePicker.
 */
package unnamed

import android.view.View
import android.widget.TextView
import app.greenhouse.settings.SettingsFragment
import ir.welnofen.greenhouse.R

class InfraredTimeClickListener(
    @JvmField val mode: Int,
    @JvmField val fallbackHour: Int,
    @JvmField val fallbackMinute: Int,
    @JvmField val owner: Any
) : View.OnClickListener {
    /**
     * The owner must be a SettingsFragment and the view a TextView, or the casts throw. Modes
     * other than 0 and 1 throw NullPointerException.
     */
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val frag = owner as SettingsFragment
                // Example: thirdGroupValues = [-1, -1, 18, 0] with fallback 7:15 gives 7:15 for
                // mode 0, while mode 1 gives 18:00.
                val hour = if (frag.thirdGroupValues[0] == -1) fallbackHour else frag.thirdGroupValues[0]
                val min = if (frag.thirdGroupValues[1] == -1) fallbackMinute else frag.thirdGroupValues[1]
                SettingsFragment.showTimePicker(
                    frag,
                    hour,
                    min,
                    fallbackHour,
                    fallbackMinute,
                    frag.getString(R.string.persian_settings_infrared_start),
                    v as TextView
                )
            }
            1 -> {
                val frag = owner as SettingsFragment
                val hour = if (frag.thirdGroupValues[2] == -1) fallbackHour else frag.thirdGroupValues[2]
                val min = if (frag.thirdGroupValues[3] == -1) fallbackMinute else frag.thirdGroupValues[3]
                SettingsFragment.showTimePicker(
                    frag,
                    hour,
                    min,
                    fallbackHour,
                    fallbackMinute,
                    frag.getString(R.string.persian_settings_infrared_end),
                    v as TextView
                )
            }
            else -> throw NullPointerException()
        }
    }
}
