/*
 * Sends the user onward at launch: without the stored login flag it opens ActivityLogin and
 * closes. With the flag set, it empties the table behind getDeviceDao and runs checkAccess, which
 * texts "/ACCESS/" to the stored system number. checkAccess also schedules a mode-0
 * SplashStatusTask for 30 s later and registers an SMS receiver. On the expected reply the
 * receiver starts the mode-1 status stage; any other reply shows a red message that reruns
 * checkAccess when tapped. The handler, smsFetcher and helper fields hold the pending work that
 * onDestroy releases.
 */
package ir.welnofen.greenhouse;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.greenhouse.ui.RetryClickListener;
import app.greenhouse.ui.SplashStatusTask;
import app.ui.binding.ProgressLayoutBinding;
import app.ui.callback.TextListener;
import app.data.user.UserDaoImpl;
import app.navigation.NavigationState;
import app.navigation.SmsReceiverController;
import app.telephony.SmsSender;

import ir.welnofen.greenhouse.database.AppDatabase;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ActivitySplash extends AppCompatActivity {
    public boolean isLoggedIn;
    public SharedPreferences loginPreferences;
    public Handler handler;
    public NavigationState helper;
    public SmsReceiverController smsFetcher;
    public ProgressLayoutBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTheme(R.style.Theme_GreenHouse_Login);
        ProgressLayoutBinding inflatedBinding = ProgressLayoutBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "ActivitySplashBinding.inflate(layoutInflater)");
        this.binding = inflatedBinding;
        this.setContentView(inflatedBinding.getRoot());

        SharedPreferences preferences = this.getSharedPreferences("shPrPhNu", 0);
        Intrinsics.checkNotNullExpressionValue(preferences, "getSharedPreferences(G.SHARED_PREF, MODE_PRIVATE)");
        this.loginPreferences = preferences;

        // False by default, so a first launch or a cleared preference file always goes to the
        // login screen.
        this.isLoggedIn = preferences.getBoolean("SH_ is login", false);
        if (!this.isLoggedIn) {
            this.startActivity(new Intent(this, ActivityLogin.class));
            this.finish();
        } else {
            Context applicationContext = this.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
            UserDaoImpl userDao = (UserDaoImpl) AppDatabase.getInstance(applicationContext).getDeviceDao();
            // getAll's result is cast to ArrayList, and deleteAll runs only when at least one row
            // exists.
            if (!((ArrayList) userDao.getAll()).isEmpty()) {
                userDao.deleteAll();
            }

            this.checkAccess();
        }

    }

    /**
     * Can run again from the retry tap: it first drops every callback on the previous handler, so
     * each run leaves a single 30 s timeout pending rather than piling up.
     */
    public final void checkAccess() {
        Handler oldHandler = this.handler;
        if (oldHandler != null) {
            Intrinsics.checkNotNull(oldHandler);
            oldHandler.removeCallbacksAndMessages(null);
        }

        Handler newHandler = new Handler(Looper.getMainLooper());
        this.handler = newHandler;
        Intrinsics.checkNotNull(newHandler);
        // 30000 ms is the time the device has to answer before SplashStatusTask runs in mode 0.
        newHandler.postDelayed(new SplashStatusTask(this, 0), 30000L);
        SmsSender smsSender = new SmsSender();
        Context applicationContext = this.getApplicationContext();
        SharedPreferences preferences = this.loginPreferences;
        if (preferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesLoginDetail");
        }

        // The SIM slot defaults to -1 and the system number to "-1" when login never stored them;
        // both are passed to sendSms unchanged.
        int simSlot = preferences.getInt("SH_dual sim", -1);
        preferences = this.loginPreferences;
        if (preferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesLoginDetail");
        }

        // A receiver is registered only when sendSms returns true; on false the timeout is the
        // only step still pending.
        if (smsSender.sendSms(applicationContext, simSlot, preferences.getString("SH_SYS_PH", "-1"), "/ACCESS/")) {
            SmsReceiverController controller = new SmsReceiverController(this, new TextListener() {
                @Override
                public void onMessage(String msg) {
                    Intrinsics.checkNotNullParameter(msg, "msg");
                    SharedPreferences detailPreferences = ActivitySplash.this.loginPreferences;
                    if (detailPreferences == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesLoginDetail");
                    }

                    // Expected reply from the device: /ACCESS/<user phone>/
                    if (Intrinsics.areEqual(msg, "/ACCESS/" + detailPreferences.getString("SH_US_PH", "-1") + "/")) {
                        // Access granted: the status stage (mode 1) asks for "/SI/" and cancels
                        // the pending timeout.
                        new RetryClickListener(1, new SplashStatusTask(ActivitySplash.this, 1)).onClick(null);
                    } else {
                        // Any other text, for example "/ACCESS/" followed by a different phone
                        // number, turns the status line red and makes it tappable.
                        TextView messageView = ActivitySplash.getBinding(ActivitySplash.this).messageView;
                        Intrinsics.checkNotNullExpressionValue(messageView, "mBinding.txtLoading");
                        messageView.setText("خطا در ارسال پیام! اینجا کلیک کنید!");
                        ActivitySplash.getBinding(ActivitySplash.this).messageView.setTextColor(Color.parseColor("#b71c1c"));
                        ActivitySplash.getBinding(ActivitySplash.this).messageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                TextView loadingView = ActivitySplash.getBinding(ActivitySplash.this).messageView;
                                Intrinsics.checkNotNullExpressionValue(loadingView, "mBinding.txtLoading");
                                loadingView.setText("دریافت اطلاعات از دستگاه");
                                // -16777216 is 0xFF000000, opaque black, so the text is reset to
                                // black before checkAccess sends the request again.
                                ActivitySplash.getBinding(ActivitySplash.this).messageView.setTextColor(-16777216);
                                ActivitySplash.this.checkAccess();
                            }
                        });
                    }

                }
            });
            // Stored so onDestroy can unregister the receiver.
            this.smsFetcher = controller;
            Intrinsics.checkNotNull(controller);
            controller.register();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A closed splash leaves no timeout pending and no receiver waiting for the device.
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        if (this.smsFetcher != null) {
            this.smsFetcher.unregister();
        }
        // helper is only read here, and its receiver is unregistered only when both it and its
        // handler are set.
        if (this.helper != null && this.helper.handler != null) {
            this.helper.handler.unregister();
        }
    }

    /**
     * Static accessor that the SMS callback and the retry click use to reach the binding; it
     * throws if the binding was never set.
     */
    public static final ProgressLayoutBinding getBinding(ActivitySplash activitySplash) {
        ProgressLayoutBinding currentBinding = activitySplash.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }

        return currentBinding;
    }

}
