/*
 * Holder for a LinearLayout root and four label text views, built only through its constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class DetailLayoutBinding implements ViewBinding {
    public  final LinearLayout rootView;
    public  final TextView labelOne;
    public  final TextView labelTwo;
    public  final TextView labelThree;
    public  final TextView labelFour;

    /**
     * Stores rootView and labelOne to labelFour by parameter name; the four caption arguments are
     * not kept, so captions cannot be reached through this binding.
     */
    public DetailLayoutBinding(
            LinearLayout rootView,
            TextView labelOne,
            TextView labelTwo,
            TextView captionOne,
            TextView labelThree,
            TextView labelFour,
            TextView captionTwo,
            TextView captionThree,
            TextView captionFour
    ) {
        this.rootView = rootView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
    }


    @Override
    public View getRoot()
    {
        return rootView;
    }
}
