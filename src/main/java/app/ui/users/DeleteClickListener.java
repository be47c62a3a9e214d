/*
 * Click handler for a user row; it opens a DeleteDialog for that user's phone and routes the
 * dialog's result through a DeleteCallbackAdapter.
 */
package app.ui.users;

import android.view.View;

import app.data.user.User;
import app.dialog.DeleteDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteClickListener implements View.OnClickListener {
    public final UserListAdapter adapter;
    public final User user;

    public DeleteClickListener(UserListAdapter userListAdapter, User user) {
        this.adapter = userListAdapter;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        UserListAdapter userListAdapter = this.adapter;
        Integer id = user.id;
        // The user must have an id; a null id throws before any dialog is shown.
        Intrinsics.checkNotNull(id);
        int intValue = id;
        String phone = user.phone;
        userListAdapter.getClass();

        // The user's id is what DeleteCallbackAdapter receives as its position argument, so
        // onUserAction gets the id in that slot.
        new DeleteDialog(userListAdapter.activity, phone, new DeleteCallbackAdapter(userListAdapter,
                intValue)).show(userListAdapter.activity.getSupportFragmentManager(), null);
    }
}
