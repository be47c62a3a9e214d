package ir.welnofen.greenhouse;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.dialog.CustomDialog;
import app.greenhouse.settings.NetworkFragment;
import app.greenhouse.settings.SecureFragment;
import app.greenhouse.settings.SettingsFragment;
import app.greenhouse.settings.StateFragment;
import app.greenhouse.ui.BatteryExemptionListener;
import app.greenhouse.ui.EmergencyAlarmListener;
import app.greenhouse.ui.MainTabConfigurationStrategy;
import app.greenhouse.ui.MainTabSelectedListener;
import app.greenhouse.ui.PaymentStatusTask;
import app.greenhouse.ui.SensorInfoHandler;
import app.ui.binding.PagerLayoutBinding;
import app.ui.pager.PageFragmentAdapter;

import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

/**
 * Main screen. Four tabs show the device status, the device settings, the network and the users
 * and reset entries. The status report it opens with is the "/SI/" reply handed over by the
 * caller, or the last stored one.
 */
public final class ActivityMain extends AppCompatActivity {
    public PagerLayoutBinding binding;
    public SharedPreferences sharedPrefs;
    /**
     * Set by MainTabSelectedListener once the fourth tab has been opened.
     */
    public boolean tabLocked;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PagerLayoutBinding inflatedBinding = PagerLayoutBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "ActivityMainBinding.inflate(layoutInflater)");
        this.binding = inflatedBinding;
        this.setContentView(inflatedBinding.getRoot());

        SharedPreferences preferences = this.getSharedPreferences("shPrPhNu", MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(preferences, "getSharedPreferences(G.SHARED_PREF, MODE_PRIVATE)");
        this.sharedPrefs = preferences;

        // The splash stage hands over the fresh "/SI/" reply. Any other start shows the last
        // stored report, which is "-1" when none was stored yet.
        String systemInfo = this.getIntent().getStringExtra("/SI/");
        if (systemInfo == null) {
            systemInfo = preferences.getString("SH_ hex message", "-1");
        }

        // The status tab gets the report as it came. The settings tab gets it split into fields by
        // splitReport.
        StateFragment stateFragment = new StateFragment();
        Bundle stateArguments = new Bundle();
        stateArguments.putString("/SI/", systemInfo);
        stateFragment.setArguments(stateArguments);

        // SensorInfoHandler holds the status tab, so that tab is built first.
        SettingsFragment settingsFragment = new SettingsFragment(new SensorInfoHandler(stateFragment));
        Bundle settingsArguments = new Bundle();
        settingsArguments.putStringArrayList("/SI/", ActivityMain.splitReport(systemInfo));
        settingsFragment.setArguments(settingsArguments);

        // Pages are in tab order. The fourth page, SecureFragment, is the tab that sets tabLocked.
        ArrayList<Fragment> pages = new ArrayList<>();
        pages.add(stateFragment);
        pages.add(settingsFragment);
        pages.add(new NetworkFragment(new EmergencyAlarmListener(this)));
        pages.add(new SecureFragment());

        inflatedBinding.viewPager.setAdapter(new PageFragmentAdapter(this.getSupportFragmentManager(), this.getLifecycle(), pages));
        // TabLayoutMediator.attach needs the pager's adapter already set, so this must follow
        // setAdapter.
        new TabLayoutMediator(inflatedBinding.tabLayout, inflatedBinding.viewPager, MainTabConfigurationStrategy.INSTANCE).attach();
        inflatedBinding.tabLayout.addOnTabSelectedListener(new MainTabSelectedListener(this));
        inflatedBinding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActivityMain.this.startActivity(new Intent(ActivityMain.this, ActivityApplicationSettings.class));
            }
        });

        // Without the exemption the system may stop the alarm service in the background, so the
        // user is asked for it on every start until it is given.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !this.isIgnoringBatteryOptimizations()) {
            CustomDialog dialog = new CustomDialog(this);
            dialog.setTitle("بهینه سازی باتری");
            dialog.descriptionText = "برای دریافت هشدارهای دستگاه در پس زمینه، لازم است برنامه از بهینه سازی باتری مستثنی شود.";
            dialog.yesText = "تایید";
            dialog.listener = new BatteryExemptionListener(this, dialog);
            dialog.show(this.getSupportFragmentManager(), null);
        }

        // The payment check runs once the screen is up. When it finds the app unpaid it closes
        // this screen.
        new Handler(Looper.getMainLooper()).post(new PaymentStatusTask(this));
    }

    /**
     * Needs API 23. The && in onCreate checks the version first, so this is never reached below
     * it.
     */
    private boolean isIgnoringBatteryOptimizations() {
        PowerManager powerManager = (PowerManager) this.getSystemService(POWER_SERVICE);
        return powerManager.isIgnoringBatteryOptimizations(this.getPackageName());
    }

    /**
     * The settings tab reads the report as its fields: "/SI/0C/1E/…/" gives "0C", "1E", …, and
     * "/SI/BSY/" gives "BSY". "/ACCESS/ERROR/" stays whole, and no stored report counts as
     * "NODATA".
     */
    private static ArrayList<String> splitReport(String systemInfo) {
        ArrayList<String> fields = new ArrayList<>();
        if (systemInfo.equals("-1")) {
            fields.add("NODATA");
        } else if (systemInfo.equals("/ACCESS/ERROR/")) {
            fields.add(systemInfo);
        } else {
            // split drops trailing empty strings but keeps the leading one. "/SI/0C/1E/" gives "",
            // "SI", "0C", "1E".
            fields.addAll(Arrays.asList(systemInfo.split("/")));
            // The leading "" and "SI" are not fields.
            if (!fields.isEmpty() && fields.get(0).isEmpty()) {
                fields.remove(0);
            }
            if (!fields.isEmpty() && fields.get(0).equals("SI")) {
                fields.remove(0);
            }
        }
        return fields;
    }

    /**
     * Throws UninitializedPropertyAccessException when called before onCreate has set sharedPrefs.
     */
    public static final SharedPreferences getSharedPrefs(ActivityMain activityMain) {
        SharedPreferences preferences = activityMain.sharedPrefs;
        if (preferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
        }

        return preferences;
    }

}
