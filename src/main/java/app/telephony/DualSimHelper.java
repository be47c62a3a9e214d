/*
 * Decides whether an older device has two SIM slots by calling hidden TelephonyManager methods
 * through TelephonyReflector. It tries the "Gemini" variants first and the plain names with a slot
 * index second. The probe runs only while the static TelephonyReflector.instance is null, and its
 * results stay in that object, which every helper then reads through simInfo. isDualSim requires a
 * non-null device id for slot 1 and both slots ready.
 */
package app.telephony;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class DualSimHelper {

    public DualSimHelper(Context mContext) {
        // The instance is assigned before probing, so a failed probe still leaves it set and later
        // helpers do not retry.
        if (TelephonyReflector.instance == null) {
            TelephonyReflector.instance = new TelephonyReflector();
            TelephonyManager telephonyManager = (TelephonyManager) mContext
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // the device id is read here, but its value is not kept
            if (Build.VERSION.SDK_INT >= 29 || telephonyManager.getDeviceId() == null) {
                Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            } else {
                telephonyManager.getDeviceId();
            }
            TelephonyReflector.instance.deviceId = null;
            try {
                // Slot 0 is queried but its result dropped, and only slot 1's id is kept. A
                // ReflectionException on either call moves on to plain getDeviceId, and if both
                // attempts fail deviceId stays null.
                TelephonyReflector.invokeTelephonyString(mContext, "getDeviceIdGemini", 0);
                TelephonyReflector.instance.deviceId =
                        TelephonyReflector.invokeTelephonyString(mContext, "getDeviceIdGemini", 1);
            } catch (TelephonyReflector.ReflectionException e1) {
                e1.printStackTrace();
                try {
                    TelephonyReflector.invokeTelephonyString(mContext, "getDeviceId", 0);
                    TelephonyReflector.instance.deviceId =
                            TelephonyReflector.invokeTelephonyString(mContext, "getDeviceId", 1);
                } catch (TelephonyReflector.ReflectionException e2) {
                    e2.printStackTrace();
                }
            }
            // The public getSimState() seeds sim1Ready and sim2Ready starts false. These values
            // remain only if the reflective calls fail before assigning them, and a false
            // sim2Ready makes isDualSim false.
            TelephonyReflector.instance.sim1Ready = telephonyManager.getSimState()
                    == TelephonyManager.SIM_STATE_READY;
            TelephonyReflector.instance.sim2Ready = false;
            try {
                TelephonyReflector.instance.sim1Ready = TelephonyReflector.isSimStateReady(mContext,
                        "getSimStateGemini", 0);
                TelephonyReflector.instance.sim2Ready = TelephonyReflector.isSimStateReady(mContext,
                        "getSimStateGemini", 1);
            } catch (TelephonyReflector.ReflectionException e1) {
                e1.printStackTrace();
                try {
                    TelephonyReflector.instance.sim1Ready =
                            TelephonyReflector.isSimStateReady(mContext, "getSimState", 0);
                    TelephonyReflector.instance.sim2Ready =
                            TelephonyReflector.isSimStateReady(mContext, "getSimState", 1);
                } catch (TelephonyReflector.ReflectionException e2) {
                    e2.printStackTrace();
                }
            }
        }
        simInfo = TelephonyReflector.instance;
    }

    public Boolean isDualSim() {
        return simInfo.deviceId != null
                && simInfo.sim1Ready
                && simInfo.sim2Ready;
    }

    public final TelephonyReflector simInfo;
}
