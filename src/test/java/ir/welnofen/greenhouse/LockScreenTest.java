package ir.welnofen.greenhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import app.dialog.CustomDialog;
import app.ui.binding.PinPatternLayoutBinding;
import ir.welnofen.greenhouse.customviews.PinLockView;

/** Issue 10 job 3: the lock screen (ActivityPassword) applies the stored lock before the main screen. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LockScreenTest extends AppTestBase {

    private ActivityPassword lockScreen(int type, String password) {
        prefs.edit().putInt("SHARED_PASS_TYPE", type).putString("SHARED_PASS", password).apply();
        ActivityPassword lock = start(ActivityPassword.class);
        idle(1); // the permission check runs 1.5 s after the start
        return lock;
    }

    private void assertOpensMain(ActivityPassword lock) {
        Intent next = nextStarted();
        assertEquals(ActivityMain.class.getName(), next.getComponent().getClassName());
        assertTrue(lock.isFinishing());
    }

    /** The colour the pattern view draws the centre of a dot in. */
    private static int dotColour(View patternView, int dot) {
        Bitmap bitmap = Bitmap.createBitmap(patternView.getWidth(), patternView.getHeight(), Bitmap.Config.ARGB_8888);
        patternView.draw(new Canvas(bitmap));
        return bitmap.getPixel((int) ((dot % 3 + 0.5f) * bitmap.getWidth() / 3), (int) ((dot / 3 + 0.5f) * bitmap.getHeight() / 3));
    }

    @Test
    public void withoutSmsPermissionItAsksAndNoCloses() {
        shadowOf(app).denyPermissions(Manifest.permission.SEND_SMS);
        ActivityPassword lock = lockScreen(0, "-1");
        CustomDialog dialog = (CustomDialog) lock.getSupportFragmentManager().getFragments().get(0);
        assertEquals("دسترسی های لازم", ((TextView) dialog.getDialog().findViewById(R.id.title)).getText().toString());
        assertNull(nextStarted());

        dialog.getDialog().findViewById(R.id.btnNo).performClick();
        idle(1);
        assertTrue(lock.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void noLockOpensTheMainScreen() {
        assertOpensMain(lockScreen(0, "-1"));
    }

    @Test
    public void patternLockOpensOnlyForTheSavedPattern() {
        ActivityPassword lock = lockScreen(1, "0125");
        PinPatternLayoutBinding binding = ActivityPassword.getBinding(lock);
        assertEquals(View.VISIBLE, binding.patternView.getVisibility());
        assertEquals(View.GONE, binding.pinView.getVisibility());

        draw(binding.patternView, 0, 3, 6);
        assertEquals(Color.parseColor("#F44336"), dotColour(binding.patternView, 3));
        assertNull(nextStarted());
        assertFalse(lock.isFinishing());

        draw(binding.patternView, 0, 1, 2, 5);
        assertOpensMain(lock);
    }

    @Test
    public void pinLockOpensOnlyForTheSavedPin() {
        ActivityPassword lock = lockScreen(2, "4321");
        PinLockView pad = ActivityPassword.getBinding(lock).pinView;
        assertEquals(View.VISIBLE, pad.getVisibility());
        assertEquals(View.GONE, ActivityPassword.getBinding(lock).patternView.getVisibility());

        type(pad, "1234"); // four digits, as many as the saved PIN, submit it
        assertEquals("کلمه عبور مطابقت ندارد!", toast().trim());
        assertNull(nextStarted());

        type(pad, "4321");
        assertOpensMain(lock);
    }
}
