/*
 * Binds the user-management layout: a reset button, a checkbox, two floating action buttons, a
 * progress bar, a RecyclerView, several text views and containers. inflate builds the layout
 * without a parent and checks fifteen child ids in a fixed order. It wraps the expiry text view in
 * a TextPairBinding and returns a binding exposing the views callers use. Any missing child ends
 * in an exception naming its resource id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.welnofen.greenhouse.R;

public final class MainContentBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final Button btnResetFactory;

    public final CheckBox checkBox;

    public final FloatingActionButton addButton;

    public final FloatingActionButton removeButton;

    public final TextPairBinding includeExpire;

    public final ProgressBar loader;

    public final RecyclerView userList;

    public final TextView warning;

    /**
     * Takes sixteen arguments in a fixed positional order that matches the call in inflate; only
     * the reset button, checkbox, both action buttons, expiry binding, progress bar, list and
     * warning text become fields.
     */
    public MainContentBinding(
            ConstraintLayout rootView,
            AppCompatTextView textView,
            Button btnAction,
            CheckBox chkBoxShow,
            FloatingActionButton fab,
            FloatingActionButton fab2,
            ImageView imageView,
            TextPairBinding pairRowBinding,
            ProgressBar progressBar,
            RecyclerView recyclerView,
            NestedScrollView scrollView,
            ConstraintLayout toolbar,
            Space space,
            TextView txtTitle,
            TextView rvItemIcon,
            TextView txtIsEmpty
    ) {
        this.rootView = rootView;

        this.btnResetFactory = btnAction;
        this.checkBox = chkBoxShow;
        this.addButton = fab;
        // removeButton receives whatever is passed as fab2, which inflate fills with the view
        // found under R.id.fabRefreshUsers.
        this.removeButton = fab2;

        this.includeExpire = pairRowBinding;
        this.loader = progressBar;
        this.userList = recyclerView;
        this.warning = txtIsEmpty;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates R.layout.activity_users_control and looks up each required child by id, throwing
     * with the name of the first one that is missing. The expiry notice is a single TextView, so
     * it is both halves of its TextPairBinding.
     */
    public static MainContentBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_users_control, null, false);
        int id;
        // The labeled block lets any failed lookup jump straight to the throw with id still set to
        // that lookup's resource id.
        missingId:
        {
            id = R.id.txtResetDesc;
            // findViewById's result is cast to the declared type at assignment, so a view of the
            // wrong type throws ClassCastException instead of reaching the missing-id throw.
            AppCompatTextView txtResetDesc = rootView.findViewById(id);
            if (txtResetDesc == null) {
                break missingId;
            }
            id = R.id.btnResetFactory;
            Button btnResetFactory = rootView.findViewById(id);
            if (btnResetFactory == null) {
                break missingId;
            }
            id = R.id.checkBox;
            CheckBox checkBox = rootView.findViewById(id);
            if (checkBox == null) {
                break missingId;
            }
            id = R.id.fabAddUser;
            FloatingActionButton fabAddUser = rootView.findViewById(id);
            if (fabAddUser == null) {
                break missingId;
            }
            id = R.id.fabRefreshUsers;
            FloatingActionButton fabRefreshUsers = rootView.findViewById(id);
            if (fabRefreshUsers == null) {
                break missingId;
            }
            id = R.id.imgResetWarning;
            ImageView imgResetWarning = rootView.findViewById(id);
            if (imgResetWarning == null) {
                break missingId;
            }
            id = R.id.includeExpire;
            TextView includeExpire = rootView.findViewById(id);
            if (includeExpire == null) {
                break missingId;
            }
            // Built before the remaining lookups, so a later missing view discards it along with
            // everything found so far.
            TextPairBinding includeExpireBinding = new TextPairBinding(includeExpire, includeExpire);
            id = R.id.loader;
            ProgressBar loader = rootView.findViewById(id);
            if (loader == null) {
                break missingId;
            }
            id = R.id.rvUsers;
            RecyclerView rvUsers = rootView.findViewById(id);
            if (rvUsers == null) {
                break missingId;
            }
            id = R.id.rootReset;
            NestedScrollView rootReset = rootView.findViewById(id);
            if (rootReset == null) {
                break missingId;
            }
            id = R.id.rootUser;
            ConstraintLayout rootUser = rootView.findViewById(id);
            if (rootUser == null) {
                break missingId;
            }
            id = R.id.space;
            Space space = rootView.findViewById(id);
            if (space == null) {
                break missingId;
            }
            id = R.id.txtUsersTitle;
            TextView txtUsersTitle = rootView.findViewById(id);
            if (txtUsersTitle == null) {
                break missingId;
            }
            id = R.id.txtResetTitle;
            TextView txtResetTitle = rootView.findViewById(id);
            if (txtResetTitle == null) {
                break missingId;
            }
            id = R.id.warning;
            TextView warning = rootView.findViewById(id);
            if (warning == null) {
                break missingId;
            }
            // The argument order must match the constructor exactly; several arguments share a
            // type, so a swap would compile but bind the wrong view. For example, txtUsersTitle,
            // txtResetTitle and warning are all TextViews in the last three slots.
            return new MainContentBinding((ConstraintLayout) rootView, txtResetDesc, btnResetFactory,
                    checkBox, fabAddUser, fabRefreshUsers, imgResetWarning, includeExpireBinding, loader,
                    rvUsers, rootReset, rootUser, space, txtUsersTitle, txtResetTitle, warning);
        }

        // Converts the failing id to its full resource name, for example one ending in id/rvUsers
        // when the list is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
