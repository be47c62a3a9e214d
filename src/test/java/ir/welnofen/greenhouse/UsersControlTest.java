package ir.welnofen.greenhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

import app.data.user.User;
import app.data.user.UserDaoImpl;
import app.dialog.AddUserDialog;
import app.dialog.DeleteDialog;
import ir.welnofen.greenhouse.database.AppDatabase;

/** ActivityUsersControl lists, adds, deletes and refreshes the device's users. */
public class UsersControlTest extends AppTestBase {
    /**
     * Full 13-character numbers, as stored in the table and shown in the list.
     */
    private static final String FIRST = "+989121111111";
    private static final String SECOND = "+989122222222";
    /**
     * Compared exactly, including the trailing newline.
     */
    private static final String LIMIT = "امکان افزودن کاربر وجود ندارد.\nتعداد کاربران مجاز تکمیل گردیده است.\n";

    private ActivityUsersControl control;

    @Before
    public void twoStoredUsers() {
        loggedIn();
        // A null id lets the table assign one, giving 1 and 2 here; later asserts depend on that
        // order.
        dao().insert(new User(null, FIRST), new User(null, SECOND));
        control = launch(ActivityUsersControl.class, new Intent(app, ActivityUsersControl.class)
                .putExtra("START_ACTIVITY_TYPE", "START_ACTIVITY_TYPE_USER_CONTROL")).get();
    }

    @Test
    public void listAddDeleteAndRefresh() {
        String list = texts(control.mBinding.userList);
        assertTrue(list, list.contains(FIRST) && list.contains(SECOND));

        // add: the next id after the two stored users
        addUser("9351112233");
        // Ten digits typed become the number sent with a +98 prefix.
        assertEquals("/NU/+989351112233/", device.lastReceived());
        device.reply("/NU/OK/");
        idle(1);
        // The new user gets id 3, after the two stored users.
        assertTrue(dao().getAll().contains(new User(3, "+989351112233")));
        assertTrue(texts(control.mBinding.userList).contains("+989351112233"));
        assertNull(dialog(AddUserDialog.class));

        // delete the first one, after asking
        row(FIRST).findViewById(R.id.delete).performClick();
        idle(1);
        DeleteDialog ask = dialog(DeleteDialog.class);
        // The question starts with the number itself, followed by a newline.
        assertTrue(((TextView) ask.getView().findViewById(R.id.description)).getText().toString().startsWith(FIRST + "\n"));
        ask.getView().findViewById(R.id.yes).performClick();
        assertEquals("/DU/" + FIRST + "/", device.lastReceived());
        device.reply("/DU/OK/");
        idle(1);
        // Deleting id 1 leaves the other ids as they were; nothing is renumbered.
        assertEquals(List.of(new User(2, SECOND), new User(3, "+989351112233")), dao().getAll());
        assertFalse(texts(control.mBinding.userList).contains(FIRST));
        assertNull(dialog(DeleteDialog.class));

        // refresh: the device's list replaces the shown one
        control.mBinding.removeButton.performClick();
        idle(1);
        assertEquals("/UI/", device.lastReceived());
        device.reply("/UI/+989124444444/+989125555555/");
        idle(1);
        list = texts(control.mBinding.userList);
        assertEquals(2, control.mBinding.userList.getAdapter().getItemCount());
        assertTrue(list, list.contains("+989124444444") && list.contains("+989125555555") && !list.contains(SECOND));
        // Only the device's two numbers remain; the stored ones are dropped.
        assertEquals(2, dao().getAll().size());
        assertEquals(View.GONE, control.mBinding.includeExpire.txtExpiredData.getVisibility());
    }

    @Test
    public void addRefusesAWrongNumberAndReportsTheLimit() {
        // Nine digits, and ten digits starting with 8: both are refused before anything is sent.
        for (String wrong : new String[]{"912111222", "8121112222"}) {
            addUser(wrong);
            EditText input = dialog(AddUserDialog.class).getView().findViewById(R.id.edtUserNumber);
            assertEquals("شماره موبایل صحیح نمی\u200Cباشد!", String.valueOf(input.getError()));
            assertNull(device.lastReceived());
            // Dismissed so the next addUser opens a fresh form.
            dialog(AddUserDialog.class).dismiss();
            idle(1);
        }

        addUser("9351112233");
        device.reply("/NU/ERROR/");
        idle(1);
        // Error on add: the stored list and the shown list both stay at two.
        assertEquals(LIMIT, toast());
        assertEquals(2, dao().getAll().size());
        assertEquals(2, control.mBinding.userList.getAdapter().getItemCount());
    }

    @Test
    public void deleteErrorKeepsTheUser() {
        row(SECOND).findViewById(R.id.delete).performClick();
        idle(1);
        dialog(DeleteDialog.class).getView().findViewById(R.id.yes).performClick();
        device.reply("/DU/ERROR/");
        idle(1);
        assertEquals("حذف کاربر انجام نشد!\nمجدد سعی کنید...\n", toast());
        assertEquals(2, dao().getAll().size());
        assertTrue(texts(control.mBinding.userList).contains(SECOND));
        assertNull(dialog(DeleteDialog.class));
    }

    @Test
    public void cancellingAnUnansweredDeleteClosesTheDialog() {
        row(SECOND).findViewById(R.id.delete).performClick();
        idle(1);
        dialog(DeleteDialog.class).getView().findViewById(R.id.yes).performClick();
        idle(1);
        dialog(DeleteDialog.class).getView().findViewById(R.id.txtCancelDialog).performClick();
        idle(1);
        assertNull(dialog(DeleteDialog.class));
        // An OK that arrives after the cancel must not delete the user.
        device.reply("/DU/OK/");
        assertEquals(2, dao().getAll().size());
    }

    @Test
    public void accessErrorHidesTheListsForTheManagerOnly() {
        control.mBinding.removeButton.performClick();
        idle(1);
        device.reply("/ACCESS/ERROR/");
        idle(1);
        assertEquals(View.GONE, control.findViewById(R.id.rootUser).getVisibility());
        assertEquals(View.GONE, control.findViewById(R.id.rootReset).getVisibility());
        assertEquals(View.VISIBLE, control.mBinding.warning.getVisibility());
        assertEquals("تنها مدیریت به این بخش دسترسی دارد!", control.mBinding.warning.getText().toString());
        assertEquals("شما به این بخش دسترسی ندارید.\n", toast());
        // The access error also empties the stored users.
        assertTrue(dao().getAll().isEmpty());
    }

    private void addUser(String number) {
        // Reuses a form that is still open, as after a refused number.
        if (dialog(AddUserDialog.class) == null) {
            control.mBinding.addButton.performClick();
            idle(1);
        }
        View form = dialog(AddUserDialog.class).getView();
        ((EditText) form.findViewById(R.id.edtUserNumber)).setText(number);
        form.findViewById(R.id.btnAdd).performClick();
        idle(1);
    }

    private View row(String phone) {
        ViewGroup list = control.mBinding.userList;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.user)).getText().toString().equals(phone)) return row;
        }
        // Fails the test instead of returning null, so a missing row shows its number.
        throw new AssertionError("no row for " + phone);
    }

    /**
     * Null when no dialog of that class is attached.
     */
    private <T extends DialogFragment> T dialog(Class<T> cls) {
        for (Fragment f : control.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        return null;
    }

    private UserDaoImpl dao() {
        return (UserDaoImpl) AppDatabase.getInstance(app).getDeviceDao();
    }
}
