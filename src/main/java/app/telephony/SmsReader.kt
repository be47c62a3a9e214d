/*
 * Pulls the sender and text of an incoming SMS from a received intent's extras at construction,
 * passing the extras' format string to the decoder on API 23 and later.
 */
package app.telephony

import android.content.Intent
import android.os.Build
import android.telephony.SmsMessage

class SmsReader(intent:Intent){
    @JvmField
    var messageBody:String ?= null
    @JvmField
    var originatingAddress:String ?= null

    init {
        // Throws if the intent has no extras, and later if the "pdus" entry is missing or empty.
        val bundle = intent.extras!!
        val format = bundle.getString("format")
        val pdus = bundle["pdus"] as Array<Any?>?
        // only the first PDU is read
        val msgs = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            SmsMessage.createFromPdu(pdus!![0] as ByteArray,format)
        }else{
            SmsMessage.createFromPdu(pdus!![0] as ByteArray)
        }

        messageBody = msgs.messageBody
        originatingAddress = msgs.originatingAddress
    }
}
