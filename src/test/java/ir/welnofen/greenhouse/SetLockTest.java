package ir.welnofen.greenhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;

import app.ui.binding.LockLayoutBinding;
import ir.welnofen.greenhouse.settings.ActivitySetPassword;

/** Setting the lock (ActivitySetPassword) stores a PIN or a pattern entered twice alike. */
public class SetLockTest extends AppTestBase {

    /**
     * Type 1 sets a pattern and type 2 sets a PIN.
     */
    private ActivitySetPassword setLock(int type) {
        Intent intent = new Intent(app, ActivitySetPassword.class).putExtra("SET_PASSWORD_TYPE", type);
        return launch(ActivitySetPassword.class, intent).get();
    }

    private static void enterPin(LockLayoutBinding binding, String pin) {
        type(binding.pinView, pin);
        // A typed PIN counts as an entry only after the confirm button is pressed.
        binding.pinView.findViewById(R.id.confirm_button).performClick();
        idle(1);
    }

    private static void assertStored(Activity screen, int type, String secret) {
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The type and secret are both read from the "shPrPhNu" preferences.
        assertEquals(type, screen.getSharedPreferences("shPrPhNu", Context.MODE_PRIVATE).getInt("SHARED_PASS_TYPE", 0));
        assertEquals(secret, screen.getSharedPreferences("shPrPhNu", Context.MODE_PRIVATE).getString("SHARED_PASS", null));
    }

    @Test
    public void pinEnteredTwiceAlikeIsStored() {
        ActivitySetPassword screen = setLock(2);
        LockLayoutBinding binding = ActivitySetPassword.getBinding(screen);
        enterPin(binding, "1234");
        // A second PIN that differs gives a toast and keeps the screen open.
        enterPin(binding, "5678");
        assertEquals(app.getString(R.string.persian_numberal_notConfirmed), toast().trim());
        assertFalse(screen.isFinishing());

        enterPin(binding, "2468"); // starts over: a new first entry
        enterPin(binding, "2468");
        assertStored(screen, 2, "2468");
    }

    @Test
    public void patternOfThreeDotsOrMoreDrawnTwiceAlikeIsStored() {
        ActivitySetPassword screen = setLock(1);
        LockLayoutBinding binding = ActivitySetPassword.getBinding(screen);
        // Two dots are too short: a toast is shown, and the title stays on the first-entry prompt.
        draw(binding.patternLockView, 0, 1);
        assertEquals(app.getString(R.string.persian_pattern_short), toast().trim());
        assertEquals(app.getString(R.string.persian_pattern_enter), binding.txtPatternTitle.getText().toString());

        draw(binding.patternLockView, 0, 4, 8);
        assertEquals(app.getString(R.string.persian_pattern_confirm), binding.txtPatternTitle.getText().toString());
        // Nothing is stored after the first drawing alone.
        assertNull(prefs.getString("SHARED_PASS", null));
        draw(binding.patternLockView, 0, 4, 8);
        // The dot indices are joined in order: 0, 4, 8 becomes "048".
        assertStored(screen, 1, "048");
    }
}
