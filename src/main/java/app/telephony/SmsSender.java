/*
 * Sends one text message from SIM slot nSim, 0 or 1, once airplane mode is found off, and returns
 * whether the message was handed to the platform. From API 22, dual SIM is detected from the
 * active subscription list and the send uses that subscription's SmsManager. Below API 22,
 * DualSimHelper decides and the send goes through the hidden ISms service "isms0" or "isms1",
 * reached by reflection. When no second SIM is seen, the default SmsManager sends the message and
 * nSim is ignored. Reports come back as broadcasts to receivers registered by createSentIntent and
 * createDeliveredIntent, which toast on failure.
 */
package app.telephony;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

@SuppressLint({"DiscouragedPrivateApi", "PrivateApi"})
public class SmsSender {

    public boolean sendSms(Context mContext, int nSim, String number, String message) {
        // Holds the airplane mode flag, where 0 means off; a missing setting also reads as 0.
        int st;
        boolean ok = true;
        ContentResolver contentResolver = mContext.getContentResolver();

        // read the airplane mode setting
        if (Build.VERSION.SDK_INT < 17) {
            // Before API 17 the setting is read from Settings.System, and from API 17 on from
            // Settings.Global.
            st = Settings.System.getInt(contentResolver,
                    Settings.System.AIRPLANE_MODE_ON, 0);
        } else {
            st = Settings.Global.getInt(contentResolver,
                    Settings.Global.AIRPLANE_MODE_ON, 0);
        }

        // the message can only be sent while the airplane mode is off
        if (st == 0) {
            boolean isDualSim;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                SubscriptionManager localSubscriptionManager =
                        SubscriptionManager.from(mContext);
                // Without READ_PHONE_STATE the device counts as single SIM, so after the toast the
                // message still goes out through the default SmsManager below.
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE)
                        == PackageManager.PERMISSION_GRANTED) {
                    // With no SIM card active there is no list at all, which counts as single SIM.
                    isDualSim = localSubscriptionManager.getActiveSubscriptionInfoList()
                            != null && localSubscriptionManager.getActiveSubscriptionInfoList()
                            .size() > 1;
                } else {
                    Toast.makeText(mContext, "دسترسی پیامک ها لغو شده است.",
                            Toast.LENGTH_SHORT).show();
                    isDualSim = false;
                }
            } else {
                isDualSim = new DualSimHelper(mContext)
                        .isDualSim();
            }
            if (isDualSim) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    PendingIntent sentIntent = createSentIntent(mContext);
                    PendingIntent deliveredPI = createDeliveredIntent(mContext);
                    SubscriptionManager localSubscriptionManager = SubscriptionManager.from(mContext);
                    // The permission is checked again here; without it the method returns false
                    // and nothing is sent.
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE)
                            != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(mContext, "دسترسی\u200cها لغو شده است!",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        List<SubscriptionInfo> localList =
                                localSubscriptionManager.getActiveSubscriptionInfoList();
                        // Slot 0 maps to the first active subscription and slot 1 to the second;
                        // the size check above found more than one entry.
                        SubscriptionInfo localSubscriptionInfo1 = localList.get(0);
                        SubscriptionInfo localSubscriptionInfo2 = localList.get(1);
                        int subscriptionId;
                        if (nSim == 0) {
                            subscriptionId = localSubscriptionInfo1.getSubscriptionId();
                        } else if (nSim == 1) {
                            subscriptionId = localSubscriptionInfo2.getSubscriptionId();
                        } else {
                            // -100 marks an nSim other than 0 or 1 and leads to the false return
                            // below without sending.
                            subscriptionId = -100;
                        }
                        if (subscriptionId != -100) {
                            SmsManager.getSmsManagerForSubscriptionId(subscriptionId)
                                    .sendTextMessage(number, null,
                                            message, sentIntent, deliveredPI);
                            // true only means the message was handed to SmsManager; whether it was
                            // sent and delivered is reported later through the two broadcasts.
                            return true;
                        }
                    }
                    return false;
                }
                // Below API 22 with two SIMs, the slot selects which hidden ISms binder carries
                // the message.
                PendingIntent sentIntent = createSentIntent(mContext);
                PendingIntent deliveredPI = createDeliveredIntent(mContext);
                try {
                    String str2;
                    if (nSim == 0) {
                        str2 = "isms0";
                    } else if (nSim == 1) {
                        str2 = "isms1";
                    } else {
                        // This reaches the final catch (Exception) below, which logs it and
                        // returns false.
                        throw new Exception("can not get service which"
                                + " for sim '"
                                + nSim
                                + "', only 0,1 accepted as values");
                    }
                    try {
                        // send through the hidden ISms service of the chosen sim
                        Method method = Class.forName("android.os.ServiceManager")
                                .getDeclaredMethod("getService", String.class);
                        method.setAccessible(true);
                        Object localObject3 = method.invoke(null, str2);
                        // A missing service becomes a RuntimeException that also ends in the final
                        // catch and returns false.
                        if (localObject3 == null) {
                            throw new RuntimeException("can not get service which " +
                                    "is named '" + str2 + "'");
                        }
                        method = Class.forName("com.android.internal.telephony.ISms" +
                                "$Stub")
                                .getDeclaredMethod("asInterface", IBinder.class);
                        method.setAccessible(true);
                        Object smsService = method.invoke(null, localObject3);
                        // sendText is looked up by its six-parameter signature and given the
                        // package name, the number, a null third string, the text and both report
                        // intents.
                        smsService.getClass().getMethod(
                                "sendText"
                                , String.class
                                , String.class
                                , String.class
                                , String.class
                                , PendingIntent.class
                                , PendingIntent.class)
                                .invoke(smsService, mContext.getPackageName(),
                                        number, null, message, sentIntent, deliveredPI);
                        return true;
                    } catch (ClassNotFoundException localException) {
                        // Each reflection failure is rewrapped in a RuntimeException, so it
                        // reaches the outer catch (Exception), which logs it and returns false.
                        throw new RuntimeException(localException);
                    } catch (NoSuchMethodException localException) {
                        throw new RuntimeException(localException);
                    } catch (InvocationTargetException localException) {
                        throw new RuntimeException(localException);
                    } catch (IllegalAccessException localException) {
                        throw new RuntimeException(localException);
                    }
                } catch (ClassNotFoundException localException) {
                    Log.e("Exception", "ClassNotFoundException:" + localException.getMessage());
                    return false;
                } catch (NoSuchMethodException localException) {
                    Log.e("Exception", "NoSuchMethodException:" + localException.getMessage());
                    return false;
                } catch (InvocationTargetException localException) {
                    Log.e("Exception", "InvocationTargetException:" +
                            localException.getMessage());
                    return false;
                } catch (IllegalAccessException localException) {
                    Log.e("Exception", "IllegalAccessException:" + localException.getMessage());
                    return false;
                } catch (Exception localException) {
                    Log.e("Exception", "Exception:" + localException);
                    return false;
                }
            }

            // send the sms!
            try {
                // On this single SIM path only a sent report is requested; the delivery intent is
                // null and nSim plays no part.
                SmsManager
                        .getDefault()
                        .sendTextMessage(number, null, message,
                                createSentIntent(mContext), null);
            } catch (Exception e) {
                // An exception from sending is shown with its message and sets ok to false;
                // otherwise the method returns true.
                Toast.makeText(mContext, e.getMessage() + "!\n" + "Failed to send SMS",
                        Toast.LENGTH_LONG).show();
                ok = false;
            }
            return ok;
        } else {
            // ask the user to turn off the airplane mode
            Toast.makeText(mContext, "حالت پرواز را غیرفعال کنید.",
                    Toast.LENGTH_SHORT).show();
        }

        // Reached only when airplane mode is on, since every path inside the branch above returns.
        return false;
    }

    // Builds the PendingIntent broadcast with action "SMS_SENT" and registers a receiver for it.
    // RESULT_OK in that broadcast means the message was sent, and any other code shows a retry
    // toast.
    public PendingIntent createSentIntent(Context context) {
        PendingIntent mSentIntent = PendingIntent.getBroadcast(context, 0,
                new Intent("SMS_SENT"), 0);
        BroadcastReceiver mSentReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each send's receiver hears its one report, then goes.
                context.unregisterReceiver(this);
                if (getResultCode() != Activity.RESULT_OK) {
                    Toast.makeText(context,
                            "پیام ارسال نشد! لطفا دوباره امتحان کنید...",
                            Toast.LENGTH_LONG).show();
                }
            }
        };
        context.registerReceiver(mSentReceiver, new IntentFilter("SMS_SENT"));
        return (mSentIntent);
    }

    // Same arrangement for the "SMS_DELIVERED" report, broadcast once delivery is confirmed; in
    // sendSms only the dual SIM paths pass this intent.
    public PendingIntent createDeliveredIntent(Context context) {
        PendingIntent mDeliveredIntent = PendingIntent.getBroadcast(context, 0,
                new Intent("SMS_DELIVERED"), 0);
        BroadcastReceiver mDeliverReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Unregistering before the check limits the receiver to one report, whatever its
                // result.
                context.unregisterReceiver(this);
                if (getResultCode() != Activity.RESULT_OK) {
                    Toast.makeText(context,
                            "پیام تحویل داده نشده لطفا دوباره امتحان کنید!",
                            Toast.LENGTH_LONG).show();
                }
            }
        };
        context.registerReceiver(mDeliverReceiver, new IntentFilter(
                "SMS_DELIVERED"));
        return (mDeliveredIntent);

    }
}
