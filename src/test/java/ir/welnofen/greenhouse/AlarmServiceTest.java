package ir.welnofen.greenhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.PowerManager;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import ir.welnofen.greenhouse.services.EmgServices;

/** The emergency alarm service: foreground notification, "/EMG/" SMS alerts, stop and restart. */
public class AlarmServiceTest extends AppTestBase {

    /**
     * Builds the service with the given action and sends one start command with startId 1; later
     * commands in a test use higher ids.
     */
    private ServiceController<EmgServices> startService(String action) {
        ServiceController<EmgServices> controller =
                Robolectric.buildService(EmgServices.class, new Intent(app, EmgServices.class).setAction(action));
        controller.create().startCommand(0, 1);
        return controller;
    }

    @Test
    public void emergencySmsOpensTheAlert() {
        loggedIn();
        ServiceController<EmgServices> controller = startService("START IT");
        EmgServices service = controller.get();
        // Kept so the test can check that a second start releases the old wake lock instead of
        // holding two.
        PowerManager.WakeLock firstLock = service.wakeLock;
        controller.startCommand(0, 2); // started again: still one receiver, one wake lock
        assertFalse(firstLock.isHeld());
        assertTrue(service.wakeLock.isHeld());
        // Exactly one SMS receiver after two starts; a second registration would handle each SMS
        // twice.
        assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent("android.provider.Telephony.SMS_RECEIVED")).size());

        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals(R.drawable.nicon, notification.getSmallIcon().getResId());
        // The foreground notification uses id 76 and the alert uses 77, so the alert does not
        // replace the foreground notification.
        assertEquals(76, shadowOf(service).getLastForegroundNotificationId());

        device.reply("/EMG/T1/");
        Intent firstAlert = nextStarted();
        assertEquals(ActivityAlert.class.getName(), firstAlert.getComponent().getClassName());
        assertEquals("/EMG/T1/", firstAlert.getStringExtra("actionAlert"));
        // also posted, for the system to open it while the app is in the background
        assertNotNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(77).fullScreenIntent);
        // The -1 default shows whether the first alert stored its time.
        long first = prefs.getLong("ALARM_TIME_SH", -1);
        assertNotEquals(-1, first);
        device.reply("/EMG/T2/");
        // A second /EMG/ text inside the window opens nothing and keeps the stored time.
        assertNull("within 10 minutes of the last alert", nextStarted());
        assertEquals(first, prefs.getLong("ALARM_TIME_SH", -1));

        // The last alert was 11 minutes ago.
        prefs.edit().putLong("ALARM_TIME_SH", first - 11 * 60 * 1000L).apply();
        // Comes from a number other than DEVICE, so it must not open the alert.
        device.replyFrom("+989350000000", "/EMG/T3/");
        device.reply("/SI/0C/");
        assertNull("other senders and other texts", nextStarted());
        device.reply("/EMG/T4/");
        Intent alert = nextStarted();
        assertNotNull(alert);
        assertEquals(ActivityAlert.class.getName(), alert.getComponent().getClassName());
        assertEquals("/EMG/T4/", alert.getStringExtra("actionAlert"));
        // Uses >= rather than >: the new time only has to be no earlier than the first.
        assertTrue(prefs.getLong("ALARM_TIME_SH", -1) >= first);

        controller.destroy();
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent("android.provider.Telephony.SMS_RECEIVED")).isEmpty());
    }

    /** Saving the number starts the service (NetworkTabTest) unless the app settings switched the alarm off. */
    @Test
    public void alarmSwitchedOffIsNotStartedBySavingTheNumber() {
        loggedIn();
        // "-1" means no device number is stored yet; the false flag is the app-settings alarm
        // switch.
        prefs.edit().putString("SH_SYS_PH", "-1").putBoolean("sh alarm state", false).apply();
        payment.setPaid(true);
        ActivityMain main = start(ActivityMain.class);
        // Page 2 holds the field for the device's phone number.
        main.binding.viewPager.setCurrentItem(2, false);
        idle(1);
        ((EditText) main.findViewById(R.id.edtSystemPhone)).setText("9121112233");
        main.findViewById(R.id.btnAccess).performClick();
        idle(1);
        // The number is typed without a country code and stored with +98 in front.
        assertEquals("+989121112233", prefs.getString("SH_SYS_PH", null));
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void stopItStopsAndDestroyWhileRunningRestarts() {
        loggedIn();
        ServiceController<EmgServices> stopped = startService("START IT");
        // withIntent replaces the intent that the next startCommand delivers.
        stopped.withIntent(new Intent(app, EmgServices.class).setAction("STOP IT")).startCommand(0, 2);
        assertTrue(shadowOf(stopped.get()).isStoppedBySelf());
        assertTrue(shadowOf(stopped.get()).isForegroundStopped());
        assertFalse(stopped.get().wakeLock.isHeld());
        stopped.destroy();
        idle(1);
        // Only a service killed while running is restarted.
        assertNull("a stopped service is not restarted", shadowOf(app).getNextStartedService());

        // Switched off while it was not running.
        ServiceController<EmgServices> never = startService("STOP IT");
        never.destroy();
        idle(1);
        assertNull("a service that never ran is not restarted", shadowOf(app).getNextStartedService());

        // Killed while running: EmgRestarter (manifest receiver) starts it again.
        startService("START IT").destroy();
        idle(1);
        Intent restart = shadowOf(app).getNextStartedService();
        assertNotNull(restart);
        assertEquals(EmgServices.class.getName(), restart.getComponent().getClassName());
        assertEquals("START IT", restart.getAction());
    }
}
