package ir.welnofen.greenhouse.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.passwordsetup.PasswordSetupListener;
import app.passwordsetup.PatternSetupListener;
import app.ui.binding.LockLayoutBinding;

import ir.welnofen.greenhouse.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sets the lock of the lock screen. The int extra "SET_PASSWORD_TYPE" chooses it with the numbers
 * stored under SHARED_PASS_TYPE: 1 for a pattern, 2 (the default) for a PIN. Either is entered
 * twice; the listeners store it and finish with RESULT_OK.
 */
public final class ActivitySetPassword extends AppCompatActivity {
    public LockLayoutBinding mBinding;
    public SharedPreferences sharedPreferences;
    /**
     * These start at 0 and null on each creation and are not saved. A recreated screen therefore
     * starts the double entry over.
     */
    public int passwordEntryCount;
    public String firstPassword;
    public int patternEntryCount;
    public String firstPattern;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LockLayoutBinding inflatedBinding = LockLayoutBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "ActivitySetPasswordBinding.inflate(layoutInflater)");
        this.mBinding = inflatedBinding;
        this.setContentView(inflatedBinding.getRoot());

        SharedPreferences preferences = this.getSharedPreferences("shPrPhNu", MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(preferences, "getSharedPreferences(G.SHARED_PREF, MODE_PRIVATE)");
        this.sharedPreferences = preferences;

        // Only 1 selects the pattern. The value 2, a missing extra or any other number gives the
        // PIN pad.
        if (this.getIntent().getIntExtra("SET_PASSWORD_TYPE", 2) == 1) {
            inflatedBinding.layoutSecond.setVisibility(View.GONE);
            inflatedBinding.layoutFirst.setVisibility(View.VISIBLE);
            inflatedBinding.txtPatternTitle.setText(this.getString(R.string.persian_pattern_enter));
            inflatedBinding.patternLockView.addPatternLockListener(new PatternSetupListener(this));
        } else {
            inflatedBinding.layoutFirst.setVisibility(View.GONE);
            inflatedBinding.layoutSecond.setVisibility(View.VISIBLE);
            // The pad's confirm button is shown only when it saves a password. The PIN may have
            // any length from 4 digits, so it is submitted with that button.
            inflatedBinding.pinView.setSavePassword(true);
            inflatedBinding.pinView.setOnNumpadPasswordListener(new PasswordSetupListener(this));
        }
    }

    /**
     * Throws UninitializedPropertyAccessException when called before onCreate has set mBinding.
     */
    public static final LockLayoutBinding getBinding(ActivitySetPassword activitySetPassword) {
        LockLayoutBinding currentBinding = activitySetPassword.mBinding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }

        return currentBinding;
    }

}
