/*
 * Opens a time selection for one of four schedule entries stored as hour/minute pairs in the
 * fragment's secondGroupValues array. Mode n reads indices 2n and 2n+1, so modes 0 to 3 cover
 * indices 0 through 7. Each slot equal to -1 is replaced by the fallback hour or minute given at
 * construction. The resolved time, the fallback pair, a mode-specific title and the clicked view
 * then go to SettingsFragment.showTimePicker.
 */
package unnamed

import android.view.View
import android.widget.TextView
import app.greenhouse.settings.SettingsFragment
import ir.welnofen.greenhouse.R

class TurnOnOffClickListener(
    @JvmField val mode: Int,
    @JvmField val fallbackHour: Int,
    @JvmField val fallbackMinute: Int,
    @JvmField val owner: Any
) : View.OnClickListener {
    /**
     * Modes outside 0 to 3 throw NullPointerException. The owner is cast to SettingsFragment and
     * the view to TextView, so any other type, or a null view, throws.
     */
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val frag = owner as SettingsFragment
                // A stored -1 is treated as an unset value. Hour and minute are checked
                // separately, so one may come from the array and the other from the fallback.
                val hour = if (frag.secondGroupValues[0] == -1) fallbackHour else frag.secondGroupValues[0]
                val min = if (frag.secondGroupValues[1] == -1) fallbackMinute else frag.secondGroupValues[1]
                SettingsFragment.showTimePicker(
                    frag,
                    hour,
                    min,
                    fallbackHour,
                    fallbackMinute,
                    frag.getString(R.string.persian_settings_turnOnOne),
                    v as TextView
                )
            }
            1 -> {
                val frag = owner as SettingsFragment
                // Mode 1 reads indices 2 and 3. For example, secondGroupValues[2] = 20 and [3] =
                // -1 with fallback 8:45 gives 20:45.
                val hour = if (frag.secondGroupValues[2] == -1) fallbackHour else frag.secondGroupValues[2]
                val min = if (frag.secondGroupValues[3] == -1) fallbackMinute else frag.secondGroupValues[3]
                SettingsFragment.showTimePicker(
                    frag,
                    hour,
                    min,
                    fallbackHour,
                    fallbackMinute,
                    frag.getString(R.string.persian_settings_turnOffOne),
                    v as TextView
                )
            }
            2 -> {
                val frag = owner as SettingsFragment
                // Mode 2 reads the third pair, indices 4 and 5, and titles it with the second
                // turn-on string.
                val hour = if (frag.secondGroupValues[4] == -1) fallbackHour else frag.secondGroupValues[4]
                val min = if (frag.secondGroupValues[5] == -1) fallbackMinute else frag.secondGroupValues[5]
                SettingsFragment.showTimePicker(
                    frag,
                    hour,
                    min,
                    fallbackHour,
                    fallbackMinute,
                    frag.getString(R.string.persian_settings_turnOnTwo),
                    v as TextView
                )
            }
            3 -> {
                val frag = owner as SettingsFragment
                // Mode 3 reads the last pair, indices 6 and 7, so the array needs at least eight
                // entries for this mode.
                val hour = if (frag.secondGroupValues[6] == -1) fallbackHour else frag.secondGroupValues[6]
                val min = if (frag.secondGroupValues[7] == -1) fallbackMinute else frag.secondGroupValues[7]
                SettingsFragment.showTimePicker(
                    frag,
                    hour,
                    min,
                    fallbackHour,
                    fallbackMinute,
                    frag.getString(R.string.persian_settings_turnOffTwo),
                    v as TextView
                )
            }
            else -> throw NullPointerException()
        }
    }
}
