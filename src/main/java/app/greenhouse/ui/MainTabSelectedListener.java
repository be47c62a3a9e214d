package app.greenhouse.ui;

import androidx.lifecycle.MutableLiveData;

import com.google.android.material.tabs.TabLayout;

import app.ui.callback.CallbackRegistry;

import ir.welnofen.greenhouse.ActivityMain;

import kotlin.jvm.internal.Intrinsics;

public final class MainTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final ActivityMain main;

    public MainTabSelectedListener(ActivityMain main) {
        this.main = main;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A tab change is published only when a system phone is saved ("-1" means none) and the
        // tabs are not locked.
        if (!Intrinsics.areEqual(ActivityMain.getSharedPrefs(main).getString("SH_SYS_PH", "-1"), "-1") && !main.tabLocked) {
            MutableLiveData<Integer> selectedTab = CallbackRegistry.Companion.getInstance().pendingNumber;
            Intrinsics.checkNotNull(tab);
            selectedTab.setValue(tab.getPosition());
            // Selecting tab 3 locks later tab publishing. Nothing in this listener unlocks it.
            if (tab.getPosition() == 3) {
                main.tabLocked = true;
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
}
