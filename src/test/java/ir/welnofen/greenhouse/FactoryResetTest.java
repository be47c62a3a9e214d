package ir.welnofen.greenhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import app.data.user.User;
import app.data.user.UserDaoImpl;
import app.greenhouse.settings.SecureFragment;
import ir.welnofen.greenhouse.database.AppDatabase;
import ir.welnofen.greenhouse.services.EmgServices;

/** The factory reset, from SecureFragment's reset entry to the lock screen. */
public class FactoryResetTest extends AppTestBase {
    /**
     * The toast shown when reset is pressed without the checkbox, trailing new line included.
     */
    private static final String CONFIRM_FIRST = "برای بازنشانی؛ ابتدا شرایط ذکر شده را خوانده و سپس تایید کنید!\n";

    @Before
    public void aSetUpInstall() {
        loggedIn();
        // Values the reset must clear, each different from its reset value so every assertion
        // below can tell them apart.
        prefs.edit().putString("SHARED_PASS", "1234").putInt("SHARED_PASS_TYPE", 2)
                .putString("SH_ hex message", "/SI/0C/").putString("save network info to use other times", "/NI/x/").apply();
        // One saved user, so the test can check that the reset empties the table.
        dao().insert(new User(null, "+989121111111"));
    }

    @Test
    public void resetClearsTheInstallAndOpensTheLockScreen() {
        payment.setPaid(true);
        ActivityMain main = start(ActivityMain.class);
        // Tab index 3, the fourth tab, holds SecureFragment.
        main.binding.tabLayout.getTabAt(3).select();
        idle(1);
        secure(main).binding.btnMillionTwo.performClick();
        // The reset screen is opened for a result; the test launches it itself with the same
        // intent.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("START_ACTIVITY_TYPE_RESET", asked.intent.getStringExtra("START_ACTIVITY_TYPE"));
        ActivityUsersControl reset = launch(ActivityUsersControl.class, asked.intent).get();

        reset.mBinding.checkBox.setChecked(true);
        reset.mBinding.btnResetFactory.performClick();
        // Pressing sends /RESET/ to the device and shows the loader until a reply arrives.
        assertEquals("/RESET/", device.lastReceived());
        assertEquals(View.VISIBLE, reset.mBinding.loader.getVisibility());
        device.reply("/RESET/OK/");

        // Every getter default below differs from the expected reset value, so a key that was
        // never written fails.
        assertEquals("-1", prefs.getString("SHARED_PASS", null));
        assertEquals(0, prefs.getInt("SHARED_PASS_TYPE", 9));
        assertEquals("-1", prefs.getString("SH_US_PH", null));
        assertEquals("-1", prefs.getString("SH_SYS_PH", null));
        assertFalse(prefs.getBoolean("SH_ is login", true));
        assertEquals(-1, prefs.getInt("SH_dual sim", 9));
        assertEquals("-1", prefs.getString("SH_ hex message", null));
        assertEquals("-1", prefs.getString("save network info to use other times", null));
        assertTrue(dao().getAll().isEmpty());
        // The service is told to stop through a STOP IT start command.
        assertEquals("STOP IT", shadowOf(app).getNextStartedService().getAction());
        assertEquals("بازنشانی تنظیمات انجام شد.\n", toast());
        assertTrue(reset.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());

        // Hands the result back to main, as Android does when the reset screen finishes.
        shadowOf(main).receiveResult(asked.intent, shadowOf(reset).getResultCode(), shadowOf(reset).getResultIntent());
        idle(1);
        // On that result, main also stops the service directly before opening the lock screen.
        assertEquals(EmgServices.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(ActivityPassword.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void withoutConfirmationOnlyAsks() {
        ActivityUsersControl reset = resetScreen();
        reset.mBinding.btnResetFactory.performClick();
        // Without the checkbox, nothing is sent and the button stays visible.
        assertEquals(CONFIRM_FIRST, toast());
        assertNull(device.lastReceived());
        assertEquals(View.VISIBLE, reset.mBinding.btnResetFactory.getVisibility());
    }

    @Test
    public void otherRepliesShowTheirMessagesAndKeepTheInstall() {
        ActivityUsersControl reset = resetScreen();
        reset.mBinding.checkBox.setChecked(true);
        // Each pair is a reply and its toast. /RESET/OK/x shows that only the exact /RESET/OK/
        // counts as success.
        String[][] replies = {
                {"/RESET/BSY/", "دستگاه مشغول انجام کاری است!\nلطفا دقایقی دیگر مجدد سعی کنید...\n"},
                {"/RESET/ERROR/", "بازنشانی تنظیمات انجام نشد!\nمجدد سعی کنید...\n"},
                {"/RESET/OK/x", "خطای ناشناخته بازنشانی تنظیمات انجام نشد!\nمجدد سعی کنید...\n"}};
        for (String[] reply : replies) {
            // The same screen is reused, because each reply brings the button back.
            reset.mBinding.btnResetFactory.performClick();
            device.reply(reply[0]);
            assertEquals(reply[1], toast());
            assertEquals(View.VISIBLE, reset.mBinding.btnResetFactory.getVisibility());
            assertEquals(View.GONE, reset.mBinding.loader.getVisibility());
        }
        assertEquals("1234", prefs.getString("SHARED_PASS", null));
        assertEquals(DEVICE, prefs.getString("SH_SYS_PH", null));
        assertEquals(1, dao().getAll().size());
        assertFalse(reset.isFinishing());
    }

    @Test
    public void noReplyIn50SecondsBringsTheButtonBack() {
        ActivityUsersControl reset = resetScreen();
        reset.mBinding.checkBox.setChecked(true);
        reset.mBinding.btnResetFactory.performClick();
        // Still waiting at 49 seconds; the timeout fires at 50.
        idle(49);
        assertEquals(View.INVISIBLE, reset.mBinding.btnResetFactory.getVisibility());
        idle(1);
        assertEquals(View.VISIBLE, reset.mBinding.btnResetFactory.getVisibility());
        assertEquals(View.GONE, reset.mBinding.loader.getVisibility());
        assertEquals(app.getString(R.string.persian_responseNotRecievedAtTheMoment) + "\n", toast());

        device.reply("/RESET/OK/"); // too late: nobody listens any more
        assertEquals("1234", prefs.getString("SHARED_PASS", null));
        assertEquals(1, dao().getAll().size());
    }

    private ActivityUsersControl resetScreen() {
        return launch(ActivityUsersControl.class, new Intent(app, ActivityUsersControl.class)
                .putExtra("START_ACTIVITY_TYPE", "START_ACTIVITY_TYPE_RESET")).get();
    }

    private static SecureFragment secure(ActivityMain main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Fragments without a view are skipped.
            if (f instanceof SecureFragment && f.getView() != null) return (SecureFragment) f;
        }
        throw new AssertionError("the fourth tab shows no SecureFragment");
    }

    private UserDaoImpl dao() {
        // Goes through getInstance, and @Before clears INSTANCE for each test, so each test sees
        // its own table.
        return (UserDaoImpl) AppDatabase.getInstance(app).getDeviceDao();
    }
}
