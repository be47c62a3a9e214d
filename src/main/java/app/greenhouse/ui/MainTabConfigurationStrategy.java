package app.greenhouse.ui;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class MainTabConfigurationStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public static final MainTabConfigurationStrategy INSTANCE = new MainTabConfigurationStrategy();

    // The main screen's tabs in order: status, settings, network, security (users).
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // Positions past 3 throw ArrayIndexOutOfBoundsException, so the paired adapter may report
        // at most four pages.
        tab.setText(new String[]{"وضعیت", "تنظیمات", "شبکه", "امنیت"}[position]);
    }
}
