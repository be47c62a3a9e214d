package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps the root, back button, switch and label; the title argument is not stored.
 */
public final class SwitchLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageButton backButton;

    public final SwitchCompat switchView;

    public final TextView labelView;

    public SwitchLayoutBinding(
            ConstraintLayout rootView,
            ImageButton backButton,
            SwitchCompat switchView,
            TextView titleView,
            TextView labelView
    ) {
        this.rootView = rootView;
        this.backButton = backButton;

        this.switchView = switchView;

        this.labelView = labelView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
