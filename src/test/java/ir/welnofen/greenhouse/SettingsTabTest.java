package ir.welnofen.greenhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.telephony.SmsManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;

import org.junit.Test;

import java.util.Locale;
import java.util.function.Supplier;

import app.dialog.LoadingDialog;
import app.dialog.NumberPickerDialog;
import app.dialog.TimePickerDialog;
import ir.welnofen.greenhouse.customviews.CustomTemperature;
import ir.welnofen.greenhouse.customviews.HorizontalNumberPicker;
import ir.welnofen.greenhouse.customviews.HorizontalNumpickerDouble;

/** The device settings tab (SettingsFragment, second tab of ActivityMain). */
public class SettingsTabTest extends AppTestBase {
    private static final String C = "°C";
    private ActivityMain main;

    private void openSettingsTab() throws InterruptedException {
        loggedIn();
        payment.setPaid(true);
        Intent intent = new Intent(app, ActivityMain.class).putExtra("/SI/", StatusTabTest.REPORT);
        main = launch(ActivityMain.class, intent).get();
        main.binding.tabLayout.getTabAt(1).select();
        idle(1);
        // The section rows get their listeners from a background thread.
        waitFor(() -> view(R.id.rootCalibration).hasOnClickListeners());
    }

    private <T extends View> T view(int id) {
        return main.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void click(int id) {
        view(id).performClick();
        idle(1);
    }

    private static String shown() {
        return toast() == null ? null : toast().trim();
    }

    /** Opens the time picker from a section's field, sets it and confirms. */
    private void pickTime(int field, int hour, int minute) {
        click(field);
        // The picker is a dialog fragment, so its views are found through requireView().
        View picker = showing(main, TimePickerDialog.class).requireView();
        ((TimePicker) picker.findViewById(R.id.timePickerDevice)).setHour(hour);
        ((TimePicker) picker.findViewById(R.id.timePickerDevice)).setMinute(minute);
        picker.findViewById(R.id.btnConfirm).performClick();
        idle(1);
    }

    /** Opens the number picker from a section's field, sets it and confirms; returns what it showed first. */
    private String pickNumber(int field, Number value) {
        click(field);
        View picker = showing(main, NumberPickerDialog.class).requireView();
        // Integers use the whole-number picker and other values the decimal one, so decimal fields
        // must be passed 3.0, not 3.
        View shownPicker = picker.findViewById(value instanceof Integer ? R.id.hnpInt : R.id.hnpDouble);
        // Read before setting, to check which value the picker opens on.
        String shown = ((TextView) shownPicker.findViewById(R.id.et_number)).getText().toString();
        if (value instanceof Integer) {
            ((HorizontalNumberPicker) picker.findViewById(R.id.hnpInt)).setValue((Integer) value);
        } else {
            ((HorizontalNumpickerDouble) picker.findViewById(R.id.hnpDouble)).setValue((Double) value);
        }
        picker.findViewById(R.id.btnConfirm).performClick();
        idle(1);
        return shown;
    }

    /**
     * A registered SMS_RECEIVED receiver means the screen is waiting for the device's reply.
     */
    private boolean listening() {
        return shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(r -> r.intentFilter.hasAction("android.provider.Telephony.SMS_RECEIVED"));
    }

    /** Presses Save and waits for the background thread to send and listen. */
    private String save() throws InterruptedException {
        // Cleared so that the wait below sees this press's SMS, not an earlier one.
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        click(R.id.btnRegister);
        // Waits for both the SMS and the receiver, so a reply sent next is not missed.
        waitFor(() -> device.lastReceived() != null && listening());
        return device.lastReceived();
    }

    /** The 40-field save payload: "slot=value" pairs over the FF / 0FFF defaults, then the checksum. */
    private static String payload(String checksum, String... slots) {
        String[] fields = new String[40];
        // Fields 0 to 27 default to "FF", fields 28 to 38 to "0FFF", and field 39 is the checksum.
        // For example, "1=0D" puts 0D in field 1.
        for (int i = 0; i < 39; i++) fields[i] = i < 28 ? "FF" : "0FFF";
        for (String slot : slots) {
            String[] kv = slot.split("=");
            fields[Integer.parseInt(kv[0])] = kv[1];
        }
        fields[39] = checksum;
        return "/SI/" + String.join("/", fields) + "/";
    }

    @Test
    public void expandEditSaveAndTheDeviceConfirms() throws Exception {
        openSettingsTab();
        int[] rows = {R.id.rootWatch, R.id.rootLighteningTime, R.id.rootInfrared, R.id.rootSecondSunrise,
                R.id.rootSunrise, R.id.rootFan, R.id.rootTemprature, R.id.rootMoisture, R.id.rootCalibration};
        // Every section is expanded so that its fields are shown.
        for (int row : rows) click(row);
        // Each section shows the report's values.
        assertEquals("12:30", text(R.id.timePickerDevice));
        assertEquals("06:00", text(R.id.edtLighteningOnOne));
        assertEquals("18:00", text(R.id.edtLighteningOffOne));
        assertEquals("فعال", text(R.id.txtTurnOnOffOneState));
        assertEquals("00:00", text(R.id.edtLighteningOnTwo));
        assertEquals("غیرفعال", text(R.id.txtLighteningTwoState));
        assertEquals("20:00", text(R.id.edtTurnInfraredOn));
        assertEquals("05:00", text(R.id.edtTurnInfraredOff));
        assertTrue(((RadioButton) view(R.id.rbInfrared2)).isChecked());
        assertEquals("10 روز", text(R.id.npSecondSunsetDays));
        assertEquals("3 دقیقه", text(R.id.npSecondSunsetTimes));
        assertEquals("15 دقیقه", text(R.id.npSunrise));
        assertEquals("5 دقیقه", text(R.id.npFanOnDuration));
        assertEquals("10 دقیقه", text(R.id.npFanOffDuration));
        assertEquals("12:00", text(R.id.edtFanStartRestTime));
        assertEquals("14:00", text(R.id.edtFanEndRestTime));
        assertEquals("فعال", text(R.id.txtFanState));
        assertEquals("2.5 " + C, text(R.id.npRangTemperature));
        assertEquals("25.0 " + C, text(R.id.npNormalTemperature));
        // Maximum and minimum are normal ± range: 25.0 ± 2.5 gives 27.5 and 22.5. Moisture 60.0 ±
        // 2.5 gives 62.5 and 57.5.
        assertEquals("27.5 " + C, text(R.id.txtMaximumTemperature));
        assertEquals("22.5 " + C, text(R.id.txtMinimumTemperature));
        assertEquals("60.0 %", text(R.id.npNormalMoisture));
        assertEquals("2.5 %", text(R.id.npRangeMoisture));
        assertEquals("62.5 %", text(R.id.txtMaximumMoisture));
        assertEquals("57.5 %", text(R.id.txtMinimumMoisture));
        assertEquals("-1.0 " + C, text(R.id.npCalibrationTemp));
        assertEquals("5 %", text(R.id.npCalibrationMoisture));

        // Clock to 13:45 and temperature range to 3.0.
        pickTime(R.id.timePickerDevice, 13, 45);
        // The picker shows the value without the space used in the field.
        assertEquals("2.5" + C, pickNumber(R.id.npRangTemperature, 3.0)); // opens on the current value
        assertEquals("13:45", text(R.id.timePickerDevice));
        // 25.0 ± 3.0 gives 28.0 and 22.0.
        assertEquals("28.0 " + C, text(R.id.txtMaximumTemperature));
        assertEquals("22.0 " + C, text(R.id.txtMinimumTemperature));
        // In hex, 0D and 2D are 13 and 45 for the clock. The range is in tenths: 3.0 is 30, which
        // is 1E, where the report had 19 (2.5).
        assertEquals(payload("C934", "1=0D", "2=2D", "26=1E"), save());
        assertTrue(showing(main, LoadingDialog.class) != null);

        device.reply("/SI/OK/");
        idle(2);
        assertEquals("تنظیمات با موفقیت ثبت شد", shown());
        assertNull(showing(main, LoadingDialog.class));
        // After OK, the stored report takes the same edits and the new checksum.
        assertEquals(StatusTabTest.REPORT.replace("/SI/A8/0C/1E/", "/SI/A8/0D/2D/").replace("/00/19/19/", "/00/1E/19/")
                .replace("4835", "C934"), prefs.getString("SH_ hex message", null));
        // The status tab follows: clock 13:45, temperature 25.0 ± 3.0.
        main.binding.tabLayout.getTabAt(0).select();
        idle(2);
        assertEquals("13", text(R.id.txtHour));
        assertEquals("45", text(R.id.txtMin));
        assertEquals("28.0" + C, text(R.id.txtMaxTemperature));
        assertEquals("22.0" + C, text(R.id.txtMinTemperature));
        assertEquals("62.5%", text(R.id.txtMaxMoisture));
        // 270° × (25.5 − 22.0) / 6.0
        assertEquals(157, ((CustomTemperature) view(R.id.mpTemp)).maxSweep);
    }

    @Test
    public void saveWithNothingChangedSendsNothing() throws Exception {
        openSettingsTab();
        // With nothing edited, a toast is shown instead of sending.
        click(R.id.btnRegister);
        assertEquals("هیچ تغییری ایجاد نشده است", shown());
        // Picking the device's own values changes nothing either.
        click(R.id.rootWatch);
        pickTime(R.id.timePickerDevice, 12, 30);
        click(R.id.rootTemprature);
        pickNumber(R.id.npNormalTemperature, 25.0);
        // Reset so that the toast below can only come from the second press.
        org.robolectric.shadows.ShadowToast.reset();
        click(R.id.btnRegister);
        assertEquals("هیچ تغییری ایجاد نشده است", shown());
        idle(1);
        // No SMS went to the device.
        assertNull(device.lastReceived());
        assertNull(showing(main, LoadingDialog.class));
    }

    private static void touch(View button, int action) {
        // The arguments are down time, event time, action, x, y and meta state. The event is
        // recycled after use.
        MotionEvent event = MotionEvent.obtain(0, 0, action, 0, 0, 0);
        button.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Both buttons of a picker held at once, then let go: no timer is left stepping. */
    private static void holdBoth(View less, View more, Supplier<Number> value) throws InterruptedException {
        touch(less, MotionEvent.ACTION_DOWN);
        touch(more, MotionEvent.ACTION_DOWN);
        touch(less, MotionEvent.ACTION_UP);
        touch(more, MotionEvent.ACTION_UP);
        idle(1);
        Number released = value.get();
        // A repeat timer left running would change the value during these 600 ms.
        Thread.sleep(600);
        idle(1);
        assertEquals(released, value.get());
    }

    /** The pickers step with a decimal comma in the phone's locale, and with two fingers on them. */
    @Test
    public void pickersStepInAnyLocaleAndWithBothButtonsHeld() throws Exception {
        Locale phone = Locale.getDefault();
        // The German locale formats decimals with a comma. The phone's locale is restored in
        // finally so other tests keep it.
        Locale.setDefault(Locale.GERMANY);
        try {
            openSettingsTab();
            click(R.id.rootCalibration);
            click(R.id.npCalibrationTemp);
            View picker = showing(main, NumberPickerDialog.class).requireView();
            HorizontalNumpickerDouble decimal = picker.findViewById(R.id.hnpDouble);
            decimal.moreButton.performClick();
            // One step of 0.1 from -1.0. The tolerance absorbs floating-point error.
            assertEquals(-0.9, decimal.getValue(), 1e-9);
            holdBoth(decimal.lessButton, decimal.moreButton, decimal::getValue);
            picker.findViewById(R.id.btnCancel).performClick();
            idle(1);
            click(R.id.npCalibrationMoisture);
            HorizontalNumberPicker whole = showing(main, NumberPickerDialog.class).requireView().findViewById(R.id.hnpInt);
            holdBoth(whole.lessButton, whole.moreButton, whole::getValue);
        } finally {
            Locale.setDefault(phone);
        }
    }

    @Test
    public void busyAndErrorReplies() throws Exception {
        openSettingsTab();
        click(R.id.rootSecondSunrise);
        click(R.id.rootCalibration);
        pickNumber(R.id.npSecondSunsetTimes, -5);
        pickNumber(R.id.npCalibrationTemp, -1.5);
        assertEquals("-5 دقیقه", text(R.id.npSecondSunsetTimes));
        assertEquals("-1.5 " + C, text(R.id.npCalibrationTemp));
        // Daily increase −5 and temperature calibration −1.5.
        String sent = payload("ABC7", "28=FFFB", "29=FFF1");
        assertEquals(sent, save());
        // A busy reply shows a toast and closes the loading dialog.
        device.reply("/SI/BSY/");
        idle(1);
        assertEquals("دستگاه مشغول است! تنظیمات ثبت نشد، لطفا دوباره تلاش کنید.", shown());
        assertNull(showing(main, LoadingDialog.class));

        // The edits are kept, so Save sends them again.
        assertEquals(sent, save());
        device.reply("/SI/ERROR/");
        idle(1);
        assertEquals("خطا در ثبت تنظیمات! ارتباط با دستگاه برقرار نیست.", shown());
        assertNull(showing(main, LoadingDialog.class));
        // After an error, the stored report is still the original.
        assertEquals(StatusTabTest.REPORT, prefs.getString("SH_ hex message", null));
    }
}
