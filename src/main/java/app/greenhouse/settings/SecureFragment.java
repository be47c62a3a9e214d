package app.greenhouse.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialog.LoadingDialog;
import app.data.user.UserDao;
import app.data.user.UserDaoImpl;
import app.navigation.SmsReceiverController;
import app.telephony.SmsSender;
import app.ui.binding.ConstraintScreenBinding;
import ir.welnofen.greenhouse.ActivityPassword;
import ir.welnofen.greenhouse.R;
import ir.welnofen.greenhouse.core.G;
import ir.welnofen.greenhouse.database.AppDatabase;
import ir.welnofen.greenhouse.services.EmgServices;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Settings screen that asks the device for its user list by SMS and shows the reset and
 * user-control entries once users are stored locally.
 */
public final class SecureFragment extends BaseFragment
{
    public ConstraintScreenBinding binding;

    public SharedPreferences sharedPreferences;
    public LoadingDialog loadingDialog;
    /**
     * "-1" is the sentinel for "no device number saved"; it is also the default read from
     * preferences.
     */
    public String phoneNumber = "-1";

    public UserDao userDao;

    public SmsReceiverController securityRequest;

    public final View.OnClickListener usersClickListener;
    public final View.OnClickListener resetClickListener;
    public k.a.e.c < Intent > resetLauncher;

    public SecureFragment()
    {
        new ArrayList < > ();
        // Mode 1 opens user control directly; mode 0 goes through resetLauncher so the result can
        // be handled.
        usersClickListener = new UsersControlClickListener(1, this);
        resetClickListener = new UsersControlClickListener(0, this);
        k.a.e.f.c contract = new k.a.e.f.c();
        k.a.e.b callback = result -> {
            k.a.e.a activityResult = (k.a.e.a) result;
            // Only an OK result from the reset screen stops the emergency service, opens the
            // password screen and finishes this activity; any other result leaves everything as
            // is.
            if (activityResult.b == Activity.RESULT_OK)
            {
                Intent intent = new Intent(l0(), EmgServices.class);
                l0().stopService(intent);
                w0(new Intent(l0().getApplicationContext(), ActivityPassword.class));
                l0().finish();
            }
        };
        // the result launcher has to be registered before the fragment is created
        k.k.b.n registryProvider = new k.k.b.n(this);
        // A lifecycle state above 1 means the fragment is already created, and registering then
        // would throw, so this check must run during construction.
        if (c_3 > 1)
        {
            throw new IllegalStateException("Fragment " + this
                    + " is attempting to registerForActivityResult after being created. Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate()).");
        }
        AtomicReference reference = new AtomicReference<>();
        k.k.b.o registration = new k.k.b.o(this, registryProvider, reference, contract, callback);
        // If the state is not yet non-negative, the registration is queued in U and runs later
        // instead of now.
        if (c_3 >= 0)
        {
            registration.a();
        }
        else
        {
            U.add(registration);
        }
        // The launcher reads the registration through the shared reference, so it works whether
        // registration ran now or was deferred.
        resetLauncher = new k.k.b.p(this, reference, contract);
    }

