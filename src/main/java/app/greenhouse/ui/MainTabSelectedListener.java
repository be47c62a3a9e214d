package app.greenhouse.ui;

import com.google.android.material.tabs.TabLayout;

import app.ui.callback.CallbackRegistry;

import ir.welnofen.greenhouse.ActivityMain;

import m.d.b.Intrinsics;

public final class MainTabSelectedListener implements TabLayout.d_2 {
    public final ActivityMain main;

    public MainTabSelectedListener(ActivityMain main) {
        this.main = main;
    }

    @Override
    public void a(TabLayout.g tab) {
    }

    @Override
    public void b(TabLayout.g tab) {
        if (!Intrinsics.a(ActivityMain.getSharedPrefs(main).getString("SH_SYS_PH", "-1"), "-1") && !main.tabLocked) {
            k.m.l_2<Integer> pendingCounts = CallbackRegistry.companion.getInstance().pendingCounts;
            Intrinsics.b(tab);
            pendingCounts.h(tab.d);
            if (tab.d == 3) {
                main.tabLocked = true;
            }
        }
    }

    @Override
    public void c(TabLayout.g tab) {
    }
}
