package app.greenhouse.ui;

import android.widget.TextView;

import app.ui.callback.DoneListener;

import ir.welnofen.greenhouse.ActivitySplash;

import kotlin.jvm.internal.Intrinsics;

/**
 * Updates the splash text once the device status request begins.
 */
public final class SplashLoadingCallback implements DoneListener {
    public final ActivitySplash splash;

    public SplashLoadingCallback(ActivitySplash splash) {
        this.splash = splash;
    }

    @Override
    public void onLoadingStatus() {
        // The callback may arrive off the main thread, so the view is changed through
        // runOnUiThread.
        splash.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                TextView messageView = ActivitySplash.getBinding(SplashLoadingCallback.this.splash).messageView;
                Intrinsics.checkNotNullExpressionValue(messageView, "mBinding.txtLoading");
                messageView.setText("درحال دریافت وضعیت فعلی دستگاه...");
            }
        });
    }
}
