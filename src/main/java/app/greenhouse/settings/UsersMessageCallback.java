/*
 * Interprets the SMS reply to SecureFragment's /UI/ request and updates the local user table and
 * screen. A reply starting with /UI/ replaces the table with the names it lists and shows the user
 * panel; /ACCESS/ERROR/ empties the table, hides the panel and switches to an admin-only notice;
 * any other reply calls G.showMismatchDialog. Every branch ends by cancelling the fragment's
 * loading dialog.
 */
package app.greenhouse.settings;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import ir.welnofen.greenhouse.R;
import ir.welnofen.greenhouse.core.G;
import ir.welnofen.greenhouse.database.AppDatabase;

import app.dialog.LoadingDialog;
import app.data.user.User;
import app.data.user.UserDao;
import app.data.user.UserDaoImpl;
import app.ui.binding.ConstraintScreenBinding;
import app.ui.callback.TextListener;

import java.util.Collection;
import java.util.List;

import kotlin.text.StringsKt;

public final class UsersMessageCallback implements TextListener
{
    public final SecureFragment fragment;
    public UsersMessageCallback(final SecureFragment paramFragment)
    {
        super();
        fragment = paramFragment;
    }
    @Override public void onMessage(final String msg)
    {
        if (msg.startsWith("/UI/"))
        {
            final FragmentActivity activity = fragment.requireActivity();
            final UserDaoImpl deviceDao = (UserDaoImpl) AppDatabase.getInstance(activity)
                    .getDeviceDao();
            // deleteAll runs first, so the table ends up holding exactly the names in this reply,
            // and users from an earlier reply that are missing now are dropped.
            deviceDao.deleteAll();
            // Example: "/UI/a/b/" splits into "", "UI", "a", "b", ""; the empty pieces and the UI
            // tag are skipped, so users a and b are inserted. A bare "/UI/" inserts nobody but
            // still shows the panel, and a name that is literally UI is never stored.
            final List < String > statusArray = StringsKt.split(msg, new String[] {"/"}, false, 0);
            int i = 0;
            for (int size = statusArray.size(); i < size; ++i)
            {
                if (statusArray.get(i).equals("UI") || statusArray.get(i).equals(
                        ""
                )) continue;
                deviceDao.insert(new User(null, statusArray.get(i)));
            }
            final ConstraintScreenBinding binding = fragment.binding;
            // These visibility settings match what onViewCreated applies when the table is already
            // non-empty, so the screen looks the same after it is reopened.
            final ViewGroup rootControlPanel = binding.leftLayout;
            rootControlPanel.setVisibility(View.VISIBLE);
            final ConstraintScreenBinding binding2 = fragment.binding;
            final ViewGroup warning = binding2.bottomLayout;
            warning.setVisibility(View.GONE);
        }
        else if (msg.equals("/ACCESS/ERROR/"))
        {
            Collection < User > users = null;
            if (fragment.userDao != null)
            {
                final UserDao userDao = fragment.userDao;
                users = ((UserDaoImpl) userDao).getAll();
            }
            if (!users.isEmpty())
            {
                final UserDao userDao2 = fragment.userDao;
                if (userDao2 != null) {
                    ((UserDaoImpl) userDao2).deleteAll();
                }
            }
            final ConstraintScreenBinding binding3 = fragment.binding;
            final ViewGroup rootControlPanel = binding3.leftLayout;
            if (rootControlPanel.getVisibility() == View.VISIBLE)
            {
                final ConstraintScreenBinding binding4 = fragment.binding;
                final ViewGroup rootControlPanel2 = binding4.leftLayout;
                rootControlPanel2.setVisibility(View.GONE);
            }
            final ConstraintScreenBinding binding5 = fragment.binding;
            final TextView titleText = binding5.titleText;
            titleText.setText(fragment.getString(R.string.persian_secure_only_admin));
            final ConstraintScreenBinding binding6 = fragment.binding;
            final TextView titleText2 = binding6.titleText;
            final int sdkInt = Build.VERSION.SDK_INT;
            // getColor(int, Theme) exists from API 23; older releases use the one-argument form,
            // and both resolve red_600.
            titleText2.setTextColor(sdkInt >= 23
                    ? fragment.getResources()
                    .getColor(R.color.red_600, null)
                    : fragment.getResources()
                            .getColor(R.color.red_600));
            final ConstraintScreenBinding binding7 = fragment.binding;
            final Button actionButton = binding7.actionButton;
            // INVISIBLE rather than GONE keeps the button's space in the layout while stopping
            // further requests from it.
            actionButton.setVisibility(View.INVISIBLE);
            final FragmentActivity activity = fragment.requireActivity();
            G.showNoAccessDialog(activity);
        }
        else
        {
            final FragmentActivity activity = fragment.requireActivity();
            G.showMismatchDialog(activity);
        }
        // Reached after every branch, so the dialog is cancelled whatever the reply; this is the
        // dialog created by the latest click.
        final LoadingDialog loadingDialog = fragment.loadingDialog;
        loadingDialog.cancelLoading();
    }
}
