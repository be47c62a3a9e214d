package ir.welnofen.greenhouse;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The payment check ActivityMain posts, against the stand-in payment server. */
public class PaymentTest extends AppTestBase {

    @Test
    public void unpaidClosesTheMainScreen() throws Exception {
        loggedIn();
        // A "paid" answer stored by an earlier check lets nothing pass.
        prefs.edit().putBoolean("typaype", true).apply();
        ActivityMain main = start(ActivityMain.class);
        // The payment check answers off the main thread, so the test waits for its effect.
        waitFor(main::isFinishing);
        assertTrue(main.isFinishing());
        assertTrue(toast(), toast().startsWith("پرداخت انجام نشده است!"));
        // The unpaid answer overwrites the stored flag with false.
        assertFalse(prefs.getBoolean("typaype", true));
    }

    @Test
    public void paidKeepsItOpen() throws Exception {
        loggedIn();
        payment.setPaid(true);
        ActivityMain main = start(ActivityMain.class);
        // The paid answer is stored under this key once the check returns.
        waitFor(() -> prefs.contains("typaype"));
        assertTrue(prefs.getBoolean("typaype", false));
        assertFalse(main.isFinishing());
    }
}
