package ir.welnofen.greenhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.telephony.SmsManager;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import app.data.user.User;
import app.data.user.UserDaoImpl;
import ir.welnofen.greenhouse.database.AppDatabase;

/** The splash: a logged-in start checks access, then asks the device status. */
public class SplashTest extends AppTestBase {
    /**
     * The same text as StatusTabTest.REPORT. The first test checks that it reaches ActivityMain
     * unchanged under the "/SI/" extra.
     */
    private static final String REPORT = "/SI/A8/0C/1E/06/00/12/00/00/00/00/00/14/00/05/00/0C/00/0E/00/0F/05/0A/02/0A/00/00/19/19/"
            + "0003/FFF6/0032/00FA/0258/00FF/0244/0FFF/0FFF/0FFF/0FFF/4835/";
    /**
     * The splash's error colour. The tests compare it exactly, so a different shade fails them.
     */
    private static final int RED = Color.parseColor("#b71c1c");

    private static TextView message(ActivitySplash splash) {
        return ActivitySplash.getBinding(splash).messageView;
    }

    /** Taps the splash text and returns what the app sent for it. */
    private String tap(ActivitySplash splash) {
        // Cleared first so that device.lastReceived() can only return what this tap sent.
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        message(splash).performClick();
        idle(1);
        return device.lastReceived();
    }

    @Test
    public void accessGrantedHandsOnToTheStatusStage() {
        payment.setPaid(true);
        loggedIn();
        UserDaoImpl users = (UserDaoImpl) AppDatabase.getInstance(app).getDeviceDao();
        users.insert(new User(null, "+989350000000"));
        ActivitySplash splash = start(ActivitySplash.class);
        // The stored users are gone before any reply arrives, so starting a logged-in splash
        // empties the table.
        assertTrue(users.getAll().isEmpty());
        assertEquals("/ACCESS/", device.lastReceived());

        device.reply("/ACCESS/" + USER + "/");
        assertEquals("/SI/", device.lastReceived());
        // The access reply alone opens nothing; only the status reply moves on to ActivityMain.
        assertNull(nextStarted());
        idle(31); // the access check's 30 s timeout is gone
        assertEquals("درحال دریافت وضعیت فعلی دستگاه...", message(splash).getText().toString());
        assertFalse(message(splash).getCurrentTextColor() == RED);

        device.reply(REPORT);
        assertTrue(splash.isFinishing());
        Intent next = nextStarted();
        assertEquals(ActivityMain.class.getName(), next.getComponent().getClassName());
        assertEquals(REPORT, next.getStringExtra("/SI/"));
        Activity main = launch(ActivityMain.class, next).get();
        assertFalse(main.isFinishing());
    }

    @Test
    public void anotherReplyOrNoReplyOffersToAskAgain() {
        loggedIn();
        ActivitySplash splash = start(ActivitySplash.class);
        device.reply("/ACCESS/ERROR/");
        assertEquals("خطا در ارسال پیام! اینجا کلیک کنید!", message(splash).getText().toString());
        assertEquals(RED, message(splash).getCurrentTextColor());
        assertEquals("/ACCESS/", tap(splash));

        // Thirty seconds with no answer to the retried request switch the text to the no-reply
        // offer.
        idle(30);
        assertEquals("دریافت اطلاعات از دستگاه! دریافت مجدد؟", message(splash).getText().toString());
        assertEquals(RED, message(splash).getCurrentTextColor());
        assertEquals("/ACCESS/", tap(splash));
        device.reply("/ACCESS/" + USER + "/");
        assertEquals("/SI/", device.lastReceived());
        assertNull(nextStarted());
    }

    /** Left while waiting for the device: a late reply no longer acts on the closed splash. */
    @Test
    public void aClosedSplashNoLongerListens() {
        loggedIn();
        ActivityController<ActivitySplash> splash = launch(ActivitySplash.class, new Intent(app, ActivitySplash.class));
        assertEquals("/ACCESS/", device.lastReceived());
        // Destroyed before the reply arrives, so that reply must send no "/SI/" and start nothing.
        splash.pause().stop().destroy();
        device.reply("/ACCESS/" + USER + "/");
        idle(31);
        assertEquals("/ACCESS/", device.lastReceived());
        assertNull(nextStarted());
    }

    @Test
    public void noStatusReplyOffersToAskAgain() {
        loggedIn();
        ActivitySplash splash = start(ActivitySplash.class);
        device.reply("/ACCESS/" + USER + "/");
        // Ninety seconds must outlast the status request's wait, which is longer than the access
        // check's 30 s.
        idle(90);
        assertEquals("درحال دریافت وضعیت فعلی دستگاه! دریافت مجدد؟", message(splash).getText().toString());
        assertEquals("/SI/", tap(splash));

        // A busy reply still hands over to ActivityMain, with the reply itself as the report.
        device.reply("/SI/BSY/");
        assertEquals("دستگاه مشغول انجام کاری می‌باشد!", toast());
        assertTrue(splash.isFinishing());
        assertEquals("/SI/BSY/", nextStarted().getStringExtra("/SI/"));
    }
}
