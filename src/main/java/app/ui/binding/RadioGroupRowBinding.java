package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a settings row with five radio options in one group, a description toggle, and title,
 * subtitle and description texts.
 */
public final class RadioGroupRowBinding implements ViewBinding {

    public final SwitchCompat descToggle;
    public final LinearLayout root;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView descText;
    public final RadioButton btnOptionFive;
    public final RadioButton btnOptionFour;
    public final RadioButton btnOptionOne;
    public final RadioButton btnOptionThree;
    public final RadioButton btnOptionTwo;
    public final RadioGroup optionsGroup;

    /**
     * Fields are filled by position, and several parameter names differ from the fields they fill.
     * Follow the assignment lines below, not the parameter names, to see which argument ends up in
     * which field.
     */
    public RadioGroupRowBinding(LinearLayout newRoot, TextView newSubtitleText, TextView newTitleText, RadioButton newBtnOptionFive, RadioButton newBtnOptionFour, RadioButton newBtnOptionOne, RadioButton newSwitchCompat, RadioButton newBtnOptionThree, RadioGroup newBtnOptionTwo, SwitchCompat newDescToggle, TextView newOptionsGroup, TextView newTextView, TextView newTextView2) {
        super();
        // The two trailing text views are accepted but not stored.
        this.root = newRoot;
        this.descText = newSubtitleText;
        this.subtitleText = newTitleText;
        this.btnOptionFive = newBtnOptionFive;
        this.btnOptionFour = newBtnOptionFour;
        this.btnOptionOne = newBtnOptionOne;
        this.btnOptionThree = newSwitchCompat;
        this.btnOptionTwo = newBtnOptionThree;
        this.optionsGroup = newBtnOptionTwo;
        this.descToggle = newDescToggle;
        this.titleText = newOptionsGroup;
    }

    /**
     * Returns the row's LinearLayout, which contains the radio group and the texts.
     */
    @Override
    public View getRoot() {
        return root;
    }

}
