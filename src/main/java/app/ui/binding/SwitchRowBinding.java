/*
 * Holds typed references to a row with a SwitchCompat toggle, its title, subtitle and hint texts,
 * and two interaction-space texts. The constructor receives eleven views and keeps seven, and
 * getRoot returns the root LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

public final class SwitchRowBinding implements ViewBinding {

    public final LinearLayout root;
    public final TextView hintText;
    public final TextView interactionSpaceOne;
    public final TextView interactionSpaceTwo;
    public final TextView subtitleText;
    public final TextView titleText;
    public final SwitchCompat toggle;

    /**
     * The four label arguments between the toggle and the title are received but not stored, so
     * titleText comes from the eleventh argument.
     */
    public SwitchRowBinding(LinearLayout newRoot, TextView newHintText, TextView newInteractionSpaceOne, TextView newInteractionSpaceTwo, TextView newSubtitleText, SwitchCompat newToggle, TextView newLabelOne, TextView newLabelTwo, TextView newLabelThree, TextView newLabelFour, TextView newTitleText) {
        super();
        this.root = newRoot;
        this.hintText = newHintText;
        this.interactionSpaceOne = newInteractionSpaceOne;
        this.interactionSpaceTwo = newInteractionSpaceTwo;
        this.subtitleText = newSubtitleText;
        this.toggle = newToggle;
        this.titleText = newTitleText;
    }

    @Override
    public View getRoot() {
        return root;
    }

}
