package ir.welnofen.greenhouse;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ir.welnofen.greenhouse.standin.GreenhouseDevice;
import ir.welnofen.greenhouse.standin.PaymentServer;

/** Robolectric plays the phone: SMS permissions granted, the device stand-in, a local payment server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Phone numbers in the +98 form that the app stores.
     */
    protected static final String DEVICE = "+989121234567";
    protected static final String USER = "+989351112233";

    protected Application app;
    protected SharedPreferences prefs;
    protected GreenhouseDevice device;
    protected PaymentServer payment;

    @Before
    public void phone() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // shPrPhNu is the preference file the app reads; the tests write to it directly.
        prefs = app.getSharedPreferences("shPrPhNu", Context.MODE_PRIVATE);
        // Granted up front so the SMS send, receive and read paths run without permission prompts.
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS,
                Manifest.permission.READ_SMS, Manifest.permission.READ_PHONE_STATE);
        device = new GreenhouseDevice(app);
        // a new phone and install: no SMS sent yet (SmsManager outlives a test), the database of this test's app
        shadowOf(android.telephony.SmsManager.getDefault()).clearLastSentTextMessageParams();
        ir.welnofen.greenhouse.database.AppDatabase.INSTANCE = null;
        payment = new PaymentServer();
        // Set before any activity starts, so the app's first payment request goes to the local
        // server.
        prefs.edit().putString("pay url", payment.url()).apply();
    }

    @After
    public void closePayment() {
        // Runs after every test, passed or failed, so the servers are always closed.
        payment.close();
    }

    /** A logged-in install that knows the device's number. */
    protected void loggedIn() {
        // apply() updates the in-memory preferences at once, so the next read already sees these
        // keys.
        prefs.edit().putBoolean("SH_ is login", true).putString("SH_SYS_PH", DEVICE)
                .putString("SH_US_PH", USER).putInt("SH_dual sim", -1).apply();
    }

    protected <T extends Activity> ActivityController<T> launch(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        idle(1);
        return controller;
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return launch(cls, new Intent(app, cls)).get();
    }

    /** Starts the activity the app asked to start last, as Android would. */
    protected Activity follow() {
        // Null if nothing was started; next.getComponent() then throws NullPointerException.
        Intent next = shadowOf(app).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return launch(cls, next).get();
        } catch (ClassNotFoundException e) {
            // Wrapped so that callers need not declare ClassNotFoundException.
            throw new AssertionError(e);
        }
    }

    protected Intent nextStarted() {
        // Removes the intent: a second call returns the next one, or null.
        return shadowOf(app).getNextStartedActivity();
    }

    protected static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Lets a background thread (a network request) finish and its result reach the main looper. */
    protected static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of 50 ms, about 5 seconds. It returns without failing, so callers
        // must assert the outcome.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Runs whatever the background thread has posted to the main looper so far.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Draws a pattern by touch: down on the first dot (row * 3 + column), moves over the others, up. */
    protected static void draw(View patternView, int... dots) {
        // Sends dots.length + 1 events: {0,4,8} gives down 0, move 4, move 8, up 8. An empty array
        // makes dots[-1] throw.
        for (int i = 0; i <= dots.length; i++) {
            int dot = dots[Math.min(i, dots.length - 1)];
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN
                    : i == dots.length ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            // The events are 50 ms apart and land on cell centres: dot 5 on a 300x300 view is at
            // (250, 150).
            android.view.MotionEvent event = android.view.MotionEvent.obtain(0, i * 50, action,
                    (dot % 3 + 0.5f) * patternView.getWidth() / 3, (dot / 3 + 0.5f) * patternView.getHeight() / 3, 0);
            patternView.dispatchTouchEvent(event);
            // The event can be recycled once dispatch has returned.
            event.recycle();
        }
        idle(1);
    }

    /** Taps the digits on a PIN pad (customviews.PinLockView). */
    protected static void type(View pinPad, String digits) {
        int[] ids = {R.id.num0, R.id.num1, R.id.num2, R.id.num3, R.id.num4, R.id.num5, R.id.num6, R.id.num7, R.id.num8, R.id.num9};
        // c - '0' maps '0'..'9' to 0..9; any other character throws
        // ArrayIndexOutOfBoundsException.
        for (char c : digits.toCharArray()) pinPad.findViewById(ids[c - '0']).performClick();
        idle(1);
    }

    /** The dialog of this class the activity shows now, or null. */
    protected static <T extends androidx.fragment.app.DialogFragment> T showing(androidx.fragment.app.FragmentActivity activity, Class<T> cls) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // A dialog that is dismissed or not yet created does not count.
            if (cls.isInstance(f) && cls.cast(f).getDialog() != null && cls.cast(f).getDialog().isShowing()) return cls.cast(f);
        }
        return null;
    }

    /** The text of the last toast, custom-view toasts included. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        // Plain toasts have no view and are read by their text; custom toasts are read by walking
        // their views.
        if (toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        return texts(toast.getView());
    }

    /** All visible texts under a view, joined by new lines. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        // Every visible TextView adds a line, empty ones included, so the result can contain blank
        // lines.
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
