/*
 * Binds the main layout, a LinearLayout holding an action button, a TabLayout and a ViewPager2.
 * inflate looks up the three children with nested null checks. It returns a binding only when all
 * three are present, and otherwise throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import ir.welnofen.greenhouse.R;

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

    /**
     * Inflates R.layout.activity_main and looks up each required child by id, throwing with the
     * name of the first one that is missing.
     */
    public static PagerLayoutBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_main, null, false);
        int id;
        // id is reassigned before each lookup, so on failure it holds the missing view's id; for
        // example, if tabLayout is absent, the viewPager lookup never runs and id stays
        // R.id.tabLayout.
        id = R.id.btnAction;
        ImageButton btnAction = rootView.findViewById(id);
        if (btnAction != null) {
            id = R.id.tabLayout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout != null) {
                id = R.id.viewPager;
                ViewPager2 viewPager = rootView.findViewById(id);
                if (viewPager != null) {
                    return new PagerLayoutBinding((LinearLayout) rootView, btnAction, tabLayout, viewPager);
                }
            }
        }

        // Reached only when one of the nested checks fails.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
