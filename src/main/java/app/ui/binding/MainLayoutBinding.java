/*
 * Holder for a ConstraintLayout screen with a back button, six guidelines, a title and five
 * LinearLayoutCompat sections; it has no inflate, so callers pass the views in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

public final class MainLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageButton backButton;
    public final LinearLayoutCompat layoutFirst;
    public final LinearLayoutCompat layoutSecond;
    public final LinearLayoutCompat layoutThird;
    public final LinearLayoutCompat layoutFourth;
    public final LinearLayoutCompat layoutFifth;

    /**
     * Guidelines arrive in the order guide6, guide4, guide3, guide5, guide2, guide1 and, like
     * txtTitle, are not stored; only the back button and the five sections become fields. txtTitle
     * sits between layoutThird and layoutFourth in the parameter list.
     */
    public MainLayoutBinding(
            ConstraintLayout rootView,
            ImageButton backButton,
            Guideline guide6,
            Guideline guide4,
            Guideline guide3,
            Guideline guide5,
            Guideline guide2,
            Guideline guide1,
            LinearLayoutCompat layoutFirst,
            LinearLayoutCompat layoutSecond,
            LinearLayoutCompat layoutThird,
            TextView txtTitle,
            LinearLayoutCompat layoutFourth,
            LinearLayoutCompat layoutFifth
    ) {
        this.rootView = rootView;
        this.backButton = backButton;

        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.layoutFourth = layoutFourth;
        this.layoutFifth = layoutFifth;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
