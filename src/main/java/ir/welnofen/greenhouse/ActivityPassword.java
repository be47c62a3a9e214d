/*
 * Keeps the user out of ActivityMain until they pass the lock saved in preferences, which is a
 * pattern, a numeric PIN or none. onCreate loads the saved password and posts a check to run 1.5 s
 * later. Once SEND_SMS is held, applyLockType reads the stored lock type, hides the loading views,
 * and then either opens the main screen or shows one lock view. Without SEND_SMS, a dialog leads
 * to requestSmsPermissions, and a grant in onRequestPermissionsResult calls applyLockType again.
 * The binding and savedPassword fields are shared by every listener here.
 */
package ir.welnofen.greenhouse;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.greenhouse.ui.PatternLockListener;
import app.ui.binding.PinPatternLayoutBinding;
import app.dialog.CustomDialog;
import app.telephony.CustomToast;
import app.ui.widgets.callback.OnNumpadPasswordListener;

import com.andrognito.patternlockview.PatternLockView;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityPassword extends AppCompatActivity {
    public static final int NO_EXTRA = 0;
    public PinPatternLayoutBinding binding;
    public SharedPreferences sharedPreferences;
    /**
     * Holds "-1" until onCreate replaces it with the stored SHARED_PASS value, which is also "-1"
     * when nothing is stored.
     */
    public String savedPassword = "-1";
    /**
     * Set only in applyLockType from SHARED_PASS_TYPE; any value other than 0, 1 or 2 matches no
     * branch there.
     */
    public int passType;
    /**
     * Filled by requestSmsPermissions; index 0 must stay RECEIVE_SMS, because both the self-check
     * and the result handler read only that entry.
     */
    public String[] smsPermissions;
    /**
     * Bound to the main looper so the delayed permission check runs on the UI thread, where it
     * touches views and shows a dialog.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept in a field so onDestroy can remove this same instance from the handler.
     */
    public Runnable smsPermissionCheck;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before the binding is inflated, so the inflated views take their
        // attributes from it.
        this.setTheme(R.style.Theme_GreenHouse_Password);
        PinPatternLayoutBinding inflatedBinding = PinPatternLayoutBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "ActivityPasswordBinding.inflate(layoutInflater)");
        this.binding = inflatedBinding;
        this.setContentView(inflatedBinding.getRoot());

        // Mode 0 is MODE_PRIVATE; the splash screen reads its login details from this same file.
        SharedPreferences preferences = this.getSharedPreferences("shPrPhNu", 0);
        Intrinsics.checkNotNullExpressionValue(preferences, "getSharedPreferences(G.SHARED_PREF, MODE_PRIVATE)");
        this.sharedPreferences = preferences;

        String password = preferences.getString("SHARED_PASS", "-1");
        Intrinsics.checkNotNull(password);
        this.savedPassword = password;
        this.smsPermissionCheck = new Runnable() {
            @Override
            public final void run() {
                // Only SEND_SMS is tested here; when it is held, the lock is shown at once without
                // asking for the other three permissions.
                if (ContextCompat.checkSelfPermission(ActivityPassword.this.getApplicationContext(), "android.permission.SEND_SMS") == PackageManager.PERMISSION_GRANTED) {
                    ActivityPassword.this.applyLockType();
                } else if (Build.VERSION.SDK_INT >= 23) {
                    CustomDialog dialog = new CustomDialog(ActivityPassword.this);
                    String title = "دسترسی های لازم";
                    dialog.setTitle(title);
                    String description = "برای ارتباط با دستگاه نیاز به ارسال و دریافت پیامک می باشد! به همین دلیل نیاز است تا دسترسی به پیامک ها و تماس ها به نرم افزار داده شود.";
                    Intrinsics.checkNotNullParameter(description, "value");
                    dialog.descriptionText = description;
                    // Confirming the dialog is the only way from here to the system permission
                    // request.
                    dialog.listener = new CustomDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(CustomDialog cutomDialog) {
                            Intrinsics.checkNotNullParameter(cutomDialog, "cutomDialog");
                            ActivityPassword.this.requestSmsPermissions();
                        }
                    };
                    dialog.yesText = "تایید دسترسی ها";
                    dialog.show(ActivityPassword.this.getSupportFragmentManager(), null);
                }

            }
        };
        // Posted, not run directly, so the layout appears before any permission dialog. The
        // runnable is removed in onDestroy, so it does not fire on an activity that closes
        // within 1.5 s.
        this.handler.postDelayed(this.smsPermissionCheck, 1500L);
        // Every binding read in this class goes through this null check, which throws if onCreate
        // has not yet set the field.
        PinPatternLayoutBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }

        PatternLockView patternLockView = currentBinding.patternView;
        // The pattern listener is built from this activity and attached even when the stored type
        // is PIN or none; it only receives input while the pattern view is visible.
        PatternLockListener patternLockListener = new PatternLockListener(this);
        patternLockView.addPatternLockListener(patternLockListener);
    }

    // Lock type 0 opens the main screen directly, 1 shows the pattern lock, 2 shows the PIN pad
    public final void applyLockType() {
        SharedPreferences preferences = this.sharedPreferences;
        if (preferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
        }

        // The default of 0 means a user who never chose a lock goes straight to the main screen
        // once SEND_SMS is held.
        this.passType = preferences.getInt("SHARED_PASS_TYPE", 0);
        PinPatternLayoutBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }

        ProgressBar progressBar = currentBinding.progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "mBinding.loginProgressBar");
        // 8 is View.GONE and 0 is View.VISIBLE; the progress bar and logo are hidden before any
        // branch, including the one that leaves this screen.
        progressBar.setVisibility(8);
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }

        ImageView logo = currentBinding.iconView;
        Intrinsics.checkNotNullExpressionValue(logo, "mBinding.imgLogo");
        logo.setVisibility(8);
        // For a value such as 3, all three tests fail, so the screen is left with the loading
        // views hidden and neither lock view shown.
        int type = this.passType;
        if (type != 0) {
            if (type != 1) {
                if (type == 2) {
                    currentBinding = this.binding;
                    if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    }

                    ViewGroup pinView = currentBinding.pinView;
                    Intrinsics.checkNotNullExpressionValue(pinView, "mBinding.pinLockscreenView");
                    // Visibility is changed only when it differs, and the PIN branch always ends
                    // with the PIN view visible and the pattern view gone.
                    if (pinView.getVisibility() == 8) {
                        currentBinding = this.binding;
                        if (currentBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        }

                        pinView = currentBinding.pinView;
                        Intrinsics.checkNotNullExpressionValue(pinView, "mBinding.pinLockscreenView");
                        pinView.setVisibility(0);
                    }

                    currentBinding = this.binding;
                    if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    }

                    View patternView = currentBinding.patternView;
                    Intrinsics.checkNotNullExpressionValue(patternView, "mBinding.patternLockView");
                    if (patternView.getVisibility() == 0) {
                        currentBinding = this.binding;
                        if (currentBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        }

                        patternView = currentBinding.patternView;
                        Intrinsics.checkNotNullExpressionValue(patternView, "mBinding.patternLockView");
                        patternView.setVisibility(8);
                    }

                    currentBinding = this.binding;
                    if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    }

                    // The pad's expected length is the saved password's length: a saved "4821"
                    // gives 4, and the default "-1" gives 2.
                    currentBinding.pinView.setPasswordLength(this.savedPassword.length());
                    currentBinding = this.binding;
                    if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    }

                    currentBinding.pinView.setOnNumpadPasswordListener(new OnNumpadPasswordListener() {
                        @Override
                        public void onPasswordEntered(String password) {
                            Intrinsics.checkNotNullParameter(password, "password");
                            // An exact string match opens the main screen; finish removes the lock
                            // from the back stack, so Back does not return to it.
                            if (Intrinsics.areEqual(password, ActivityPassword.this.savedPassword)) {
                                ActivityPassword.this.startActivity(new Intent(ActivityPassword.this, ActivityMain.class));
                                ActivityPassword.this.finish();
                            } else {
                                // On a mismatch the user gets a mismatch toast and the pad's hint
                                // is set again, and they stay on this screen to retry.
                                CustomToast toast = new CustomToast(ActivityPassword.this);
                                String message = "کلمه عبور مطابقت ندارد!";
                                toast.messageText.setText(message);
                                toast.show();
                                ActivityPassword.getBinding(ActivityPassword.this).pinView.setHint("رمزعبور");
                            }

                        }
                    });
                }
            } else {
                // Pattern branch: the mirror of the PIN branch, leaving the PIN view gone and the
                // pattern view visible.
                currentBinding = this.binding;
                if (currentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                }

                ViewGroup pinView = currentBinding.pinView;
                Intrinsics.checkNotNullExpressionValue(pinView, "mBinding.pinLockscreenView");
                if (pinView.getVisibility() == 0) {
                    currentBinding = this.binding;
                    if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    }

                    pinView = currentBinding.pinView;
                    Intrinsics.checkNotNullExpressionValue(pinView, "mBinding.pinLockscreenView");
                    pinView.setVisibility(8);
                }

                currentBinding = this.binding;
                if (currentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                }

                View patternView = currentBinding.patternView;
                Intrinsics.checkNotNullExpressionValue(patternView, "mBinding.patternLockView");
                if (patternView.getVisibility() == 8) {
                    currentBinding = this.binding;
                    if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    }

                    patternView = currentBinding.patternView;
                    Intrinsics.checkNotNullExpressionValue(patternView, "mBinding.patternLockView");
                    patternView.setVisibility(0);
                }
            }
        } else {
            // Type 0 means no lock, so this screen is skipped entirely.
            this.startActivity(new Intent(this, ActivityMain.class));
            this.finish();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        // 1220 is the request code that requestSmsPermissions sends; results for any other code go
        // to the superclass.
        if (requestCode == 1220) {
            // Only the first result is read, which is RECEIVE_SMS. The other three permissions do
            // not affect the outcome. An empty result array, as happens when the request is
            // cancelled, reads nothing: the lock screen waits as it is.
            if (grantResults.length == 0) {
                return;
            }
            int result = grantResults[0];
            // -1 is PERMISSION_DENIED. The request is repeated only while the system would still
            // show a rationale, which stops once the user picks "don't ask again"; after that the
            // screen stays as it is.
            if (result == -1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && this.shouldShowRequestPermissionRationale(permissions[0])) {
                    this.requestSmsPermissions();
                }
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // A grant shows a short confirmation toast and then the lock chosen by the stored
                // type.
                Toast.makeText(this.getApplicationContext(), "دسترسی ها کامل شد", Toast.LENGTH_SHORT).show();
                this.applyLockType();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The permission check posted by onCreate must not run on a closed screen.
        this.handler.removeCallbacks(this.smsPermissionCheck);
    }

    /**
     * Checks only RECEIVE_SMS. If it is denied, all four permissions are requested together and
     * the answer arrives in onRequestPermissionsResult; if it is granted, the lock is shown at
     * once.
     */
    public final void requestSmsPermissions() {
        this.smsPermissions = new String[]{"android.permission.RECEIVE_SMS", "android.permission.SEND_SMS", "android.permission.READ_SMS", "android.permission.READ_PHONE_STATE"};
        Context applicationContext = this.getApplicationContext();
        String[] permissions = this.smsPermissions;
        if (permissions == null) {
            Intrinsics.throwUninitializedPropertyAccessException("permissions");
        }

        int result = ContextCompat.checkSelfPermission(applicationContext, permissions[0]);
        if (result == -1) {
            permissions = this.smsPermissions;
            if (permissions == null) {
                Intrinsics.throwUninitializedPropertyAccessException("permissions");
            }

            // Activity.requestPermissions needs API 23; both callers, the dialog confirm and the
            // rationale retry, are reached only on API 23 or above.
            this.requestPermissions(permissions, 1220);
        } else if (result == 0) {
            this.applyLockType();
        }

    }

    /**
     * Static accessor that the PIN listener uses to reach the binding; it throws if the binding
     * has not been set.
     */
    public static final PinPatternLayoutBinding getBinding(ActivityPassword password) {
        PinPatternLayoutBinding currentBinding = password.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }

        return currentBinding;
    }

}
