/*
 * Opens the settings time picker on click, starting at the stored first-group hour and minute, or
 * at the given ones where either is -1; the clicked view must be a TextView.
 */
package app.greenhouse.settings

import android.view.View
import android.widget.TextView
import ir.welnofen.greenhouse.R

class PersianWatchClickListener(private val settings: SettingsFragment, private val hour: Int, private val minute: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        settings.showTimePicker(
            if(settings.firstGroupValues[0]==-1) hour else settings.firstGroupValues[0],
            if (settings.firstGroupValues[1] == -1) minute else settings.firstGroupValues[1],
            hour, minute,
            settings.getString(R.string.settings_persian_watch), v as TextView
        )
    }

}
