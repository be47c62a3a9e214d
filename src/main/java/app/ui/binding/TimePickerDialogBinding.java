/*
 * Holds the views of a time-picker dialog: a title, a TimePicker, and cancel and OK buttons under
 * a LinearLayout root. The constructor stores all five, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.viewbinding.ViewBinding;

public final class TimePickerDialogBinding implements ViewBinding {

    public final LinearLayout root;
    public final Button cancelButton;
    public final Button okButton;
    public final TimePicker timePicker;
    public final TextView titleText;

    /**
     * The title comes before the picker in the argument list.
     */
    public TimePickerDialogBinding(LinearLayout newRoot, Button newCancelButton, Button newOkButton, TextView newTitleText, TimePicker newTimePicker) {
        super();
        this.root = newRoot;
        cancelButton = newCancelButton;
        okButton = newOkButton;
        timePicker = newTimePicker;
        titleText = newTitleText;
    }

    @Override
    public View getRoot() {
        return root;
    }

}
