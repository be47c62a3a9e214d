/*
 * Holder for a form layout: a LinearLayoutCompat root, a submit button, a label, an input field
 * and two container layouts, all passed in through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class FormLayoutBinding implements ViewBinding {
    public  final LinearLayoutCompat rootView;

    public  final Button submitButton;

    public  final TextView labelView;

    public  final EditText inputField;

    public  final LinearLayout extraLayout;

    public  final LinearLayoutCompat buttonRow;

    /**
     * Maps btnConfirm to submitButton, txtTitle to labelView, edtInput to inputField, layoutBottom
     * to extraLayout and layoutButton to buttonRow; title2 is not stored.
     */
    public FormLayoutBinding(
            LinearLayoutCompat rootView,
            Button btnConfirm,
            TextView txtTitle,
            EditText edtInput,
            LinearLayout layoutBottom,
            LinearLayoutCompat layoutButton,
            TextView title2
    ) {
        this.rootView = rootView;
        this.submitButton = btnConfirm;
        this.labelView = txtTitle;
        this.inputField = edtInput;
        this.extraLayout = layoutBottom;
        this.buttonRow = layoutButton;
    }
    @Override
    public View getRoot() {
        return rootView;
    }

}
