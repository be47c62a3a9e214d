package ir.welnofen.greenhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;

import ir.welnofen.greenhouse.services.EmgServices;
import ir.welnofen.greenhouse.settings.ActivitySetPassword;

/** The alert screen, and the app settings opened from the main screen's action button. */
public class AlertAndAppSettingsTest extends AppTestBase {

    @Test
    public void alertShowsTheSmsAndItsButtonClosesIt() {
        // launch also lets the main looper run for one second.
        ActivityAlert alert = launch(ActivityAlert.class,
                new Intent(app, ActivityAlert.class).putExtra("actionAlert", "/EMG/T4/")).get();
        String shown = texts(alert.getWindow().getDecorView());
        assertTrue(shown, shown.contains(app.getString(R.string.screen_alert_title)));
        assertTrue(shown, shown.contains("/EMG/T4/"));
        alert.binding.actionButton.performClick();
        assertTrue(alert.isFinishing());

        // Opened from the full-screen notification, without the SMS.
        ActivityAlert bare = start(ActivityAlert.class);
        assertTrue(texts(bare.getWindow().getDecorView()).contains(app.getString(R.string.screen_alert_title)));
    }

    @Test
    public void alarmSwitchAndLockEntries() {
        loggedIn();
        payment.setPaid(true);
        ActivityMain main = start(ActivityMain.class);
        main.binding.actionButton.performClick();
        ActivityApplicationSettings settings = (ActivityApplicationSettings) follow();
        assertTrue("on by default", settings.binding.switchView.isChecked());
        // Showing the stored state starts or stops nothing; only a click does.
        assertNull("showing the state starts nothing", shadowOf(app).getNextStartedService());

        settings.binding.switchView.performClick();
        // The getter's default is the opposite of the expected value, so the assert fails if
        // nothing was written.
        assertFalse(prefs.getBoolean("sh alarm state", true));
        assertService("STOP IT");
        settings.binding.switchView.performClick();
        // Here the default is false, so a missing write fails in the same way.
        assertTrue(prefs.getBoolean("sh alarm state", false));
        assertService("START IT");

        settings.findViewById(R.id.btnSetPin).performClick();
        // btnSetPin asks for type 2 and the screen shows layoutSecond; btnSetPattern asks for type
        // 1 and shows layoutFirst.
        assertEquals(2, lockScreen().getIntExtra("SET_PASSWORD_TYPE", -1));
        ActivitySetPassword pin = (ActivitySetPassword) follow();
        assertEquals(View.VISIBLE, pin.mBinding.layoutSecond.getVisibility());
        settings.findViewById(R.id.btnSetPattern).performClick();
        assertEquals(1, lockScreen().getIntExtra("SET_PASSWORD_TYPE", -1));
        ActivitySetPassword pattern = (ActivitySetPassword) follow();
        assertEquals(View.VISIBLE, pattern.mBinding.layoutFirst.getVisibility());

        // Stored off, the switch shows off.
        prefs.edit().putBoolean("sh alarm state", false).apply();
        assertFalse(start(ActivityApplicationSettings.class).binding.switchView.isChecked());
        assertNull(shadowOf(app).getNextStartedService());
    }

    private Intent lockScreen() {
        // peek leaves the intent queued so that follow() can still start it.
        Intent next = shadowOf(app).peekNextStartedActivity();
        assertNotNull(next);
        assertEquals(ActivitySetPassword.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private void assertService(String action) {
        // getNextStartedService removes the intent, so consecutive calls check the services in the
        // order they were started.
        Intent service = shadowOf(app).getNextStartedService();
        assertNotNull(service);
        assertEquals(EmgServices.class.getName(), service.getComponent().getClassName());
        assertEquals(action, service.getAction());
    }
}
