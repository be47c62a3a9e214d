/*
 * Holds typed references to a row that combines a SwitchCompat, a RadioGroup with five
 * RadioButtons, and several text views. The constructor takes thirteen views and keeps eleven, and
 * getRoot returns the outer LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

public final class RadioGroupRowBinding implements ViewBinding {

    public final SwitchCompat switchInfrared;
    public final LinearLayout root;
    public final TextView edtTurnInfraredOn;
    public final TextView txtInfraredState;
    public final TextView edtTurnInfraredOff;
    public final RadioButton rbInfrared1;
    public final RadioButton rbInfrared2;
    public final RadioButton rbInfrared3;
    public final RadioButton rbInfrared4;
    public final RadioButton rbInfrared5;
    public final RadioGroup rgInfrared;

    /**
     * Fields follow argument position, not parameter names. rbInfrared1 receives newBtnOptionFive,
     * rbInfrared4 receives the RadioButton named newSwitchCompat, rgInfrared receives
     * newBtnOptionTwo, and switchInfrared receives newDescToggle. The last two TextViews are not
     * stored.
     */
    public RadioGroupRowBinding(LinearLayout newRoot, TextView newSubtitleText, TextView newTitleText, RadioButton newBtnOptionFive, RadioButton newBtnOptionFour, RadioButton newBtnOptionOne, RadioButton newSwitchCompat, RadioButton newBtnOptionThree, RadioGroup newBtnOptionTwo, SwitchCompat newDescToggle, TextView newOptionsGroup, TextView newTextView, TextView newTextView2) {
        super();
        this.root = newRoot;
        this.edtTurnInfraredOff = newSubtitleText;
        this.edtTurnInfraredOn = newTitleText;
        this.rbInfrared1 = newBtnOptionFive;
        this.rbInfrared2 = newBtnOptionFour;
        this.rbInfrared3 = newBtnOptionOne;
        this.rbInfrared4 = newSwitchCompat;
        this.rbInfrared5 = newBtnOptionThree;
        this.rgInfrared = newBtnOptionTwo;
        this.switchInfrared = newDescToggle;
        this.txtInfraredState = newOptionsGroup;
    }

    @Override
    public View getRoot() {
        return root;
    }

}
