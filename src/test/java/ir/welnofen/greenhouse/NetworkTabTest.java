package ir.welnofen.greenhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.shadows.ShadowToast;

import app.dialog.LoadingDialog;
import ir.welnofen.greenhouse.services.EmgServices;

/** The network tab (NetworkFragment, third tab of ActivityMain). */
public class NetworkTabTest extends AppTestBase {
    /**
     * The fields are operator, centre number, signal, balance. Signal 20 shows the normal icon,
     * and the balance 1500000 shows as "1,500,000 ريال".
     */
    static final String NI = "/NI/IRANCELL/09350001111/20/1500000/";

    private ActivityMain main;

    /** Opens ActivityMain on the network tab; {@code number} null leaves no device number stored. */
    private void openNetworkTab(String number) {
        loggedIn();
        // With no device number stored, the tab opens on the number entry panel.
        if (number == null) prefs.edit().remove("SH_SYS_PH").apply();
        payment.setPaid(true);
        Intent intent = new Intent(app, ActivityMain.class).putExtra("/SI/", StatusTabTest.REPORT);
        main = launch(ActivityMain.class, intent).get();
        // Index 2 is the network tab.
        main.binding.tabLayout.getTabAt(2).select();
        idle(1);
    }

    private <T extends View> T view(int id) {
        return main.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private boolean visible(int id) {
        // isShown is false when any ancestor is hidden, so it catches panels hidden as a whole.
        return view(id).isShown();
    }

    private int icon(int id) {
        // The resource id the icon drawable came from tells which icon is shown.
        return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    private static String shown() {
        // Returns null when no toast has been shown.
        return toast() == null ? null : toast().trim();
    }

    private void click(int id) {
        view(id).performClick();
        idle(1);
    }

    private void enterNumber(String digits) {
        ((EditText) view(R.id.edtSystemPhone)).setText(digits);
        click(R.id.btnAccess);
    }

    @Test
    public void saveTheNumberThenGetNetworkInfo() {
        openNetworkTab(null);
        assertTrue(visible(R.id.rootSystemPhone));
        enterNumber("9121234567");
        assertEquals("شماره دستگاه با موفقیت ثبت شد.", shown());
        assertEquals(DEVICE, prefs.getString("SH_SYS_PH", null));
        // The default of 5 shows that -1 was actually written for a single-SIM phone.
        assertEquals(-1, prefs.getInt("SH_dual sim", 5));
        assertFalse(visible(R.id.rootSystemPhone));
        assertTrue(visible(R.id.rootGetNetwork));
        assertEquals(DEVICE, text(R.id.txtSystemPhone2));
        // Saving a number starts EmgServices with the "START IT" action.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(EmgServices.class.getName(), service.getComponent().getClassName());
        assertEquals("START IT", service.getAction());

        click(R.id.btnGetNetwork);
        assertEquals("/NI/", device.lastReceived());
        // The loading dialog stays up until the device replies.
        assertTrue(showing(main, LoadingDialog.class) != null);
        device.reply(NI);
        idle(1);
        assertNull(showing(main, LoadingDialog.class));
        assertTrue(visible(R.id.rootShowNI));
        assertTrue(visible(R.id.fabNI));
        assertFalse(visible(R.id.txtExpiredData));
        assertEquals(R.drawable.ic_irancell, icon(R.id.operatorIcon));
        assertEquals("09350001111", text(R.id.centerNumber));
        assertEquals(R.drawable.ic_signal_normal, icon(R.id.signal));
        assertEquals("1,500,000 ريال", text(R.id.charge));
        assertEquals(DEVICE, text(R.id.txtSystemPhone));
        // The raw reply is kept under this key and shown when the tab is opened again.
        assertEquals(NI, prefs.getString("save network info to use other times", null));

        // Opened again, the tab shows the stored reply marked as expired.
        main.finish();
        openNetworkTab(DEVICE);
        // On reopening, the stored reply is shown and nothing is asked.
        assertNull(showing(main, LoadingDialog.class));
        assertTrue(visible(R.id.txtExpiredData));
        assertTrue(text(R.id.txtExpiredData).startsWith("داده\u200cهای این صفحه منقضی شده\u200cاند."));
        assertEquals("09350001111", text(R.id.centerNumber));
        assertEquals("1,500,000 ريال", text(R.id.charge));
        assertEquals(R.drawable.ic_irancell, icon(R.id.operatorIcon));
    }

    @Test
    public void onADualSimPhoneASimMustBeChosenAndTheNumberValid() {
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(2).setSimSlotIndex(1).buildSubscriptionInfo());
        openNetworkTab(null);
        assertTrue(visible(R.id.rootSpinSIMCard));
        enterNumber("9121234567");
        assertEquals("لطفاً سیمکارتی را برای ارسال پیامک مشخص کنید.", shown());
        // A refused number stores nothing, so the "-1" default comes back.
        assertEquals("-1", prefs.getString("SH_SYS_PH", "-1"));

        ((Spinner) view(R.id.spinSimcard)).setSelection(2);
        idle(1);
        // Wrong on both counts: it starts with 8 and has nine digits.
        enterNumber("812123456");
        assertEquals("شماره همراه وارد شده صحیح نمی\u200cباشد!", shown());
        assertEquals("-1", prefs.getString("SH_SYS_PH", "-1"));
        // A refused number starts no service.
        assertNull(shadowOf(app).getNextStartedService());

        enterNumber("9121234567");
        assertEquals(DEVICE, prefs.getString("SH_SYS_PH", null));
        assertEquals(1, prefs.getInt("SH_dual sim", -1));
    }

    /** The phone's report on the last SMS sent. */
    private void report(int result) throws Exception {
        // Fires the sent-intent of the last SMS with the given result code, as the phone does once
        // it has tried to send.
        shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getSentIntent().send(app, result, null);
        idle(1);
    }

    /** No SIM card active: the tab opens and asks; a failed send is told once, and its receivers go. */
    @Test
    public void withNoSimCardActiveAndAFailedSend() throws Exception {
        // A null subscription list means no SIM card is active.
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfoList(null);
        openNetworkTab(DEVICE);
        click(R.id.btnGetNetwork);
        report(Activity.RESULT_OK);
        device.reply(NI);
        idle(1);
        click(R.id.fabNI);
        assertEquals("/NI/", device.lastReceived());

        int toasts = ShadowToast.shownToastCount();
        report(SmsManager.RESULT_ERROR_GENERIC_FAILURE);
        // Exactly one toast for the failed send.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("پیام ارسال نشد! لطفا دوباره امتحان کنید...", ShadowToast.getTextOfLatestToast());
        // After the failure no receiver for "SMS_SENT" is left registered.
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent("SMS_SENT")).isEmpty());
    }

    @Test
    public void repliesOtherThanNetworkInfo() {
        openNetworkTab(DEVICE);
        click(R.id.btnGetNetwork);
        device.reply("/NI/ERROR/");
        idle(1);
        assertEquals("دریافت وضعیت شبکه با خطا مواجه شد", shown());
        assertNull(showing(main, LoadingDialog.class));

        // Another operator, a weak signal, a balance that is not a number.
        click(R.id.btnGetNetwork);
        // Signal 5 shows the weak icon, and the balance "--" hides the charge row.
        device.reply("/NI/MCI/09120001111/5/--/");
        idle(1);
        assertEquals(R.drawable.ic_mci, icon(R.id.operatorIcon));
        assertEquals(R.drawable.ic_signal_week, icon(R.id.signal));
        assertFalse(visible(R.id.rootCharge));
        assertNull(showing(main, LoadingDialog.class));

        // The floating button hides while asking and comes back after an error or a mismatch.
        click(R.id.fabNI);
        // The floating button is hidden while a request is pending.
        assertFalse(visible(R.id.fabNI));
        device.reply("/NI/ERROR/");
        idle(1);
        assertTrue(visible(R.id.fabNI));
        click(R.id.fabNI);
        device.reply("HELLO");
        idle(1);
        assertEquals("عدم تطابق پیام دریافتی از دستگاه! لطفاً دوباره امتتحان کنید.", shown());
        assertTrue(visible(R.id.fabNI));
        assertNull(showing(main, LoadingDialog.class));

        // Too few fields: back to the fetch panel.
        click(R.id.fabNI);
        // A reply with too few fields shows a toast and brings back the fetch panel.
        device.reply("/NI/MCI/");
        idle(1);
        assertEquals("اطلاعات دریافتی معتبر نمی\u200cباشند لطفا اطلاعات را بروزرسانی کنید!", shown());
        assertFalse(visible(R.id.rootShowNI));
        assertTrue(visible(R.id.rootGetNetwork));
        assertNull(showing(main, LoadingDialog.class));

        click(R.id.btnGetNetwork);
        device.reply("/ACCESS/ERROR/");
        idle(1);
        assertEquals("شما به این بخش دسترسی ندارید.", shown());
        // An access error sets both buttons to GONE, not just hidden by a parent.
        assertEquals(View.GONE, view(R.id.btnGetNetwork).getVisibility());
        assertEquals(View.GONE, view(R.id.fabNI).getVisibility());
        assertNull(showing(main, LoadingDialog.class));
    }
}
