package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds a screen with an action button and a tab strip above a ViewPager2.
 */
public final class PagerLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageButton actionButton;

    public final TabLayout tabLayout;

    public final ViewPager2 viewPager;

    public PagerLayoutBinding(
            LinearLayout rootView,
            ImageButton btnAction,
            TabLayout tabLayout,
            ViewPager2 viewPager
    ) {
        this.rootView = rootView;
        this.actionButton = btnAction;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
