/*
 * Reacts to a text reply on the users screen. A message containing "/UI/" replaces the stored
 * users with the names it lists. The exact text "/ACCESS/ERROR/" clears the stored users, hides
 * the user and reset sections and shows a warning and the no-access dialog. Any other text shows
 * the mismatch dialog. Every branch ends by hiding the expired-data notice and cancelling the
 * loading dialog.
 */
package app.greenhouse.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.ui.callback.TextListener;
import app.data.user.User;
import app.data.user.UserDao;
import app.data.user.UserDaoImpl;
import app.dialog.LoadingDialog;

import ir.welnofen.greenhouse.ActivityUsersControl;
import ir.welnofen.greenhouse.R;
import ir.welnofen.greenhouse.core.G;
import ir.welnofen.greenhouse.database.AppDatabase;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class ServiceMessageHandler implements TextListener {

    public final ActivityUsersControl activity;
    public final LoadingDialog presenter;

    public ServiceMessageHandler(ActivityUsersControl activity, LoadingDialog presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    @Override
    public void onMessage(String msg) {
        UserDao deviceDao;
        // contains rather than equals is used, so a reply with "/UI/" anywhere in it takes this
        // branch.
        if (msg.contains("/UI/")) {
            // Replace the stored users with the ones listed in the message
            deviceDao = AppDatabase.getInstance(activity).getDeviceDao();
            UserDaoImpl userDaoImpl = (UserDaoImpl) deviceDao;
            List<User> persistedUsers = userDaoImpl.getAll();
            // The old rows are taken out of the activity's in-memory list before they are deleted,
            // so the list does not keep them next to the new ones.
            if (!persistedUsers.isEmpty()) {
                Collection mUsers = activity.users;
                if (mUsers != null && !mUsers.isEmpty()) {
                    activity.users.removeAll(userDaoImpl.getAll());
                }
            }
            userDaoImpl.deleteAll();
            // A limit of -1 keeps trailing empty parts; "/UI/a/b/" splits into "", "UI", "a", "b",
            // "" and only a and b become users.
            List<String> indexedUsers = Arrays.asList(msg.split("/", -1));
            int size = indexedUsers.size();
            for (int i = 0; i < size; i++) {
                if (!"UI".equals(indexedUsers.get(i)) && !"".equals(indexedUsers.get(i))) {
                    // One row is inserted per remaining token, and the shown code does not skip
                    // repeated names.
                    userDaoImpl.insert(new User(null, indexedUsers.get(i)));
                }
            }
            // The list is refilled from the database rather than from the tokens, and then the
            // view is redrawn.
            activity.users.addAll(userDaoImpl.getAll());
            activity.refreshList();
        } else if (msg.equals("/ACCESS/ERROR/")) {
            AppDatabase appDatabase = activity.database;
            List<User> appDatabaseUserList = null;
            if (appDatabase != null && (deviceDao = appDatabase.getDeviceDao()) != null) {
                appDatabaseUserList = ((UserDaoImpl) deviceDao).getAll();
            }
            if (!appDatabaseUserList.isEmpty()) {
                AppDatabase appDatabase1 = activity.database;
                if (appDatabase1 != null && (deviceDao = appDatabase1.getDeviceDao()) != null) {
                    UserDaoImpl userDaoImpl1 = (UserDaoImpl) deviceDao;
                    userDaoImpl1.deleteAll();
                }
            }
            // Both content sections are hidden and the warning is made visible, so the screen
            // shows only the warning text.
            ConstraintLayout rootUser = activity.findViewById(R.id.rootUser);
            NestedScrollView rootReset = activity.findViewById(R.id.rootReset);

            if (rootUser.getVisibility() == View.VISIBLE) rootUser.setVisibility(View.GONE);
            if (rootReset.getVisibility() == View.VISIBLE) rootReset.setVisibility(View.GONE);

            if (activity.mBinding.warning.getVisibility() == View.GONE || activity.mBinding.warning.getVisibility() == View.INVISIBLE) {
                activity.mBinding.warning.setVisibility(View.VISIBLE);
            }
            activity.mBinding.warning.setText("\u062a\u0646\u0647\u0627 \u0645\u062f\u06cc\u0631\u06cc\u062a \u0628\u0647 \u0627\u06cc\u0646 \u0628\u062e\u0634 \u062f\u0633\u062a\u0631\u0633\u06cc \u062f\u0627\u0631\u062f!");


            G.showNoAccessDialog(activity);
        } else {
            G.showMismatchDialog(activity);
        }

        // This runs after every branch, including the mismatch case.
        activity.getBinding(activity).includeExpire.txtExpiredData.setVisibility(View.GONE);
        presenter.cancelLoading();
    }

}
