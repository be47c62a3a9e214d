/*
 * Holder for a scrolling screen rooted at a NestedScrollView, with a back button, a title, two
 * sections and a footer text, all passed in through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class ScrollLayoutBinding implements ViewBinding {
    public final NestedScrollView rootView;
    public final ImageButton backButton;
    public final TextView titleView;
    public final LinearLayoutCompat layoutFirst;
    public final LinearLayoutCompat layoutSecond;
    public final TextView footerView;

    /**
     * Every argument is stored: layout1 and layout2 become layoutFirst and layoutSecond, and
     * txtBottom becomes footerView.
     */
    public ScrollLayoutBinding(
            NestedScrollView rootView,
            ImageButton btnBack,
            TextView txtTitle,
            LinearLayoutCompat layout1,
            LinearLayoutCompat layout2,
            TextView txtBottom
    )
    {
        this.rootView = rootView;
        this.backButton = btnBack;
        this.titleView = txtTitle;
        this.layoutFirst = layout1;
        this.layoutSecond = layout2;
        this.footerView = txtBottom;
    }


    @Override
    public View getRoot()
    {
        return rootView;
    }

}
