/*
 * Keeps typed references to a row with two SwitchCompat toggles and their on and off text views.
 * The constructor takes thirteen views and stores nine, and getRoot returns the outer
 * LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

public final class DoubleSwitchRowBinding implements ViewBinding {

    public final LinearLayout root;
    public final TextView edtLighteningOffOne;
    public final SwitchCompat switchLighteningOne;
    public final TextView edtLighteningOnOne;
    public final TextView edtLighteningOffTwo;
    public final TextView edtLighteningOnTwo;
    public final SwitchCompat switchLighteningTwo;
    public final TextView txtLighteningTwoState;
    public final TextView txtTurnOnOffOneState;

    /**
     * Parameter names do not match the fields they fill, so argument order decides the mapping.
     * The second argument becomes edtLighteningOffOne and the third edtLighteningOffTwo. The
     * ninth, tenth, twelfth and thirteenth arguments are dropped.
     */
    public DoubleSwitchRowBinding(LinearLayout newRoot, TextView newEqual, TextView newMainText, TextView newFirstLabel, TextView newSecondLabel, SwitchCompat newFirstToggle, SwitchCompat newSecondToggle, TextView newSubtitleText, TextView newLabelOne, TextView newLabelTwo, TextView newTitleText, TextView newLabelThree, TextView newLabelFour) {
        super();
        this.root = newRoot;
        this.edtLighteningOffOne = newEqual;
        this.edtLighteningOffTwo = newMainText;
        this.edtLighteningOnOne = newFirstLabel;
        this.edtLighteningOnTwo = newSecondLabel;
        this.switchLighteningOne = newFirstToggle;
        this.switchLighteningTwo = newSecondToggle;
        this.txtLighteningTwoState = newSubtitleText;
        this.txtTurnOnOffOneState = newTitleText;
    }

    @Override
    public View getRoot() {
        return root;
    }

}
