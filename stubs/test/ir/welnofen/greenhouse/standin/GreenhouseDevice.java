/*
 * Stand-in for the greenhouse controller device (a device is not rebuilt here). It plays the phone's side only:
 * it delivers an SMS from the stored device number to the app as Android does (an SMS_RECEIVED broadcast holding a
 * GSM SMS-DELIVER PDU) and reads what the app last sent through SmsManager. It holds none of the device's logic: the
 * test says what the device answers.
 */
package ir.welnofen.greenhouse.standin;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;

import org.robolectric.shadows.ShadowSmsManager;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public final class GreenhouseDevice {
    private final Context context;

    public GreenhouseDevice(Context context) {
        this.context = context;
    }

    /** The number the app stores for the device ("SH_SYS_PH"). */
    public String number() {
        return context.getSharedPreferences("shPrPhNu", Context.MODE_PRIVATE).getString("SH_SYS_PH", "-1");
    }

    /** The text of the last SMS the app sent, or null; also checks that it went to {@code to}. */
    public String lastReceived(String to) {
        ShadowSmsManager.TextSmsParams p = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        if (p == null || !p.getDestinationAddress().equals(to)) return null;
        return p.getText();
    }

    public String lastReceived() {
        return lastReceived(number());
    }

    /** Sends {@code text} to the app from the stored device number. */
    public void reply(String text) {
        replyFrom(number(), text);
    }

    public void replyFrom(String sender, String text) {
        Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
        intent.putExtra("pdus", new Object[]{pdu(sender, text)});
        intent.putExtra("format", "3gpp");
        context.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An SMS-DELIVER PDU: GSM 7-bit for plain ASCII up to 160 characters, else UCS2. */
    static byte[] pdu(String sender, String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x00);                       // no SMSC information
        out.write(0x04);                       // SMS-DELIVER, no more messages
        String digits = sender.startsWith("+") ? sender.substring(1) : sender;
        out.write(digits.length());
        out.write(sender.startsWith("+") ? 0x91 : 0x81);
        for (int i = 0; i < digits.length(); i += 2) {
            int lo = digits.charAt(i) - '0';
            int hi = i + 1 < digits.length() ? digits.charAt(i + 1) - '0' : 0xF;
            out.write((hi << 4) | lo);
        }
        out.write(0x00);                       // protocol identifier
        boolean gsm = text.length() <= 160 && text.chars().allMatch(c -> c >= 0x20 && c < 0x7F && "$@`[]\\^{}|~_".indexOf(c) < 0);
        out.write(gsm ? 0x00 : 0x08);          // data coding: GSM 7-bit or UCS2
        // A fixed time stamp, unlike a real SMS-DELIVER, which carries the service centre's
        // arrival time.
        out.write(new byte[]{0x62, 0x21, 0x21, 0x00, 0x00, 0x00, 0x00}, 0, 7); // time stamp
        if (gsm) {
            out.write(text.length());
            int acc = 0, bits = 0;
            for (int i = 0; i < text.length(); i++) {
                acc |= text.charAt(i) << bits;
                bits += 7;
                while (bits >= 8) {
                    out.write(acc & 0xFF);
                    acc >>= 8;
                    bits -= 8;
                }
            }
            if (bits > 0) out.write(acc & 0xFF);
        } else {
            // Always one PDU; a real network splits UCS2 text longer than 70 characters into
            // several messages.
            byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
            out.write(body.length);
            out.write(body, 0, body.length);
        }
        return out.toByteArray();
    }
}
