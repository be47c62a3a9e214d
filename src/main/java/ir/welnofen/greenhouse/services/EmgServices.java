/*
 * Runs a foreground service that listens for incoming SMS and raises a full-screen alert when a
 * message containing "/EMG/" arrives from the stored system phone number, at most once every ten
 * minutes. onStartCommand either stops the service on "STOP IT" or posts the ongoing notification
 * with a wake lock and registers the SMS receiver. The time of the last shown alert is kept in the
 * "shPrPhNu" preferences under ALARM_TIME_SH, so it persists across restarts. When destroyed while
 * still running, the service broadcasts to EmgRestarter, and when its task is removed it schedules
 * its own restart through AlarmManager.
 */
package ir.welnofen.greenhouse.services;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Log;

import app.telephony.SmsReader;

import ir.welnofen.greenhouse.ActivityAlert;
import ir.welnofen.greenhouse.ActivityPassword;
import ir.welnofen.greenhouse.R;

import androidx.core.app.NotificationCompat;

public class EmgServices extends Service {
    /**
     * Null until the first start; replaced on each start and unregistered in onDestroy.
     */
    public BroadcastReceiver smsReceiver = null;
    /**
     * Acquired in showForegroundNotification and released either on "STOP IT" or when a later
     * start replaces it.
     */
    public PowerManager.WakeLock wakeLock;
    /**
     * Set once the foreground notification is posted. onDestroy sends the restart broadcast only
     * while this is true, so the stop path clears it first.
     */
    public Boolean serviceRunning = false;
    /**
     * Assigned in registerSmsReceiver before the receiver is created; the receiver reads and
     * writes the last alert time through this field.
     */
    public SharedPreferences prefs;
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is driven only through start intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("LOGT", "started");
    }

    /**
     * Builds the full-screen alert notification and returns a pending intent for the alert activity.
     *
     * @return the pending intent
     */
    public final PendingIntent createAlertIntent() {
        // Request code 0 is used for both pending intents in this method, so they refer to the
        // same pending intent, and FLAG_UPDATE_CURRENT lets the second call replace its extras
        // with those added below.
        Intent fullScreenIntent = new Intent(this, ActivityAlert.class);
        PendingIntent fullScreenPendingIntent = PendingIntent.getActivity(this, 0, fullScreenIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, "CHANNEL_ID_START_ALERT");
        notificationBuilder.setSmallIcon(R.drawable.nicon);
        notificationBuilder.setContentTitle("\u0647\u0634\u062f\u0627\u0631");
        notificationBuilder.setContentText("\u0648\u0636\u0639\u06cc\u062a \u06af\u0644\u062e\u0627\u0646\u0647 \u0628\u062d\u0631\u0627\u0646\u06cc \u0627\u0633\u062a");
        // high priority, "call" category, shown as full-screen intent
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        notificationBuilder.setCategory(NotificationCompat.CATEGORY_CALL);
        notificationBuilder.setFullScreenIntent(fullScreenPendingIntent, true);
        // The built notification is attached to the activity intent as a Parcelable extra under
        // "_id".
        fullScreenIntent.putExtra("_id", notificationBuilder.build());
        // Posted, so that the system opens the alert screen while the app is in the background.
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later the notification is not shown unless its channel exists;
            // creating a channel that already exists with the same values has no effect.
            notificationManager.createNotificationChannel(new NotificationChannel(
                    "CHANNEL_ID_START_ALERT", "GreenHouse Alert", NotificationManager.IMPORTANCE_HIGH));
        }
        // Id 77 is reused for every alert, so each alert replaces the previous one rather than
        // stacking.
        notificationManager.notify(77, notificationBuilder.build());
        // Returns the same pending intent as above, now carrying the "_id" extra; the SMS receiver
        // sends it with a fill-in intent.
        return PendingIntent.getActivity(this, 0, fullScreenIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

    }

    public final void registerSmsReceiver() {
        // A repeated start replaces the receiver, so each text is handled once.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
        prefs = getSharedPreferences("shPrPhNu", MODE_PRIVATE);
        IntentFilter filter = new IntentFilter();
        // The highest priority puts this receiver as early as possible in the ordered SMS
        // broadcast.
        filter.setPriority(Integer.MAX_VALUE);
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        smsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // SmsReader supplies the body and the sender, and both must be non-null before
                // anything else is checked.
                SmsReader smsReader = new SmsReader(intent);
                String message = smsReader.messageBody;
                String sender = smsReader.originatingAddress;
                SharedPreferences sharedPreferences = context.getSharedPreferences("shPrPhNu",
                        Context.MODE_PRIVATE);
                // "-1" means no system phone has been stored, and in that case no message triggers
                // an alert.
                String systemPhone = sharedPreferences.getString("SH_SYS_PH", "-1");
                if (message != null && sender != null) {
                    Log.i("LOGT", "sender: " + sender);
                    Log.i("LOGT", "message: " + message);
                    Log.i("LOGT", "systemPhone: " + systemPhone);
                    // Only the nine characters at indexes 3 to 11 are matched; for a stored
                    // "+981234567890" that gives "123456789", so any sender address containing
                    // those digits passes, whatever its prefix.
                    if (systemPhone.length() >= 12) {
                        Log.i("LOGT", "systemPhone2: " + systemPhone.subSequence(3, 12));
                    }
                    if (!systemPhone.equals("-1")) {
                        if (sender.contains(
                                systemPhone.subSequence(3, 12)) && message.contains("/EMG/")) {
                            long timeNow = System.currentTimeMillis();
                            //is It first Alert
                            long lastAlert = prefs.getLong("ALARM_TIME_SH", -1);
                            if (lastAlert == -1) {
                                prefs.edit().putLong("ALARM_TIME_SH", timeNow).apply();
                            }
                            // The first alert is compared too: a last time of -1 is long ago, so it shows.
                            //compare last alert time eq[10 min]
                            long diffTime = timeNow - lastAlert;
                            // 600000 ms is ten minutes. Because the stored time is updated only
                            // when an alert is shown, an emergency text 9 minutes after the last
                            // shown alert gives 540000 and is ignored, and the window still counts
                            // from that alert.
                            if (diffTime > 600000L) {
                                Intent activityAlert = new Intent();
                                // The activity is named explicitly, and NEW_TASK is required
                                // because it is started from a receiver context rather than from
                                // an activity.
                                activityAlert.setClassName("ir.welnofen.greenhouse",
                                        "ir.welnofen.greenhouse.ActivityAlert");
                                activityAlert.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activityAlert.putExtra("actionAlert", message);
                                // From API 29 the alert goes through the full-screen
                                // notification's pending intent rather than a direct startActivity
                                // call.
                                if (Build.VERSION.SDK_INT >= 29) {
                                    PowerManager pm = (PowerManager) context.getSystemService(
                                            Context.POWER_SERVICE);
                                    // When the screen is off, ACQUIRE_CAUSES_WAKEUP turns it on.
                                    // Both locks time out after 10000 ms, so they are released
                                    // without an explicit call.
                                    if(!pm.isInteractive()) {
                                        PowerManager.WakeLock tmpScreenWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "MH24_SCREENLOCK");
                                        PowerManager.WakeLock tmpScreenWakeLock2 = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MH24_SCREENLOCK");
                                        tmpScreenWakeLock.acquire(10000);
                                        tmpScreenWakeLock2.acquire(10000);
                                    }
                                    try {
                                        // activityAlert acts as the fill-in intent: its
                                        // "actionAlert" extra is merged into the pending intent,
                                        // while the target activity stays the one the pending
                                        // intent already names.
                                        createAlertIntent().send(context, 0, activityAlert);
                                    } catch (PendingIntent.CanceledException e) {
                                        // The pending intent is canceled
                                        e.printStackTrace();
                                    }
                                } else {
                                    context.startActivity(activityAlert);
                                }
                                // Written only when an alert has actually been shown, which is
                                // what keeps the ten-minute window anchored to shown alerts.
                                prefs.edit().putLong("ALARM_TIME_SH", timeNow).apply();
                            }
                        }
                    }
                }
            }
        };
        // Registered at runtime, so messages are handled only while the service is alive.
        registerReceiver(smsReceiver, filter);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        if (intent != null) {
            String action = intent.getAction();
            // The comparison ignores case; a null action or any other action takes the start
            // branch.
            if ("STOP IT".equalsIgnoreCase(action)) {
                try{
                    // If "STOP IT" arrives before any start, wakeLock is null and this call
                    // throws, and the catch still clears the flag and stops the service.
                    if (wakeLock.isHeld()) {
                        wakeLock.release();
                    }
                    // Cleared before stopSelf so that the onDestroy that follows does not
                    // broadcast a restart.
                    serviceRunning = false;
                    stopForeground(true);
                    stopSelf();
                }catch (Exception e){
                    serviceRunning = false;
                    stopSelf();
                    Log.i("EmgService Error -> ", "Service stopped without being started: "
                            + e.getMessage() + "");
                }
            }else{
                showForegroundNotification();
                registerSmsReceiver();
            }
        }else{
            // A null intent starts the service the same way as a start action.
            showForegroundNotification();
            registerSmsReceiver();
        }
        /*If we get killed, after returning from here, restart*/
        return START_REDELIVER_INTENT;
    }

    public final void showForegroundNotification() {
        // A repeated start replaces the wake lock, so the earlier one must not stay held.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        PowerManager.WakeLock wakelock =
                ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(
                        PowerManager.PARTIAL_WAKE_LOCK, "EndlessService::lock");
        // 60000000000 ms is about 694 days, so in practice the lock stays held until it is
        // released on stop or replaced by the next start.
        wakelock.acquire(60000000000L);
        wakeLock = wakelock;
        Intent activityAlert = new Intent(this, ActivityPassword.class);
        activityAlert.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Tapping the notification opens ActivityPassword in a fresh task, because CLEAR_TASK
        // together with NEW_TASK clears any existing task first.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 75, activityAlert, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "channelIdGreenHouse1";
            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    "GreenHouse ChannelName", NotificationManager.IMPORTANCE_HIGH);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            // Both branches use id 76, so a repeated start updates the same foreground
            // notification.
            int NOTIFICATION_ID = 76;
            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(mChannel);

            // initialize the notification builder
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);

            // set the content text, content title and icon
            notificationBuilder.setContentTitle("\u0627\u0644\u06a9\u062a\u0631\u0648\u0646\u06cc\u06a9 \u06f2\u06f0");
            notificationBuilder.setTicker("GreenHouseTicker");
            notificationBuilder.setContentText("\u0633\u0631\u0648\u06cc\u0633 \u0647\u0634\u062f\u0627\u0631 \u0627\u0644\u06a9\u062a\u0631\u0648\u0646\u06cc\u06a9 \u06f2\u06f0: \u0641\u0639\u0627\u0644");
            notificationBuilder.setSmallIcon(R.drawable.nicon);
            notificationBuilder.setContentIntent(pendingIntent);

            notificationBuilder.setColor(Color.parseColor("#03A9F4"));
            // ongoing and auto-cancel
            notificationBuilder.setOngoing(true);
            notificationBuilder.setAutoCancel(true);
            // After startForegroundService, the service has to call startForeground promptly, and
            // it does so here on every start.
            startForeground(NOTIFICATION_ID, notificationBuilder.build());
        } else {
            // Before Android O there are no channels, so a null channel id is passed.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, (String) null);
            notificationBuilder.setContentTitle("GreenHouse Service");
            notificationBuilder.setTicker("GreenHouseTicker");
            notificationBuilder.setContentText("\u0633\u0631\u0648\u06cc\u0633 \u0647\u0634\u062f\u0627\u0631 \u0627\u0644\u06a9\u062a\u0631\u0648\u0646\u06cc\u06a9 \u06f2\u06f0: \u0641\u0639\u0627\u0644");
            notificationBuilder.setSmallIcon(R.drawable.nicon);
            notificationBuilder.setContentIntent(pendingIntent);
            // ongoing and auto-cancel
            notificationBuilder.setOngoing(true);
            notificationBuilder.setAutoCancel(true);
            startForeground(76, notificationBuilder.build());
        }
        serviceRunning = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
        // The restart broadcast goes out only when the service was not stopped through "STOP IT",
        // for example when the system destroys it.
        if (serviceRunning) {
            Intent broadcastIntent = new Intent();
            broadcastIntent.setAction("ir.welnofen.greenhouse.services.EmgRestarterAction");
            broadcastIntent.setClass(this, EmgRestarter.class);
            sendBroadcast(broadcastIntent);
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // The restart intent carries no action, so onStartCommand takes the start branch when it
        // arrives.
        Intent restartServiceIntent = new Intent(getApplicationContext(), EmgServices.class);
        PendingIntent restartServicePendingIntent =
                PendingIntent.getService(getApplicationContext(), 1001, restartServiceIntent,
                        PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmService = (AlarmManager) getSystemService(ALARM_SERVICE);
        // The one-shot alarm fires 1000 ms after this call on the elapsed-time clock and wakes the
        // device if it is asleep.
        alarmService.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + 1000, restartServicePendingIntent);
    }
}
