package app.greenhouse.ui;

import android.database.Cursor;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.ui.callback.ResultListener;
import app.data.user.User;
import app.data.user.UserDao;
import app.data.user.UserDaoImpl;
import app.telephony.CustomToast;

import ir.welnofen.greenhouse.ActivityUsersControl;
import ir.welnofen.greenhouse.database.AppDatabase;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the add-user result. On success it stores the phone under the next free id and refreshes
 * the list. Otherwise it shows a custom toast.
 */
public final class AddUserCallback implements ResultListener {
    public final ActivityUsersControl activity;

    public AddUserCallback(ActivityUsersControl control) {
        activity = control;
    }

    @Override
    public void onResult(boolean added, String userPhone) {
        Intrinsics.checkNotNullParameter(userPhone, "userPhone");
        if (added) {
            Toast.makeText(activity.getApplicationContext(),
                    "کاربر افزوده شد!", 0).show();
            AppDatabase database = activity.database;
            UserDao userDao;
            if (database != null) {
                userDao = database.getDeviceDao();
            } else {
                userDao = null;
            }
            // Throws when the activity has no database, so nothing below runs without one.
            Intrinsics.checkNotNull(userDao);
            UserDaoImpl dao = (UserDaoImpl) userDao;
            // MAX(id) always returns one row. The 0 fallback only applies if no row is read, and
            // then the new user gets id 1.
            RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT MAX(id) FROM tbl_user", 0);
            dao.database.assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query(dao.database, statement, false, null);
            long maxId;
            try {
                maxId = cursor.moveToFirst() ? cursor.getLong(0) : 0L;
            } finally {
                // Closing in finally returns the cursor and the pooled statement even when reading
                // fails.
                cursor.close();
                statement.release();
            }
            // The new user gets the id after the current maximum
            int newId = (int) maxId + 1;
            AppDatabase database2 = activity.database;
            // The insert is skipped when the database or DAO is null, but the user is still added
            // to the in-memory list.
            if (database2 != null) {
                UserDao userDao2 = database2.getDeviceDao();
                if (userDao2 != null) {
                    User[] users = {new User(newId, userPhone)};
                    ((UserDaoImpl) userDao2).insert(users);
                }
            }
            // Example: if the highest stored id is 4, the new user gets 5 in both the table and
            // the list.
            activity.users.add(new User(Integer.valueOf(newId), userPhone));
            RecyclerView.Adapter adapter = activity.adapter;
            // The adapter must be set before a user is added; otherwise this throws an
            // uninitialized-property exception.
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            adapter.notifyDataSetChanged();
            activity.refreshList();
        } else {
            CustomToast toast = new CustomToast(activity);
            toast.messageText.setText("امکان افزودن کاربر وجود ندارد.\n" +
                    "تعداد کاربران مجاز تکمیل گردیده است.");
            toast.show();
        }
    }
}
