/*
 * Submit handler for a PinLockView: it passes the typed PIN to the view's password listener when
 * the PIN is long enough, and otherwise shows a short toast.
 */
package app.ui.widgets;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.ui.widgets.callback.OnNumpadPasswordListener;

import ir.welnofen.greenhouse.customviews.PinLockView;

public final class PinSubmitClickListener implements View.OnClickListener {
    public final PinLockView pinLockView;
    public final Context context;

    public PinSubmitClickListener(PinLockView pinLockView, Context context) {
        this.pinLockView = pinLockView;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // Requires at least four characters, so a three-digit entry only shows the toast; when no
        // listener is set, a valid PIN is not passed on.
        if (PinLockView.getPasswordField(this.pinLockView).length() > 3) {
            OnNumpadPasswordListener onNumpadPasswordListener = this.pinLockView.getOnNumpadPasswordListener();
            if (onNumpadPasswordListener != null) {
                onNumpadPasswordListener.onPasswordEntered(PinLockView.getPasswordField(this.pinLockView).getText().toString());
            }

        } else {
            Toast.makeText(this.context, "طول رمزعبور باید بیش از 3 عدد باشد!", Toast.LENGTH_SHORT).show();
        }
    }

}
