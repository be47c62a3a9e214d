/*
 * Holder for a LinearLayout root and a title text view, set through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LinearLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView titleView;

    /**
     * itemDescription is accepted but not stored, so only titleView is reachable.
     */
    public LinearLayoutBinding(
            LinearLayout rootView,
            TextView titleView,
            TextView itemDescription
    ) {
        this.rootView = rootView;
        this.titleView = titleView;
    }


    @Override
    public View getRoot() {
        return rootView;
    }
}
