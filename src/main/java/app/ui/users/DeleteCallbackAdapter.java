/*
 * Forwards a delete dialog's result to the adapter's listener, adding the position value captured
 * when the dialog was opened.
 */
package app.ui.users;

import app.ui.callback.ResultListener;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteCallbackAdapter implements ResultListener {
    public final UserListAdapter adapter;

    public final int position;

    public DeleteCallbackAdapter(UserListAdapter userListAdapter, int position) {
        this.adapter = userListAdapter;
        this.position = position;
    }

    @Override
    public void onResult(boolean deleted, String userPhone) {
        // Throws on a null phone before the listener is called.
        Intrinsics.checkNotNullParameter(userPhone, "userPhone");
        this.adapter.listener.onUserAction(deleted, position, userPhone);
    }
}
