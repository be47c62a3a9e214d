/*
 * Application subclass plus helpers: the companion shows fixed Persian notices through a
 * CustomToast built for the given activity, and rounds a double to one decimal place. An instance
 * method formats a double as text with one decimal.
 */
package ir.welnofen.greenhouse.core

import android.app.Application
import android.view.LayoutInflater
import app.telephony.CustomToast
import ir.welnofen.greenhouse.R
import androidx.fragment.app.FragmentActivity

class G:Application(){

    override fun onCreate() {
        super.onCreate()

        val c = applicationContext
        val sp = getSharedPreferences("shPrPhNu", MODE_PRIVATE)
        val layoutInflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater


    }

    companion object{
        @JvmStatic
        fun showNoAccessDialog(ac:FragmentActivity){
            val customToast = CustomToast(ac)
            customToast.messageText.setText("شما به این بخش دسترسی ندارید.")
            customToast.show()
        }

        @JvmStatic
        fun showEnterDeviceNumberDialog(ac:FragmentActivity){
            val customToast = CustomToast(ac)
            customToast.messageText.setText("لطفا در منوی شبکه، شماره دستگاه را وارد کنید!")
            // Only this notice sets the toast icon; the other two leave it as CustomToast sets it.
            customToast.iconView.setImageResource(R.drawable.ic_baseline_smartphone_24)
            customToast.show()
        }

        @JvmStatic
        fun showMismatchDialog(ac:FragmentActivity){
            val customToast = CustomToast(ac)
            customToast.messageText.setText("عدم تطابق پیام دریافتی از دستگاه! لطفاً دوباره امتتحان کنید.")
            customToast.show()
        }

        // rounds once to one decimal place
        @JvmStatic
        fun roundToOneDecimal(value:Double):Double{
            // A single round to one place: 0.2449 gives 0.2.
            return Math.round(value*10.0) / 10.0
        }
    }

    /**
     * String.format uses the default locale, so the decimal separator follows the device, and the
     * formatter rounds half up: 2.25 gives "2.3".
     */
    fun formatOneDecimal(value:Double):String{
        return "%.1f".format(value)
    }


}
