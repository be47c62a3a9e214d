/*
 * Binds the splash layout: a progress container, a progress bar, a message text and an image under
 * a ConstraintLayout root. inflate builds the layout without a parent and passes it to bind. bind
 * checks the four children in order and returns a binding that exposes only the root and the
 * message text, or throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ir.welnofen.greenhouse.R;

public final class ProgressLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView messageView;

    /**
     * txtMessage becomes messageView; the other three views are not stored.
     */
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


    /**
     * Inflates the splash layout (activity_splash) without a parent and binds it.
     */
    public static ProgressLayoutBinding inflate(LayoutInflater inflater)
    {
        View rootView = inflater.inflate(R.layout.activity_splash, null, false);
        return bind(rootView);
    }


    /**
     * Also usable on a root inflated elsewhere, provided it is a ConstraintLayout containing all
     * four ids.
     */
    public static ProgressLayoutBinding bind(View rootView)
    {
        int id;
        missingId:
        {
            id = R.id.layoutProgress;
            LinearLayout layoutProgress = rootView.findViewById(id);
            if (layoutProgress == null)
            {
                break missingId;
            }
            id = R.id.progressBar1;
            ProgressBar progressBar1 = rootView.findViewById(id);
            if (progressBar1 == null)
            {
                break missingId;
            }
            // The message text is found under R.id.txtLoading and reaches the constructor in its
            // txtMessage slot.
            id = R.id.txtLoading;
            TextView txtLoading = rootView.findViewById(id);
            if (txtLoading == null)
            {
                break missingId;
            }
            id = R.id.imageView;
            ImageView imageView = rootView.findViewById(id);
            if (imageView == null)
            {
                break missingId;
            }
            return new ProgressLayoutBinding(
                    (ConstraintLayout) rootView,
                    layoutProgress,
                    progressBar1,
                    txtLoading,
                    imageView
            );
        }

        // For example, when imageView is the only missing child, id still holds R.id.imageView
        // here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
