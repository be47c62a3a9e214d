/*
 * Click handler shared by two SecureFragment buttons, where the mode given at construction picks
 * what a click starts. Both modes open ActivityUsersControl with a START_ACTIVITY_TYPE extra: mode
 * 1 with startActivity, and mode 0 through the fragment's resetLauncher so that SecureFragment
 * sees the result.
 */
package app.greenhouse.settings;

import android.content.Intent;
import android.view.View;

import ir.welnofen.greenhouse.ActivityUsersControl;

public final class UsersControlClickListener implements View.OnClickListener
{
    public final int mode;
    /**
     * Typed as Object but cast to SecureFragment on every click, so any other object fails there
     * with ClassCastException.
     */
    public final Object fragment;

    public UsersControlClickListener(final int paramInt,
                                     final Object paramObject)
    {
        mode = paramInt;
        fragment = paramObject;
    }

    @Override
    public final void onClick(View view)
    {
        final int i = mode;
        if (i != 0)
        {
            if (i != 1) {
                throw null;
            }
            final Intent intent = new Intent(((SecureFragment) fragment).requireActivity(), ActivityUsersControl.class);
            intent.putExtra("START_ACTIVITY_TYPE", "START_ACTIVITY_TYPE_USER_CONTROL");
            ((SecureFragment) fragment).startActivity(intent);
            return;
        }
        Intent intent = new Intent(((SecureFragment) fragment).requireActivity(), ActivityUsersControl.class);
        intent.putExtra("START_ACTIVITY_TYPE", "START_ACTIVITY_TYPE_RESET");
        ((SecureFragment) fragment).resetLauncher.launch(intent);
    }
}
