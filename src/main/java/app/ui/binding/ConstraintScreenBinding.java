/*
 * Holds typed references to the views of a ConstraintLayout screen, so callers can reach them
 * without looking up ids. The constructor receives fourteen views in a fixed order and keeps seven
 * of them in public final fields. getRoot returns the outermost ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintScreenBinding implements ViewBinding {

    public final ConstraintLayout constraintScreen;
    public final TextView titleText;
    public final ConstraintLayout bottomLayout;
    public final Button actionButton;
    public final ConstraintLayout leftLayout;
    public final LinearLayout btnMillionTwo;
    public final LinearLayout btnMillionTwoParent;

    /**
     * Arguments are matched by position, not by name: actionButton gets the second argument and
     * leftLayout the sixth. The three icons, both spaces, and the label and subtitle texts are
     * received but not stored, and nothing is checked for null.
     */
    public ConstraintScreenBinding(ConstraintLayout newRoot, Button newBtnMillionOne, ImageView newFirstIcon, ImageView newSecondIcon, ImageView newThirdIcon, ConstraintLayout newBtnMillionOneParent, LinearLayout newBtnMillionTwo, LinearLayout newBtnMillionTwoParent, Space newTopSpace, Space newBottomSpace, TextView newTvTitle, TextView newTvLabelTop, TextView newTvSubtitle, ConstraintLayout newBottomLayout) {
        super();
        this.constraintScreen = newRoot;
        this.actionButton = newBtnMillionOne;
        this.leftLayout = newBtnMillionOneParent;
        this.btnMillionTwo = newBtnMillionTwo;
        this.btnMillionTwoParent = newBtnMillionTwoParent;
        this.titleText = newTvTitle;
        this.bottomLayout = newBottomLayout;
    }

    @Override
    public View getRoot() {
        return constraintScreen;
    }

}
