/*
 * Plain holder for a dialog's root LinearLayout, two buttons and two text views; it has no inflate
 * method, so the caller constructs it from views it already found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class CustomDialogBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final Button btnNo;

    public final Button btnYes;

    public final TextView description;

    public final TextView title;

    /**
     * Arguments are stored by position: the second goes to btnNo, the third to btnYes, the fourth
     * to description and the fifth to title.
     */
    public CustomDialogBinding(
            LinearLayout rootView,
            Button btnConfirm,
            Button btnCancel,
            TextView txtTitle,
            TextView txtMessage
    )
    {
        this.rootView = rootView;
        this.btnNo = btnConfirm;
        this.btnYes = btnCancel;
        this.description = txtTitle;
        this.title = txtMessage;
    }

    @Override
    public View getRoot()
    {
        return rootView;
    }


}
