/*
 * Holder for a loading dialog's root LinearLayout and its message text view, built through its
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class DialogLoadingBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView messageView;

    /**
     * Only txtMessage becomes messageView; the progress bar and labelText are not stored.
     */
    public DialogLoadingBinding(
            LinearLayout rootView,
            ProgressBar progressBar,
            TextView labelText,
            TextView txtMessage
    ) {
        this.rootView = rootView;
        this.messageView = txtMessage;
    }


    @Override
    public View getRoot() {
        return rootView;
    }
}
