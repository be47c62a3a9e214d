package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps the root and the action button; the two layouts and the title are not kept.
 */
public final class ButtonLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageButton actionButton;
    public ButtonLayoutBinding(
            ConstraintLayout rootView,
            ImageButton btnAction,
            LinearLayoutCompat layout1,
            LinearLayoutCompat layout2,
            TextView txtTitle
    ) {
        this.rootView = rootView;
        this.actionButton = btnAction;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
