package ir.welnofen.greenhouse;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.binding.ButtonLayoutBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opened by EmgServices for an "/EMG/" SMS from the device, also over the lock screen. It shows
 * the alert with the SMS text (extra "actionAlert") until its button closes it.
 */
public final class ActivityAlert extends AppCompatActivity {
    public ButtonLayoutBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setShowWhenLocked and setTurnScreenOn exist from API 27; older versions need the window
        // flags instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            this.setShowWhenLocked(true);
            this.setTurnScreenOn(true);
        } else {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }

        ButtonLayoutBinding inflatedBinding = ButtonLayoutBinding.inflate(this.getLayoutInflater());
        // Throws with this text if inflate returned null.
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "ActivityAlertBinding.inflate(layoutInflater)");
        this.binding = inflatedBinding;
        this.setContentView(inflatedBinding.getRoot());

        // The full-screen notification opens this screen without the SMS, so the text may be
        // missing.
        String message = this.getIntent().getStringExtra("actionAlert");
        if (message != null) {
            // Looked up in the content set above, so txtAlertMessage must be in that layout or
            // setText throws.
            TextView messageView = this.findViewById(R.id.txtAlertMessage);
            messageView.setText(message);
        }

        inflatedBinding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Only this screen closes; the click does nothing else.
                ActivityAlert.this.finish();
            }
        });
    }

}
