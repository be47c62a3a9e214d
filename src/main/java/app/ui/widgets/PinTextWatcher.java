/*
 * Watches the PIN field and submits the PIN automatically once its length reaches the view's
 * configured password length.
 */
package app.ui.widgets;

import android.text.Editable;
import android.text.TextWatcher;

import app.ui.widgets.callback.OnNumpadPasswordListener;

import ir.welnofen.greenhouse.customviews.PinLockView;

public final class PinTextWatcher implements TextWatcher {
    public final PinLockView pinLockView;

    public PinTextWatcher(PinLockView pinLockView) {
        this.pinLockView = pinLockView;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The check is exact equality, so with a length of 4 the listener fires when the fourth
        // digit is typed, and again whenever the text returns to exactly four characters; longer
        // text does not fire it.
        if (PinLockView.getPasswordField(this.pinLockView).length() == this.pinLockView.getPasswordLength()) {
            OnNumpadPasswordListener onNumpadPasswordListener = this.pinLockView.getOnNumpadPasswordListener();
            if (onNumpadPasswordListener != null) {
                onNumpadPasswordListener.onPasswordEntered(PinLockView.getPasswordField(this.pinLockView).getText().toString());
            }
        }

    }
}
