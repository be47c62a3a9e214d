package app.greenhouse.ui;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.ui.binding.ProgressLayoutBinding;
import app.dialog.LoadingDialog;
import app.navigation.MessageHandler;
import app.navigation.NavigationState;
import app.navigation.ReleaseHandler;
import app.navigation.SmsReceiverController;
import app.telephony.SmsSender;

import ir.welnofen.greenhouse.ActivityLogin;
import ir.welnofen.greenhouse.ActivitySplash;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for the splash retry message. Mode 0 reruns the access check and mode 1 requests
 * the device status again. The owner must be a SplashStatusTask.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;

    public RetryClickListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) {
                // Any other mode throws a NullPointerException.
                throw null;
            }
            TextView loadingText = ActivitySplash.getBinding(((SplashStatusTask) owner).splash).messageView;
            Intrinsics.checkNotNullExpressionValue(loadingText, "mBinding.txtLoading");
            loadingText.setText("دریافت اطلاعات از دستگاه");
            // -16777216 is 0xFF000000, opaque black, which replaces the red timeout colour.
            ActivitySplash.getBinding(((SplashStatusTask) owner).splash).messageView.setTextColor(-16777216);
            NavigationState navState = ((SplashStatusTask) owner).splash.helper;
            // The previous SMS receiver is unregistered first so two receivers never handle the
            // same reply.
            if (navState != null) {
                SmsReceiverController receiver = navState.handler;
                if (receiver != null) {
                    Intrinsics.checkNotNull(receiver);
                    receiver.unregister();
                }
            }
            ActivitySplash splash = ((SplashStatusTask) owner).splash;
            Handler previous = splash.handler;
            if (previous != null) {
                Intrinsics.checkNotNull(previous);
                // Timeouts left over from an earlier attempt are dropped, so only the new timer
                // can bring back the retry prompt.
                previous.removeCallbacksAndMessages(null);
            }
            // Show the retry prompt again if no answer arrives within 90 seconds
            Looper mainLooper = Looper.getMainLooper();
            Handler handler = new Handler(mainLooper);
            splash.handler = handler;
            Intrinsics.checkNotNull(handler);
            handler.postDelayed(new SplashStatusTask(splash, 1), 90000L);
            ProgressLayoutBinding binding = splash.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            TextView statusText = binding.messageView;
            Intrinsics.checkNotNullExpressionValue(statusText, "mBinding.txtLoading");
            statusText.setText("درحال دریافت لیست کاربران دستگاه...");
            SharedPreferences prefs = splash.loginPreferences;
            if (prefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesLoginDetail");
                throw null;
            }
            SplashLoadingCallback callback = new SplashLoadingCallback(splash);
            // The new NavigationState replaces the old one, so the next retry unregisters this
            // attempt's receiver.
            NavigationState navigation = new NavigationState(splash, prefs, callback);
            splash.helper = navigation;
            Intrinsics.checkNotNull(navigation);
            // -1 means no SIM slot is saved. "-1" is also the fallback phone number.
            int simSlot = navigation.preferences.getInt("SH_dual sim", -1);
            String phone = navigation.preferences.getString("SH_SYS_PH", "-1");
            navigation.listener.onLoadingStatus();
            // The loading dialog, with its own 90-second timeout, appears only when the navigation
            // activity is ActivityLogin.
            if (Intrinsics.areEqual(navigation.activity.getClass(), ActivityLogin.class)) {
                androidx.appcompat.app.AppCompatActivity activity = navigation.activity;
                LoadingDialog loading = new LoadingDialog(activity);
                ReleaseHandler cancelListener = new ReleaseHandler(navigation);
                loading.cancelListener = cancelListener;
                loading.timeoutMillis = 90000L;
                loading.setMessage("در حال دریافت وضعیت فعلی دستگاه...");
                navigation.session = loading;
                Intrinsics.checkNotNull(loading);
                loading.show(activity.getSupportFragmentManager(), null);
            }
            // Request the device status by SMS and listen for the reply
            if (new SmsSender().sendSms(navigation.activity.getApplicationContext(), simSlot, phone, "/SI/")) {
                androidx.appcompat.app.AppCompatActivity activity = navigation.activity;
                MessageHandler messageHandler = new MessageHandler(navigation);
                SmsReceiverController receiver = new SmsReceiverController(activity, messageHandler);
                navigation.handler = receiver;
                Intrinsics.checkNotNull(receiver);
                receiver.register();
            }
            return;
        }
        // Mode 0 stops the earlier SMS fetcher before running the access check again.
        TextView loadingText = ActivitySplash.getBinding(((SplashStatusTask) owner).splash).messageView;
        Intrinsics.checkNotNullExpressionValue(loadingText, "mBinding.txtLoading");
        loadingText.setText("دریافت اطلاعات از دستگاه");
        ActivitySplash.getBinding(((SplashStatusTask) owner).splash).messageView.setTextColor(-16777216);
        SplashStatusTask task = ((SplashStatusTask) owner);
        SmsReceiverController smsFetcher = task.splash.smsFetcher;
        if (smsFetcher != null) {
            smsFetcher.unregister();
        }
        task.splash.checkAccess();
    }
}
