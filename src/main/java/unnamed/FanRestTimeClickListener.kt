/*
 * Opens a time selection for one of two schedule entries kept in the fragment's fourthGroupValues
 * array. The mode fixed at construction picks which adjacent hour/minute index pair is read. Any
 * slot holding -1 is replaced by the matching fallback value. The result goes to
 * SettingsFragment.showTimePicker together with the fallback pair, a title string and the clicked
 * view.
 */
package unnamed

import android.view.View
import android.widget.TextView
import app.greenhouse.settings.SettingsFragment
import ir.welnofen.greenhouse.R

class FanRestTimeClickListener(
    @JvmField val mode: Int,
    @JvmField val fallbackHour: Int,
    @JvmField val fallbackMinute: Int,
    @JvmField val owner: Any
) : View.OnClickListener {
    /**
     * Only modes 0 and 1 are handled; any other mode throws NullPointerException. A null or
     * non-TextView view fails at the cast.
     */
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val frag = owner as SettingsFragment
                // Hour and minute fall back independently: with fourthGroupValues[0] = -1,
                // fourthGroupValues[1] = 30 and fallbackHour = 6, hour 6 and minute 30 are passed.
                val hour = if (frag.fourthGroupValues[0] == -1) fallbackHour else frag.fourthGroupValues[0]
                val min = if (frag.fourthGroupValues[1] == -1) fallbackMinute else frag.fourthGroupValues[1]
                SettingsFragment.showTimePicker(
                    frag,
                    hour,
                    min,
                    fallbackHour,
                    fallbackMinute,
                    frag.getString(R.string.setRestTimeFan),
                    v as TextView
                )
            }
            1 -> {
                val frag = owner as SettingsFragment
                // Mode 1 reads indices 2 and 3, the second pair of the same array, and uses its
                // own title string.
                val hour = if (frag.fourthGroupValues[2] == -1) fallbackHour else frag.fourthGroupValues[2]
                val min = if (frag.fourthGroupValues[3] == -1) fallbackMinute else frag.fourthGroupValues[3]
                SettingsFragment.showTimePicker(
                    frag,
                    hour,
                    min,
                    fallbackHour,
                    fallbackMinute,
                    frag.getString(R.string.setEndRestTimeFan),
                    v as TextView
                )
            }
            else -> throw NullPointerException()
        }
    }
}
