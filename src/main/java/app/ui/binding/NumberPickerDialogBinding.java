/*
 * Gives typed access to a dialog's views: a title, a HorizontalNumberPicker, a
 * HorizontalNumpickerDouble, and cancel and confirm buttons. All sit under a LinearLayoutCompat
 * root that getRoot returns, and the constructor stores all six views it receives.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import ir.welnofen.greenhouse.customviews.HorizontalNumberPicker;
import ir.welnofen.greenhouse.customviews.HorizontalNumpickerDouble;

public final class NumberPickerDialogBinding implements ViewBinding {

    public final LinearLayoutCompat root;
    public final Button btnCancel;
    public final Button btnConfirm;
    public final HorizontalNumpickerDouble hnpDouble;
    public final HorizontalNumberPicker hnpInt;
    public final TextView hnpTitle;

    /**
     * The negative-named button becomes btnCancel and the positive-named one btnConfirm. Swapping
     * those two arguments would swap which field each button lands in.
     */
    public NumberPickerDialogBinding(LinearLayoutCompat newRoot, Button newNegativeButton, Button newPositiveButton, HorizontalNumpickerDouble newDoublePicker, HorizontalNumberPicker newNumberPicker, TextView newTitleText) {
        super();
        this.root = newRoot;
        btnCancel = newNegativeButton;
        btnConfirm = newPositiveButton;
        hnpDouble = newDoublePicker;
        hnpInt = newNumberPicker;
        hnpTitle = newTitleText;
    }

    @Override
    public View getRoot() {
        return root;
    }

}
