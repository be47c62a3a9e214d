/*
 * Reacts to a reply delivered through the TextListener callback. It closes the pending loading
 * dialog kept in the shared NavigationState and shows a toast for the busy and error codes. It
 * then opens ActivityMain with the reply and finishes the current activity.
 */
package app.navigation;

import android.content.Intent;
import android.widget.Toast;

import app.ui.callback.TextListener;

import ir.welnofen.greenhouse.ActivityMain;

import kotlin.jvm.internal.Intrinsics;

public final class MessageHandler implements TextListener {
    public final NavigationState state;

    public MessageHandler(NavigationState state) {
        this.state = state;
    }

    @Override
    public void onMessage(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        // The reply has come: the status LoadingDialog shown on ActivityLogin is closed with its timer.
        if (state.session != null) {
            state.session.cancelLoading();
        }
        // Only the exact strings "/SI/BSY/" and "/SI/ERROR/" get a toast; every reply, these two
        // included, still goes on to ActivityMain.
        switch (msg) {
            case "/SI/BSY/":
                Toast.makeText(
                        state.activity.getApplicationContext(),
                        "دستگاه مشغول انجام کاری می‌باشد!",
                        Toast.LENGTH_SHORT)
                        .show();
                break;
            case "/SI/ERROR/":
                Toast.makeText(
                        state.activity.getApplicationContext(),
                        "ارتباط با دستگاه اتوماسیون قطع می‌باشد",
                        Toast.LENGTH_SHORT)
                        .show();
                break;
        }
        Intent mainIntent = new Intent(
                state.activity.getApplicationContext(),
                ActivityMain.class);
        mainIntent.putExtra("/SI/", msg);
        state.activity.startActivity(mainIntent);
        // Finishing removes the current activity, so Back from ActivityMain does not return to it.
        state.activity.finish();
    }
}
