package ir.welnofen.greenhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.junit.Test;

import app.dialog.LoadingDialog;
import ir.welnofen.greenhouse.core.G;
import ir.welnofen.greenhouse.customviews.CustomTemperature;

/** The device status tab (StateFragment, first tab of ActivityMain). */
public class StatusTabTest extends AppTestBase {
    /** A sample report: icons 101010, clock 12:30, T 25.5 in 22.5..27.5, M 58.0 in 57.5..62.5. */
    static final String REPORT = "/SI/A8/0C/1E/06/00/12/00/00/00/00/00/14/00/05/00/0C/00/0E/00/0F/05/0A/02/0A/00/00/19/19"
            + "/0003/FFF6/0032/00FA/0258/00FF/0244/0FFF/0FFF/0FFF/0FFF/4835/";
    /** Another report: icons 010101 (0x54), clock 09:05, T 20.1 around 21.0±0.3, M 46.0 around 45.0±1.5. */
    static final String FRESH = "/SI/54/09/05/06/00/12/00/00/00/00/00/14/00/05/00/0C/00/0E/00/0F/05/0A/02/0A/00/00/03/0F"
            + "/0003/FFF6/0032/00D2/01C2/00C9/01CC/0FFF/0FFF/0FFF/0FFF/4835/";

    private ActivityMain main;

    /**
     * A null report starts ActivityMain without the "/SI/" extra.
     */
    private ActivityMain open(String report) {
        loggedIn();
        payment.setPaid(true);
        Intent intent = new Intent(app, ActivityMain.class);
        if (report != null) intent.putExtra("/SI/", report);
        main = launch(ActivityMain.class, intent).get();
        return main;
    }

