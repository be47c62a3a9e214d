package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps the root and the message text; the progress bar, container and image are not kept.
 */
public final class ProgressLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView messageView;

    public ProgressLayoutBinding(
            ConstraintLayout rootView,
            LinearLayout layoutProgress,
            ProgressBar progressBar1,
            TextView txtMessage,
            ImageView imageView
    )
    {
        this.rootView = rootView;
        this.messageView = txtMessage;
    }


    @Override
    public View getRoot()
    {
        return rootView;
    }
}