    @Override
    public View P(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_secure, container, false);
        // the id of the first view that is not found is reported in the exception
        int missingId = R.id.btnGetSecurity;
        Button btnGetSecurity = (Button) view.findViewById(R.id.btnGetSecurity);
        if (btnGetSecurity != null) {
            missingId = R.id.imgReset;
            ImageView imgReset = (ImageView) view.findViewById(R.id.imgReset);
            if (imgReset != null) {
                missingId = R.id.imgUser;
                ImageView imgUser = (ImageView) view.findViewById(R.id.imgUser);
                if (imgUser != null) {
                    missingId = R.id.imgWarning;
                    ImageView imgWarning = (ImageView) view.findViewById(R.id.imgWarning);
                    if (imgWarning != null) {
                        missingId = R.id.rootControlPanel;
                        ConstraintLayout rootControlPanel = (ConstraintLayout) view.findViewById(R.id.rootControlPanel);
                        if (rootControlPanel != null) {
                            missingId = R.id.rootReset;
                            LinearLayout rootReset = (LinearLayout) view.findViewById(R.id.rootReset);
                            if (rootReset != null) {
                                missingId = R.id.rootUser;
                                LinearLayout rootUser = (LinearLayout) view.findViewById(R.id.rootUser);
                                if (rootUser != null) {
                                    missingId = R.id.space5;
                                    Space space5 = (Space) view.findViewById(R.id.space5);
                                    if (space5 != null) {
                                        missingId = R.id.space6;
                                        Space space6 = (Space) view.findViewById(R.id.space6);
                                        if (space6 != null) {
                                            missingId = R.id.txtSecureDesc;
                                            TextView txtSecureDesc = (TextView) view.findViewById(R.id.txtSecureDesc);
                                            if (txtSecureDesc != null) {
                                                missingId = R.id.txtTitleReset;
                                                TextView txtTitleReset = (TextView) view.findViewById(R.id.txtTitleReset);
                                                if (txtTitleReset != null) {
                                                    missingId = R.id.txtTitleUsers;
                                                    TextView txtTitleUsers = (TextView) view.findViewById(R.id.txtTitleUsers);
                                                    if (txtTitleUsers != null) {
                                                        missingId = R.id.warning;
                                                        ConstraintLayout warning = (ConstraintLayout) view.findViewById(R.id.warning);
                                                        if (warning != null) {
                                                            // The inflated layout root is itself the
                                                            // ConstraintLayout held by the binding.
                                                            ConstraintLayout root = (ConstraintLayout) view;
                                                            ConstraintScreenBinding mBinding = new ConstraintScreenBinding(root, btnGetSecurity,
                                                                    imgReset, imgUser, imgWarning, rootControlPanel, rootReset, rootUser,
                                                                    space5, space6, txtSecureDesc, txtTitleReset, txtTitleUsers, warning);
                                                            this.binding = mBinding;
                                                            return root;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some required view is absent from fragment_secure.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override public void f0(View view, Bundle savedInstanceState)
    {
        super.f0(view, savedInstanceState);
        // This dialog is replaced on each button press; it has a 30 s timeout and no cancel
        // listener until then.
        loadingDialog = new LoadingDialog((k.b.c.j_2) l0());
        loadingDialog.cancelListener = null;
        loadingDialog.timeout = 30000L;
        loadingDialog.setMessage(B(R.string.persian_GetUserInformation));
        binding.titleText.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.fromHtml("<p>" + "برای دریافت تنظیمات امنیتی روی " + "<span style=" + '"' + "color: #2F9160" + '"' + '>' + "دریافت " + "تنظیمات" + "</span>" + " کلیک کنید." + "</p>", Html.FROM_HTML_MODE_LEGACY)
                : Html.fromHtml("<p>" + "برای دریافت تنظیمات امنیتی روی " + "<span style=" + '"' + "color: #2F9160" + '"' + '>' + "دریافت " + "تنظیمات" + "</span>" + " کلیک کنید." + "</p>"));

        sharedPreferences = l0().getSharedPreferences("shPrPhNu", Context.MODE_PRIVATE);
        // The result is discarded; the dual-SIM value is read again on each click.
        sharedPreferences.getInt("SH_dual sim", -1);

        // set data base reference
        userDao = AppDatabase.getInstance(l0().getApplicationContext()).getDeviceDao();

         // check the data base is empty yet or not
        if (!((UserDaoImpl) userDao).getAll().isEmpty())
        {
            binding.leftLayout.setVisibility(View.VISIBLE);
            binding.bottomLayout.setVisibility(View.GONE);
        }

        binding.actionButton.setOnClickListener(v ->
        {
            // Read on every click so a number saved after the view was created is picked up.
            phoneNumber = sharedPreferences.getString("SH_SYS_PH", "-1");
            // Only a saved number of exactly 13 characters is used; otherwise the user is asked to
            // enter the device number.
            if (!phoneNumber.equals("-1") && phoneNumber.length() == 13)
            {
                int sh_IsDual_Sim = sharedPreferences.getInt("SH_dual sim", -1);
                SmsSender smsSender = new SmsSender();

                loadingDialog = new LoadingDialog((k.b.c.j_2) l0());
                loadingDialog.cancelListener = null;
                loadingDialog.timeout = 30000L;
                // The cancel callback unregisters the SMS receiver, so it must exist before the
                // dialog can be cancelled.
                loadingDialog.cancelListener = new CancelCallback(this);
                loadingDialog.timeout = 30000L;
                loadingDialog.setMessage(B(R.string.persian_GetUserInformation));
                // The dialog and receiver are only set up if the "/UI/" request SMS was sent; on
                // failure nothing is shown.
                if (smsSender.sendSms(l0(), sh_IsDual_Sim, phoneNumber, "/UI/"))
                {
                    loadingDialog.C0(l0().n(), null);
                    SmsReceiverController mSmsReceiver = new SmsReceiverController(l0(), new UsersMessageCallback(this));
                    securityRequest = mSmsReceiver;
                    // Registered after sending; securityRequest must be set before CancelCallback
                    // can run.
                    mSmsReceiver.register();
                }
            }
            else
                G.showEnterDeviceNumberDialog(l0());
        });

        binding.resetLayout.setOnClickListener(resetClickListener);
        binding.rightLayout.setOnClickListener(usersClickListener);
    }
}
