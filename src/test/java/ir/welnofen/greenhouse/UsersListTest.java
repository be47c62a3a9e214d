package ir.welnofen.greenhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.data.user.User;
import app.data.user.UserDaoImpl;
import app.dialog.LoadingDialog;
import app.greenhouse.settings.SecureFragment;
import ir.welnofen.greenhouse.database.AppDatabase;

/** The users list on ActivityMain's fourth tab, fetched from the device by "/UI/". */
public class UsersListTest extends AppTestBase {
    private ActivityMain main;

    @Before
    public void mainScreen() {
        loggedIn();
        payment.setPaid(true);
    }

    @Test
    public void getSettingsStoresAndShowsTheDeviceUsers() {
        // This stored user must be replaced by the device's list, as checked below.
        dao().insert(new User(null, "+989350000000"));
        SecureFragment secure = openSecureTab();
        assertEquals(View.VISIBLE, secure.binding.leftLayout.getVisibility());

        secure.binding.actionButton.performClick();
        idle(1);
        assertEquals("/UI/", device.lastReceived());
        device.reply("/UI/+989121111111/+989122222222/");

        // The table holds exactly the reply's numbers, in reply order.
        assertEquals(List.of("+989121111111", "+989122222222"), phones());
        assertEquals(View.VISIBLE, secure.binding.leftLayout.getVisibility());
        assertEquals(View.GONE, secure.binding.bottomLayout.getVisibility());
        assertNull(loading());

        // the users entry lists them
        secure.binding.btnMillionTwoParent.performClick();
        // Only the Intent is recorded, so the test launches ActivityUsersControl itself.
        Intent users = nextStarted();
        assertEquals(ActivityUsersControl.class.getName(), users.getComponent().getClassName());
        assertEquals("START_ACTIVITY_TYPE_USER_CONTROL", users.getStringExtra("START_ACTIVITY_TYPE"));
        ActivityUsersControl control = launch(ActivityUsersControl.class, users).get();
        String list = texts(control.mBinding.userList);
        assertTrue(list, list.contains("+989121111111") && list.contains("+989122222222"));
        assertFalse(list, list.contains("+989350000000"));
    }

    @Test
    public void withoutADeviceNumberOnlyAsksForIt() {
        // "-1" stands for no device number here.
        prefs.edit().putString("SH_SYS_PH", "-1").apply();
        SecureFragment secure = openSecureTab();
        secure.binding.actionButton.performClick();
        idle(1);
        assertEquals("لطفا در منوی شبکه، شماره دستگاه را وارد کنید!\n", toast());
        // Checks only what was sent to DEVICE: nothing.
        assertNull(device.lastReceived(DEVICE));
        assertNull(loading());
    }

    @Test
    public void accessErrorShowsManagerOnly() {
        dao().insert(new User(null, "+989121111111"));
        SecureFragment secure = openSecureTab();
        secure.binding.actionButton.performClick();
        idle(1);
        device.reply("/ACCESS/ERROR/");

        // Even the user stored before the request is gone after the access error.
        assertTrue(phones().isEmpty());
        assertEquals(View.GONE, secure.binding.leftLayout.getVisibility());
        assertEquals(app.getString(R.string.persian_secure_only_admin), secure.binding.titleText.getText().toString());
        assertEquals(View.INVISIBLE, secure.binding.actionButton.getVisibility());
        assertEquals("شما به این بخش دسترسی ندارید.\n", toast());
        assertNull(loading());
    }

    @Test
    public void cancellingTheWaitStopsListening() {
        SecureFragment secure = openSecureTab();
        secure.binding.actionButton.performClick();
        idle(1);
        LoadingDialog wait = loading();
        wait.getView().findViewById(R.id.txtCancelDialog).performClick();
        idle(1);
        assertNull(loading());

        // A reply after the cancel is neither stored nor shown.
        device.reply("/UI/+989121111111/");
        assertTrue(phones().isEmpty());
        assertEquals(View.GONE, secure.binding.leftLayout.getVisibility());
    }

    private SecureFragment openSecureTab() {
        main = start(ActivityMain.class);
        main.binding.tabLayout.getTabAt(3).select();
        idle(1);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only the instance with a view is the one on screen; another SecureFragment may still
            // sit in the manager.
            if (f instanceof SecureFragment && f.getView() != null) return (SecureFragment) f;
        }
        throw new AssertionError("the fourth tab shows no SecureFragment");
    }

    private LoadingDialog loading() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof LoadingDialog) return (LoadingDialog) f;
        }
        return null;
    }

    private UserDaoImpl dao() {
        return (UserDaoImpl) AppDatabase.getInstance(app).getDeviceDao();
    }

    private List<String> phones() {
        List<String> phones = new ArrayList<>();
        for (User user : dao().getAll()) phones.add(user.phone);
        return phones;
    }
}
