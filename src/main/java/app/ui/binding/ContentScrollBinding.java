package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the views of a scrolling content screen. The root is a FrameLayout that wraps the scroll
 * view, the status bar and the footer.
 */
public final class ContentScrollBinding implements ViewBinding {

    public final Button actionButton;
    public final ImageButton backButton;
    public final Space bottomSpace;
    public final CardView cardView;
    public final LinearLayout contentLayout;
    public final EditText etMain;
    public final FloatingActionButton floatingButton;
    public final ConstraintLayout footerLayout;
    public final ImageView iconImage;
    public final ImageView image;
    public final TextView mainText;
    public final ImageButton menuButton;
    public final NestedScrollView scrollView;
    public final TextView secondaryLabel;
    public final TextView secondaryValue;
    public final ConstraintLayout statusBar;
    public final AppCompatTextView statusText;
    public final Spinner spinner;
    public final Button submitButton;
    public final TextView titleText;
    public final FrameLayout root;

    /**
     * Several views passed in are not kept: the subtitle, header image and layouts, body layout,
     * top and middle spaces, and seven captions. Callers still have to supply them in this order
     * so that every kept argument lines up with its field.
     */
    public ContentScrollBinding(FrameLayout newRoot, Button newActionButton, ImageButton newBackButton, ImageButton newMenuButton, Button newSubmitButton, TextView newTitleText, TextView newSubtitleText, TextView newSecondaryLabel, EditText newEtMain, FloatingActionButton newFloatingButton, ImageView newHeaderImage, ImageView newImage, LinearLayout newHeaderLayout, CardView newCardView, ConstraintLayout newStatusBar, LinearLayout newBodyLayout, NestedScrollView newScrollView, LinearLayout newContentLayout, ConstraintLayout newFooterLayout, ImageView newIconImage, Space newTopSpace, Space newMiddleSpace, Space newBottomSpace, Spinner newSpinner, TextView newFirstCaption, TextView newSecondCaption, TextView newThirdCaption, AppCompatTextView newStatusText, TextView newMainText, TextView newSecondaryValue, TextView newFourthCaption, TextView newFifthCaption, TextView newSixthCaption, TextView newSeventhCaption) {
        super();
        // The root is stored first so that getRoot has a value even if a later assignment is
        // reordered.
        this.root = newRoot;
        this.actionButton = newActionButton;
        this.backButton = newBackButton;
        this.menuButton = newMenuButton;
        this.submitButton = newSubmitButton;
        this.titleText = newTitleText;
        this.secondaryLabel = newSecondaryLabel;
        this.etMain = newEtMain;
        this.floatingButton = newFloatingButton;
        this.image = newImage;
        this.cardView = newCardView;
        this.statusBar = newStatusBar;
        this.scrollView = newScrollView;
        this.contentLayout = newContentLayout;
        this.footerLayout = newFooterLayout;
        this.iconImage = newIconImage;
        this.bottomSpace = newBottomSpace;
        this.spinner = newSpinner;
        this.statusText = newStatusText;
        this.mainText = newMainText;
        this.secondaryValue = newSecondaryValue;
    }

    /**
     * Returns the outer FrameLayout, not the scroll view, so anything attached here wraps the
     * whole screen.
     */
    @Override
    public View getRoot() {
        return root;
    }

}