    private <T extends View> T view(int id) {
        return main.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private String icons() {
        StringBuilder out = new StringBuilder();
        for (int id : new int[]{R.id.statusWetter, R.id.statusCooler, R.id.statusLighter, R.id.statusFan,
                R.id.statusLight, R.id.statusSleep}) {
            // Anything other than the two sunny drawables shows as '?', so a wrong resource fails
            // the compare instead of reading as off.
            int res = shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
            out.append(res == R.drawable.ic_sunny ? '1' : res == R.drawable.ic_sunny_off ? '0' : '?');
        }
        return out.toString();
    }

    private static String shown() {
        // Trimmed because these toasts may end with a newline.
        return toast() == null ? null : toast().trim();
    }

    private FloatingActionButton refresh() {
        return view(R.id.fabGetAndRefreshSI);
    }

    @Test
    public void refreshFillsTheScreenFromTheDevicesReply() throws Exception {
        open(REPORT);
        // The handed-over report is shown, marked as expired.
        assertEquals("101010", icons());
        assertEquals("12", text(R.id.txtHour));
        assertEquals("30", text(R.id.txtMin));
        // The report handed over at start is not fresh, so the expired notice shows until a reply
        // comes.
        assertEquals(View.VISIBLE, view(R.id.include_expire).getVisibility());
        assertTrue(text(R.id.include_expire).startsWith("داده‌های وضعیت و تنظیمات منقضی شده‌اند!"));
        assertEquals("27.5" + main.getString(R.string.centigerade), text(R.id.txtMaxTemperature));
        assertEquals("22.5" + main.getString(R.string.centigerade), text(R.id.txtMinTemperature));
        assertEquals("62.5%", text(R.id.txtMaxMoisture));
        assertEquals("57.5%", text(R.id.txtMinMoisture));
        assertNull(showing(main, LoadingDialog.class));

        refresh().performClick();
        idle(1);
        assertEquals("/SI/", device.lastReceived());
        assertTrue(showing(main, LoadingDialog.class) != null);
        // The refresh button stays hidden while a request is pending, so it cannot be sent twice.
        assertFalse(refresh().isShown());

        device.reply(FRESH);
        idle(2);
        assertNull(showing(main, LoadingDialog.class));
        assertTrue(refresh().isShown());
        assertEquals(View.GONE, view(R.id.include_expire).getVisibility());
        // The reply is stored exactly as received.
        assertEquals(FRESH, prefs.getString("SH_ hex message", null));
        assertEquals("010101", icons());
        assertEquals("09", text(R.id.txtHour));
        assertEquals("05", text(R.id.txtMin));
        // 21.0 ± 0.3 and 45.0 ± 1.5, each rounded once.
        assertEquals("21.3" + main.getString(R.string.centigerade), text(R.id.txtMaxTemperature));
        assertEquals("20.7" + main.getString(R.string.centigerade), text(R.id.txtMinTemperature));
        assertEquals("46.5%", text(R.id.txtMaxMoisture));
        assertEquals("43.5%", text(R.id.txtMinMoisture));
        CustomTemperature temp = view(R.id.mpTemp);
        CustomTemperature moisture = view(R.id.mpMoisture);
        assertEquals("20.1" + main.getString(R.string.centigerade), temp.getText());
        assertEquals("دما فعلی", temp.getTagText());
        assertEquals("46.0%", moisture.getText());
        assertEquals("رطوبت فعلی", moisture.getTagText());
        // The sweeps end at 270° × (20.1 − 20.7)/0.6 → raised to 10, and 270° × (46 − 43.5)/3 = 225.
        assertEquals(10, temp.maxSweep);
        assertEquals(225, moisture.maxSweep);
        // The device clock ticks each second.
        String before = text(R.id.txtSec);
        waitFor(() -> !before.equals(text(R.id.txtSec)));
        // A second from 01 to 09 means the clock advanced without rolling the minute, so 09:05
        // must still show.
        assertTrue(text(R.id.txtSec).matches("0[1-9]"));
        assertFalse(before.equals(text(R.id.txtSec)));
        assertEquals("09", text(R.id.txtHour));
        assertEquals("05", text(R.id.txtMin));
        // Rounded once, 0.2449 is 0.2 (the range texts never carry more than one decimal from the device).
        assertEquals(0.2, G.roundToOneDecimal(0.2449), 0);
        // Leaving for the last tab drops this fragment; its clock must not tick into a detached fragment.
        main.binding.tabLayout.getTabAt(3).select();
        // About 3 s (15 × 200 ms) of real time lets a leftover tick reach the dropped fragment; an
        // exception there fails the test.
        for (int i = 0; i < 15; i++) {
            Thread.sleep(200);
            idle(1);
        }
    }

    private void ask(String reply) {
        refresh().performClick();
        idle(1);
        device.reply(reply);
        idle(1);
    }

    private String warning() {
        return view(R.id.include_warning).getVisibility() == View.VISIBLE
                && view(R.id.rootState).getVisibility() == View.INVISIBLE ? text(R.id.txtWarning) : null;
    }

    @Test
    public void repliesOtherThanAReportAndACancelledWait() {
        open(REPORT);
        // A busy reply shows the warning but gives the refresh button back.
        ask("/SI/BSY/");
        assertEquals("دستگاه در حال انجام کاری می‌باشد!", warning());
        assertTrue(refresh().isShown());
        ask(FRESH);
        assertNull(warning());
        assertEquals("09", text(R.id.txtHour));
        ask("/SI/ERROR/");
        assertEquals("ارتباط با دستگاه قطع می‌باشد!", warning());
        ask(FRESH);
        ask("/SI/NODATA/");
        assertEquals("برای دریافت وضعیت فعلی روی دکمه سبز رنگ پایین کلیک کنید!", warning());
        // An access error shows only a toast and closes the wait.
        ask("/ACCESS/ERROR/");
        assertEquals("شما به این بخش دسترسی ندارید.", shown());
        assertNull(showing(main, LoadingDialog.class));

        // Cancelling the wait brings the button back and stops listening.
        ask(REPORT);
        refresh().performClick();
        idle(1);
        assertFalse(refresh().isShown());
        showing(main, LoadingDialog.class).requireView().findViewById(R.id.txtCancelDialog).performClick();
        idle(1);
        assertNull(showing(main, LoadingDialog.class));
        assertTrue(refresh().isShown());
        device.reply(FRESH);
        idle(1);
        // The reply after the cancel is ignored, so the hour from REPORT stays.
        assertEquals("12", text(R.id.txtHour));

        // Without a 13-character device number nothing is sent.
        shadowOf(android.telephony.SmsManager.getDefault()).clearLastSentTextMessageParams();
        // Twelve characters, one short of the 13 needed, so nothing may be sent.
        prefs.edit().putString("SH_SYS_PH", "+98912123456").apply();
        refresh().performClick();
        idle(1);
        assertEquals("لطفا در منوی شبکه، شماره دستگاه را وارد کنید!", shown());
        assertNull(device.lastReceived());
        assertTrue(refresh().isShown());
        assertNull(showing(main, LoadingDialog.class));
    }
}
