/*
 * Calls a TelephonyManager method that takes one int slot index, found by name through reflection,
 * and returns its result as a string or as a check against SIM_STATE_READY. Any failure is printed
 * and rethrown as ReflectionException carrying the method name, which DualSimHelper catches in
 * order to try another name. The static instance holds the probe results.
 */
package app.telephony;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

public final class TelephonyReflector {
    public static TelephonyReflector instance = null;
    public String deviceId;
    public boolean sim1Ready;
    public boolean sim2Ready;

    public static String invokeTelephonyString(Context context, String method, int simPhoneId)
            throws ReflectionException {
        TelephonyManager localTelephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        try
        {
            // The method is looked up on the runtime class of the system service object, with a
            // single primitive int parameter, so public methods added by that class are found too.
            Method getDeviceIdGemini = Class.forName(localTelephonyManager
                    .getClass().getName()).getMethod(method, new Class[]{Integer.TYPE});

            Object result = getDeviceIdGemini.invoke(localTelephonyManager, new Object[]{simPhoneId});
            String str2;
            // A null result yields null rather than an exception, so DualSimHelper stores a null
            // deviceId without falling back.
            if (result != null) {
                str2 = result.toString();
            } else {
                str2 = null;
            }
            return str2;
        } catch (Exception localException) {
            localException.printStackTrace();
            throw new ReflectionException(method);
        }
    }

    public static boolean isSimStateReady(Context mContext, String method, int simPhoneId)
            throws ReflectionException {
        boolean str2;
        TelephonyManager localTelephonyManager =
                (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            Method getDeviceIdGemini = Class.forName(localTelephonyManager
                    .getClass().getName()).getMethod(method, new Class[]{Integer.TYPE});

            Object result = getDeviceIdGemini.invoke(localTelephonyManager, new Object[]{simPhoneId});
            if (result != null) {
                // The state is parsed from its string form, so an Integer 5 compares equal to
                // SIM_STATE_READY (5); text that is not a number throws and becomes
                // ReflectionException.
                str2 = Integer.parseInt(result.toString()) == TelephonyManager.SIM_STATE_READY;
            } else {
                str2 = false;
            }
            return str2;
        } catch (Exception localException) {
            localException.printStackTrace();
            throw new ReflectionException(method);
        }
    }

    public static class ReflectionException extends Exception {
        public ReflectionException(String method) {
            super(method);
        }
    }
}
