/*
 * Feeds a ViewPager2 from a fixed list of fragments: the page count is the list size, and each
 * position returns the fragment stored at that index.
 */
package app.ui.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class PageFragmentAdapter extends FragmentStateAdapter {
    public List<Fragment> pages;

    public PageFragmentAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, List<Fragment> fragmentList) {
        super(fragmentManager, lifecycle);
        pages = fragmentList;
    }

    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance instead of creating a new one; a position outside the list
        // throws.
        return pages.get(position);
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }
}
