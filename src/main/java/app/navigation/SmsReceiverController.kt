/*
 * Listens for incoming SMS while registered and hands the body of the first message from the phone
 * number saved in preferences to the TextListener. register builds a receiver for the SMS_RECEIVED
 * broadcast. After one matching message the receiver unregisters itself, so register must be
 * called again before the next message is delivered. unregister only prints its failures.
 */
package app.navigation

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Build
import android.telephony.SmsMessage
import app.ui.callback.TextListener

/**
 * کنترلرصندوق دریافت پیامک
 */
class SmsReceiverController(private val activity: Activity, private val onReceiverListener: TextListener){
    private val prefs: SharedPreferences = activity.getSharedPreferences("shPrPhNu", Context.MODE_PRIVATE)
    private var smsReceiver: BroadcastReceiver? = null

    fun register(){
        smsReceiver = object : BroadcastReceiver(){
            override fun onReceive(context: Context?, intent: Intent?) {
                val bundle = intent!!.extras!!
                val format = bundle.getString("format")
                val pdus = bundle["pdus"] as Array<Any?>?
                // دریافت پیامک
                val messages = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Only the first PDU of the broadcast is parsed. From API 23 the format taken
                    // from the extras is passed along.
                    SmsMessage.createFromPdu(pdus!![0] as ByteArray, format) // API >= 23
                } else {
                    SmsMessage.createFromPdu(pdus!![0] as ByteArray) // API < 23
                }
                val message = messages.messageBody
                val messageAddress = messages.originatingAddress
                // The default "-1" means no number has been saved.
                val phoneObtained = prefs.getString("SH_SYS_PH","-1")
                if (phoneObtained!="-1" && phoneObtained != null) {
                    // Characters 3 to 12, ten in all, of the saved number must appear somewhere in
                    // the sender address. The saved number therefore needs at least 13 characters.
                    val phonePart = phoneObtained.substring(3, 13)
                    // بررسی تطابق شماره فرستنده با مقدار مشخص شده
                    if (messageAddress!!.contains(phonePart)) {
                        onReceiverListener.onMessage(message)
                        // The listener is called before unregistering, so it receives exactly one
                        // message per registration.
                        unregister()
                    }
                }
            }
        }

        val intentFilter = IntentFilter("android.provider.Telephony.SMS_RECEIVED")
        // The highest priority puts this receiver first among ordered receivers of the SMS
        // broadcast.
        intentFilter.priority = Int.MAX_VALUE
        activity.registerReceiver(smsReceiver, intentFilter)
    }
    fun unregister(){
        try {
            // Any exception, for example when the receiver is already unregistered, is printed and
            // dropped.
            activity.unregisterReceiver(smsReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
