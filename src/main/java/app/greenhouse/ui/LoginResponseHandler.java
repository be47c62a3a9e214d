package app.greenhouse.ui;

import android.content.Intent;
import android.widget.Toast;

import app.ui.callback.TextListener;
import app.dialog.LoadingDialog;

import ir.welnofen.greenhouse.ActivityLogin;
import ir.welnofen.greenhouse.ActivityMain;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Handles the device's reply to a login request.
 */
public final class LoginResponseHandler implements TextListener {
    public final ActivityLogin login;

    public LoginResponseHandler(ActivityLogin login) {
        this.login = login;
    }

    @Override
    public void onMessage(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        // Only a reply starting with "/ACCESS/+98" logs in. "/ACCESS/ERROR/" shows an error toast.
        // Any other reply only closes the dialog.
        if (StringsKt.startsWith(msg, "/ACCESS/+98", false)) {
            ActivityLogin.getSharedPrefs(login).edit().putBoolean("SH_ is login", true).apply();
            // The segment after "/ACCESS/" is the user's phone number
            for (String s : (List<String>) StringsKt.split(msg, new String[]{"/"}, false, 0)) {
                // Every non-empty segment other than "ACCESS" is written to the same key, so the
                // last one wins. For example, "/ACCESS/+98123/" stores "+98123".
                if (!Intrinsics.areEqual(s, "") && !Intrinsics.areEqual(s, "ACCESS")) {
                    ActivityLogin.getSharedPrefs(login).edit().putString("SH_US_PH", s).apply();
                }
            }
            Toast.makeText(login,
                    "درحال دریافت اطلاعات از دستگاه",
                    0).show();
            login.startActivity(new Intent(login, ActivityMain.class));
        } else if (Intrinsics.areEqual(msg, "/ACCESS/ERROR/")) {
            Toast.makeText(login.getApplicationContext(),
                    " دوباره سعی کنید! خطا در دسترسی به سیستم",
                    1).show();
        }
        // The loading dialog is cancelled on every reply, whether it matched or not.
        LoadingDialog dialog = login.dialogLogin;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogLogin");
            throw null;
        }
        dialog.cancelLoading();
    }
}
