package ir.welnofen.greenhouse;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.SubscriptionManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.dialog.CustomDialog;
import app.dialog.LoadingDialog;
import app.greenhouse.ui.LoginResponseHandler;
import app.navigation.SmsReceiverController;
import app.telephony.CustomToast;
import app.telephony.DualSimHelper;
import app.telephony.SmsSender;
import app.ui.adapter.IconLabelAdapter;
import app.ui.callback.CancelListener;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

/**
 * First screen on a fresh install. It takes the device number (and on a dual-SIM phone the SIM to
 * send from), stores both and sends "/ACCESS/" to the device. LoginResponseHandler handles the
 * reply.
 */
public final class ActivityLogin extends AppCompatActivity {
    /**
     * Read through getSharedPrefs, which throws until onCreate has set it.
     */
    public SharedPreferences sharedPrefs;
    public LoadingDialog dialogLogin;
    public SmsReceiverController loginReceiver;
    public String[] smsPermissions;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * -1 on a single-SIM phone. On a dual-SIM phone -2 until a SIM is picked, then 0 or 1.
     */
    public int selectedSimIndex = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_login);

        SharedPreferences preferences = this.getSharedPreferences("shPrPhNu", MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(preferences, "getSharedPreferences(G.SHARED_PREF, MODE_PRIVATE)");
        this.sharedPrefs = preferences;

        String[] selectSimMessages = new String[]{"نامشخص", "سیم یک", "سیم دو"};
        Integer[] selectSimIcons = new Integer[]{R.drawable.ic_dual_sim, R.drawable.ic_dual_sim_1, R.drawable.ic_dual_sim_2};
        ArrayAdapter<String> adapter = new IconLabelAdapter(this, R.layout.spinner_item, selectSimMessages, selectSimIcons);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner spinSimcard = this.findViewById(R.id.spinSimcard);
        spinSimcard.setAdapter(adapter);
        // The spinner also reports its first selection, position 0, once laid out. While the SIM
        // row is hidden this leaves selectedSimIndex at -1. Once the row is shown, going back to
        // position 0 blocks sending again.
        spinSimcard.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner position 0 means "unknown", so positions 1 and 2 map to SIM indexes 0
                // and 1.
                if (position > 0) {
                    ActivityLogin.this.selectedSimIndex = position - 1;
                } else if (position == 0 && ActivityLogin.this.findViewById(R.id.rootSpinSIMCard).getVisibility() == View.VISIBLE) {
                    ActivityLogin.this.selectedSimIndex = -2;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        Button loginButton = this.findViewById(R.id.btnLogin);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActivityLogin.this.login();
            }
        });

        // Posted, not run directly, so the layout appears before any permission dialog, as the
        // lock screen does.
        this.handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                if (ContextCompat.checkSelfPermission(ActivityLogin.this.getApplicationContext(), "android.permission.SEND_SMS") == PackageManager.PERMISSION_GRANTED) {
                    ActivityLogin.this.showSimChoice();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Below API 23 permissions are granted at install, so only newer versions ask
                    // at runtime.
                    ActivityLogin.this.askSmsPermissions();
                }
            }
        }, 1500L);
    }

    /**
     * Explains why SMS access is needed before the system asks. Confirming leads to
     * requestSmsPermissions.
     */
    public final void askSmsPermissions() {
        CustomDialog dialog = new CustomDialog(this);
        dialog.setTitle("دسترسی های لازم");
        dialog.descriptionText = "برای ارتباط با دستگاه نیاز به ارسال و دریافت پیامک می باشد! به همین دلیل نیاز است تا دسترسی به پیامک ها و تماس ها به نرم افزار داده شود.";
        dialog.listener = new CustomDialog.OnConfirmListener() {
            @Override
            public void onConfirm(CustomDialog customDialog) {
                Intrinsics.checkNotNullParameter(customDialog, "customDialog");
                ActivityLogin.this.requestSmsPermissions();
            }
        };
        dialog.yesText = "تایید دسترسی ها";
        dialog.show(this.getSupportFragmentManager(), null);
    }

    public final void requestSmsPermissions() {
        // Only RECEIVE_SMS, the first entry, is checked. Once it is granted the system is not
        // asked again, even if another of the four is still missing.
        this.smsPermissions = new String[]{"android.permission.RECEIVE_SMS", "android.permission.SEND_SMS", "android.permission.READ_SMS", "android.permission.READ_PHONE_STATE"};
        int result = ContextCompat.checkSelfPermission(this.getApplicationContext(), this.smsPermissions[0]);
        if (result == PackageManager.PERMISSION_DENIED) {
            // 1220 must match the request code onRequestPermissionsResult checks.
            this.requestPermissions(this.smsPermissions, 1220);
        } else if (result == PackageManager.PERMISSION_GRANTED) {
            this.showSimChoice();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        if (requestCode == 1220) {
            // As on the lock screen, only the first result (RECEIVE_SMS) decides, and a denial asks
            // again.
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                if (Build.VERSION.SDK_INT >= 23) {
                    this.requestSmsPermissions();
                }
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this.getApplicationContext(), "دسترسی ها کامل شد", Toast.LENGTH_SHORT).show();
                this.showSimChoice();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Shows the SIM spinner on a dual-SIM phone, detected as the network tab does.
     */
    public final void showSimChoice() {
        Context context = this.getApplicationContext();
        boolean isDual;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            SubscriptionManager subscriptionManager = SubscriptionManager.from(context);
            // Without READ_PHONE_STATE the phone is taken as single SIM.
            isDual = ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED
                    && subscriptionManager.getActiveSubscriptionInfoList() != null
                    && subscriptionManager.getActiveSubscriptionInfoList().size() > 1;
        } else {
            isDual = new DualSimHelper(context).isDualSim();
        }

        if (isDual) {
            this.findViewById(R.id.rootSpinSIMCard).setVisibility(View.VISIBLE);
            // A SIM must be chosen before the number can be sent.
            this.selectedSimIndex = -2;
        }
    }

    /**
     * The checks run in this order: SMS permission, SIM choice, number format. Each failure
     * returns before anything is stored or sent.
     */
    public final void login() {
        if (ContextCompat.checkSelfPermission(this.getApplicationContext(), "android.permission.SEND_SMS") != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= 23) {
                this.askSmsPermissions();
            }
            return;
        }

        if (this.selectedSimIndex == -2) {
            CustomToast toast = new CustomToast(this);
            toast.messageText.setText("لطفاً سیمکارتی را برای ارسال پیامک مشخص کنید.");
            toast.show();
            return;
        }

        // The field holds the ten digits after the country code, so the number is rebuilt as
        // "+98" plus the input before it is matched and stored.
        EditText phoneField = this.findViewById(R.id.edtSystemPhone);
        // Input "9123456789" gives "+989123456789", which matches. Input with a leading 0, such as
        // "0912…", gives "+98091…", which does not. So the field must hold ten digits starting
        // with 9.
        String phoneNumber = "+98" + phoneField.getText();
        if (!Pattern.compile("(\\+98|0)?9\\d{9}").matcher(phoneNumber).matches()) {
            Toast.makeText(this, "شماره همراه وارد شده صحیح نمی\u200cباشد!", Toast.LENGTH_SHORT).show();
            return;
        }

        SharedPreferences preferences = ActivityLogin.getSharedPrefs(this);
        // The stored SIM index is -1, 0 or 1, never -2, which returned above. Both values are
        // written even when sending fails below.
        preferences.edit().putString("SH_SYS_PH", phoneNumber).putInt("SH_dual sim", this.selectedSimIndex).apply();

        // The dialog and receiver are set up only when the SMS was sent. Otherwise nothing more
        // happens here.
        if (new SmsSender().sendSms(this.getApplicationContext(), this.selectedSimIndex, phoneNumber, "/ACCESS/")) {
            LoadingDialog dialog = new LoadingDialog(this);
            dialog.setMessage("در حال بررسی دسترسی به دستگاه...");
            dialog.timeoutMillis = 30000L;
            // Cancelling, by the user or after the 30-second timeout, unregisters the receiver so
            // a later reply is not handled.
            dialog.cancelListener = new CancelListener() {
                @Override
                public void onCancel() {
                    SmsReceiverController receiver = ActivityLogin.this.loginReceiver;
                    if (receiver != null) {
                        receiver.unregister();
                    }
                }
            };
            this.dialogLogin = dialog;
            dialog.show(this.getSupportFragmentManager(), null);
            // The receiver only reads SMS from the number stored above.
            SmsReceiverController receiver = new SmsReceiverController(this, new LoginResponseHandler(this));
            this.loginReceiver = receiver;
            receiver.register();
        }
    }

    /**
     * Throws UninitializedPropertyAccessException when called before onCreate has set sharedPrefs.
     */
    public static final SharedPreferences getSharedPrefs(ActivityLogin activityLogin) {
        SharedPreferences preferences = activityLogin.sharedPrefs;
        if (preferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
        }

        return preferences;
    }

}
