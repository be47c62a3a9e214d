package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a dialog layout with a title, a message and confirm and cancel buttons.
 */
public final class ActionLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final Button confirmButton;

    public final Button cancelButton;

    public final TextView titleView;

    public final TextView messageView;

    public ActionLayoutBinding(
            LinearLayout rootView,
            Button btnConfirm,
            Button btnCancel,
            TextView txtTitle,
            TextView txtMessage
    )
    {
        this.rootView = rootView;
        this.confirmButton = btnConfirm;
        this.cancelButton = btnCancel;
        this.titleView = txtTitle;
        this.messageView = txtMessage;
    }

    @Override
    public View getRoot()
    {
        return rootView;
    }


}
