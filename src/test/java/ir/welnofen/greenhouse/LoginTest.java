package ir.welnofen.greenhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

/** The first login on a fresh install and its SMS exchange with the device. */
public class LoginTest extends AppTestBase {

    /**
     * On a fresh install the splash finishes itself and starts the login screen.
     */
    private ActivityLogin openLogin() {
        Activity splash = start(ActivitySplash.class);
        assertTrue(splash.isFinishing());
        ActivityLogin login = (ActivityLogin) follow();
        idle(2); // the posted permission check shows the SIM choice on a dual-SIM phone
        return login;
    }

    /**
     * The number is typed without its leading 0. The app sends to it and stores it as +98 followed
     * by the digits, e.g. "9121234567" becomes "+989121234567".
     */
    private static void enter(ActivityLogin login, String number) {
        ((EditText) login.findViewById(R.id.edtSystemPhone)).setText(number);
        login.findViewById(R.id.btnLogin).performClick();
        idle(1);
    }

    @Test
    public void freshInstallLogsInThroughTheDevice() {
        payment.setPaid(true);
        ActivityLogin login = openLogin();
        enter(login, "9121234567");
        assertEquals("/ACCESS/", device.lastReceived("+989121234567"));
        assertEquals("+989121234567", prefs.getString("SH_SYS_PH", null));

        // The device's reply carries the user's number between slashes. It sets the login flag and
        // the stored user number, and opens the main screen.
        device.reply("/ACCESS/" + USER + "/");
        assertTrue(prefs.getBoolean("SH_ is login", false));
        assertEquals(USER, prefs.getString("SH_US_PH", null));
        Activity main = follow();
        assertTrue(main instanceof ActivityMain);
        assertFalse(main.isFinishing());
    }

    @Test
    public void badNumberIsRefusedAndAccessErrorIsShown() {
        ActivityLogin login = openLogin();
        // This number starts with 8 and the next has nine digits. Both are refused with a toast
        // and no SMS is sent.
        enter(login, "8121234567");
        enter(login, "912123456");
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
        assertEquals("شماره همراه وارد شده صحیح نمی\u200cباشد!", toast());

        enter(login, "9121234567");
        // An error reply leaves the login flag unset and starts nothing.
        device.reply("/ACCESS/ERROR/");
        assertEquals(" دوباره سعی کنید! خطا در دسترسی به سیستم", toast());
        assertFalse(prefs.getBoolean("SH_ is login", false));
        assertNull(nextStarted());
    }

    @Test
    public void dualSimPhoneSendsFromTheChosenSim() {
        SubscriptionManager subscriptions = app.getSystemService(SubscriptionManager.class);
        shadowOf(subscriptions).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(11).setSimSlotIndex(0).buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(12).setSimSlotIndex(1).buildSubscriptionInfo());
        ActivityLogin login = openLogin();
        assertEquals(View.VISIBLE, login.findViewById(R.id.rootSpinSIMCard).getVisibility());

        enter(login, "9121234567");
        // On a dual-SIM phone, nothing is sent until a SIM is chosen.
        assertEquals("لطفاً سیمکارتی را برای ارسال پیامک مشخص کنید.", toast().trim());
        assertNull(shadowOf(SmsManager.getSmsManagerForSubscriptionId(12)).getLastSentTextMessageParams());

        ((Spinner) login.findViewById(R.id.spinSimcard)).setSelection(2);
        // Spinner position 2 is the slot-1 SIM (id 12). The send goes through that subscription,
        // and its slot index 1 is stored.
        idle(1);
        enter(login, "9121234567");
        assertEquals("/ACCESS/", shadowOf(SmsManager.getSmsManagerForSubscriptionId(12)).getLastSentTextMessageParams().getText());
        assertEquals(1, prefs.getInt("SH_dual sim", -1));
    }
}
