package ir.welnofen.greenhouse;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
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
import org.robolectric.shadows.ShadowActivity;

import app.dialog.CustomDialog;
import app.ui.binding.PinPatternLayoutBinding;
import ir.welnofen.greenhouse.customviews.PinLockView;

/** The lock screen (ActivityPassword) applies the stored lock before the main screen. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LockScreenTest extends AppTestBase {

    /**
     * Stores the lock type and secret before the start, because ActivityPassword reads them when
     * it starts. In these tests type 0 with "-1" is no lock, 1 is a pattern and 2 is a PIN.
     */
    private ActivityPassword lockScreen(int type, String password) {
        prefs.edit().putInt("SHARED_PASS_TYPE", type).putString("SHARED_PASS", password).apply();
        ActivityPassword lock = start(ActivityPassword.class);
        idle(1); // the permission check runs 1.5 s after the start
        return lock;
    }

    /**
     * Both checks are needed: ActivityMain must be the next activity started, and the lock screen
     * must be finishing.
     */
    private void assertOpensMain(ActivityPassword lock) {
        Intent next = nextStarted();
        assertEquals(ActivityMain.class.getName(), next.getComponent().getClassName());
        assertTrue(lock.isFinishing());
    }

    /** The colour the pattern view draws the centre of a dot in. */
    private static int dotColour(View patternView, int dot) {
        // The class runs in NATIVE graphics mode, so drawing into this bitmap fills real pixels
        // that can be read back.
        Bitmap bitmap = Bitmap.createBitmap(patternView.getWidth(), patternView.getHeight(), Bitmap.Config.ARGB_8888);
        patternView.draw(new Canvas(bitmap));
        // Dots are numbered row by row on a 3×3 grid. The point read is the centre of the dot's
        // cell: on a 300×300 view, dot 3 (column 0, row 1) is read at (50, 150).
        return bitmap.getPixel((int) ((dot % 3 + 0.5f) * bitmap.getWidth() / 3), (int) ((dot / 3 + 0.5f) * bitmap.getHeight() / 3));
    }

    @Test
    public void withoutSmsPermissionItAsksAndNoCloses() {
        shadowOf(app).denyPermissions(Manifest.permission.SEND_SMS);
        ActivityPassword lock = lockScreen(0, "-1");
        // The permission dialog is the only fragment, so it is at index 0.
        CustomDialog dialog = (CustomDialog) lock.getSupportFragmentManager().getFragments().get(0);
        assertEquals("دسترسی های لازم", ((TextView) dialog.getDialog().findViewById(R.id.title)).getText().toString());
        assertNull(nextStarted());

        // Answering No finishes the lock screen without opening the main screen.
        dialog.getDialog().findViewById(R.id.btnNo).performClick();
        idle(1);
        assertTrue(lock.isFinishing());
        assertNull(nextStarted());
    }

    /** The answers to the SMS permission request: cancelled, denied, denied for good, granted. */
    @Test
    public void permissionAnswers() {
        shadowOf(app).denyPermissions(Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS);
        ActivityPassword lock = lockScreen(0, "-1");
        CustomDialog dialog = (CustomDialog) lock.getSupportFragmentManager().getFragments().get(0);
        dialog.getDialog().findViewById(R.id.btnYes).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(lock).getLastRequestedPermission();
        // The screen uses request code 1220, and the results below are fed back with the same
        // code.
        assertEquals(1220, request.requestCode);
        String[] asked = request.requestedPermissions;

        // Empty arrays are how a cancelled request arrives; no new request may follow.
        lock.onRequestPermissionsResult(1220, new String[0], new int[0]);
        assertEquals(request, shadowOf(lock).getLastRequestedPermission());
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(asked[0], true);
        // With a rationale to show, a denial of the first two permissions asks again.
        lock.onRequestPermissionsResult(1220, asked, new int[]{PERMISSION_DENIED, PERMISSION_DENIED, PERMISSION_GRANTED, PERMISSION_GRANTED});
        request = shadowOf(lock).getLastRequestedPermission();
        assertEquals(1220, request.requestCode);
        // "Don't ask again": the system would answer at once, so it is not asked again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(asked[0], false);
        lock.onRequestPermissionsResult(1220, asked, new int[]{PERMISSION_DENIED, PERMISSION_DENIED, PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertEquals(request, shadowOf(lock).getLastRequestedPermission());

        shadowOf(app).clearNextStartedActivities(); // the system's permission prompts
        // Once all four are granted, a toast is shown and the main screen opens.
        lock.onRequestPermissionsResult(1220, asked, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED, PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertEquals("دسترسی ها کامل شد", toast());
        assertOpensMain(lock);
    }

    @Test
    public void noLockOpensTheMainScreen() {
        assertOpensMain(lockScreen(0, "-1"));
    }

    @Test
    public void patternLockOpensOnlyForTheSavedPattern() {
        // The pattern is stored as dot indices in order: "0125" is the top row, then dot 5.
        ActivityPassword lock = lockScreen(1, "0125");
        PinPatternLayoutBinding binding = ActivityPassword.getBinding(lock);
        assertEquals(View.VISIBLE, binding.patternView.getVisibility());
        assertEquals(View.GONE, binding.pinView.getVisibility());

        draw(binding.patternView, 0, 3, 6);
        // A wrong pattern is drawn in the error colour, read here at the centre of dot 3.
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
