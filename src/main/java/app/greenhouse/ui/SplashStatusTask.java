package app.greenhouse.ui;

import android.graphics.Color;
import android.widget.TextView;

import ir.welnofen.greenhouse.ActivitySplash;

import kotlin.jvm.internal.Intrinsics;

/**
 * Timeout task for the splash screen. It turns the message red and makes it a retry button. Mode 0
 * retries the data fetch and mode 1 retries the status request.
 */
public final class SplashStatusTask implements Runnable {
    public final ActivitySplash splash;
    public final int mode;

    public SplashStatusTask(ActivitySplash splash, int mode) {
        this.splash = splash;
        this.mode = mode;
    }

    @Override
    public final void run() {
        // The colour is set before the mode check, so an unknown mode still turns the text red but
        // adds no click handler.
        ActivitySplash.getBinding(splash).messageView.setTextColor(Color.parseColor("#b71c1c"));
        int mode = this.mode;
        TextView retryView;
        RetryClickListener listener;
        if (mode == 0) {
            TextView loadingText = ActivitySplash.getBinding(splash).messageView;
            Intrinsics.checkNotNullExpressionValue(loadingText, "mBinding.txtLoading");
            loadingText.setText("دریافت اطلاعات از دستگاه! دریافت مجدد؟");
            retryView = ActivitySplash.getBinding(splash).messageView;
            listener = new RetryClickListener(0, this);
        } else {
            if (mode != 1) {
                return;
            }
            TextView loadingText = ActivitySplash.getBinding(splash).messageView;
            Intrinsics.checkNotNullExpressionValue(loadingText, "mBinding.txtLoading");
            loadingText.setText("درحال دریافت وضعیت فعلی دستگاه! دریافت مجدد؟");
            retryView = ActivitySplash.getBinding(splash).messageView;
            listener = new RetryClickListener(1, this);
        }
        // Tapping the message retries the request that timed out
        retryView.setOnClickListener(listener);
    }
}
