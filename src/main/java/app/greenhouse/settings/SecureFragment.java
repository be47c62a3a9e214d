/*
 * Screen that asks a stored phone number for its user list by SMS and shows the related controls.
 * onCreateView binds the layout into a ConstraintScreenBinding; onViewCreated then prepares a
 * loading dialog, reveals the user panel if the local user table already has rows, and wires the
 * buttons. The action button sends /UI/, shows the dialog and registers an SmsReceiverController
 * whose UsersMessageCallback fills the table, while CancelCallback unregisters it if the dialog is
 * cancelled. Two UsersControlClickListener instances open ActivityUsersControl, and the reset path
 * returns through resetLauncher.
 */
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

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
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

public final class SecureFragment extends BaseFragment
{
    /**
     * Set only when onCreateView finds every required view; onViewCreated and UsersMessageCallback
     * dereference it without a null check.
     */
    public ConstraintScreenBinding binding;

    public SharedPreferences sharedPreferences;
    public LoadingDialog loadingDialog;
    /**
     * "-1" is the same default used when the stored number is read, so this value means no number
     * has been saved.
     */
    public String phoneNumber = "-1";

    public UserDao userDao;

    /**
     * Receiver for the latest /UI/ request; each successful send replaces it, and CancelCallback
     * unregisters whatever it holds when the dialog is cancelled.
     */
    public SmsReceiverController securityRequest;

    public final View.OnClickListener usersClickListener;
    public final View.OnClickListener resetClickListener;
    /**
     * Launches ActivityUsersControl in reset mode; its result is handled by the callback built in
     * the constructor.
     */
    public ActivityResultLauncher < Intent > resetLauncher;

    public SecureFragment()
    {
        new ArrayList < > ();
        // Mode 1 opens user control directly and mode 0 goes through resetLauncher, so the reset
        // result can be acted on.
        usersClickListener = new UsersControlClickListener(1, this);
        resetClickListener = new UsersControlClickListener(0, this);
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        ActivityResultCallback < ActivityResult > callback = result -> {
            ActivityResult activityResult = (ActivityResult) result;
            // Only RESULT_OK acts: the EmgServices service is stopped, ActivityPassword is started
            // from the application context, and the host activity is finished; any other result
            // code leaves the screen as it was.
            if (activityResult.getResultCode() == Activity.RESULT_OK)
            {
                Intent intent = new Intent(requireActivity(), EmgServices.class);
                requireActivity().stopService(intent);
                startActivity(new Intent(requireActivity().getApplicationContext(), ActivityPassword.class));
                requireActivity().finish();
            }
        };
        // the result launcher has to be registered before the fragment is created
        resetLauncher = registerForActivityResult(contract, callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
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
                                                            // The inflated root is cast to ConstraintLayout, so
                                                            // the layout's top element must be one; the binding
                                                            // is stored only after all thirteen child views were
                                                            // found.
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
        // For example, if btnGetSecurity and imgReset exist but imgUser does not, missingId was
        // last set to R.id.imgUser, and getResourceName turns it into the readable name used in
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // This first dialog has no cancel listener and is not shown here; the action button
        // replaces it with one that carries CancelCallback.
        loadingDialog = new LoadingDialog((AppCompatActivity) requireActivity());
        loadingDialog.cancelListener = null;
        loadingDialog.timeoutMillis = 30000L;
        loadingDialog.setMessage(getString(R.string.persian_GetUserInformation));
        // API 24 (N) and newer take the flags argument, and FROM_HTML_MODE_LEGACY matches the
        // single-argument form used on older releases; the span colours part of the sentence
        // #2F9160.
        binding.titleText.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.fromHtml("<p>" + "برای دریافت تنظیمات امنیتی روی " + "<span style=" + '"' + "color: #2F9160" + '"' + '>' + "دریافت " + "تنظیمات" + "</span>" + " کلیک کنید." + "</p>", Html.FROM_HTML_MODE_LEGACY)
                : Html.fromHtml("<p>" + "برای دریافت تنظیمات امنیتی روی " + "<span style=" + '"' + "color: #2F9160" + '"' + '>' + "دریافت " + "تنظیمات" + "</span>" + " کلیک کنید." + "</p>"));

        // This preferences file supplies both the stored number and the int under "SH_dual sim"
        // that the click handler reads.
        sharedPreferences = requireActivity().getSharedPreferences("shPrPhNu", Context.MODE_PRIVATE);
        sharedPreferences.getInt("SH_dual sim", -1);

        // set data base reference
        userDao = AppDatabase.getInstance(requireActivity().getApplicationContext()).getDeviceDao();

         // check the data base is empty yet or not
        if (!((UserDaoImpl) userDao).getAll().isEmpty())
        {
            // A non-empty user table means an earlier /UI/ reply was stored, so the panel is
            // restored with leftLayout visible and bottomLayout gone, as UsersMessageCallback sets
            // them.
            binding.leftLayout.setVisibility(View.VISIBLE);
            binding.bottomLayout.setVisibility(View.GONE);
        }

        binding.actionButton.setOnClickListener(v ->
        {
            // The number is re-read on every click, so one saved after the screen opened is used.
            // It must be exactly 13 characters; a missing value reads as "-1", and it and a
            // 12-character value both lead to G.showEnterDeviceNumberDialog.
            phoneNumber = sharedPreferences.getString("SH_SYS_PH", "-1");
            if (!phoneNumber.equals("-1") && phoneNumber.length() == 13)
            {
                int sh_IsDual_Sim = sharedPreferences.getInt("SH_dual sim", -1);
                SmsSender smsSender = new SmsSender();

                // Each click builds a new dialog that replaces the one from onViewCreated; the
                // last assignments, CancelCallback and 30000L, are what this dialog keeps.
                loadingDialog = new LoadingDialog((AppCompatActivity) requireActivity());
                loadingDialog.cancelListener = null;
                loadingDialog.timeoutMillis = 30000L;
                loadingDialog.cancelListener = new CancelCallback(this);
                loadingDialog.timeoutMillis = 30000L;
                loadingDialog.setMessage(getString(R.string.persian_GetUserInformation));
                // The boolean from sendSms gates the rest: on false no dialog is shown and no
                // receiver is registered.
                if (smsSender.sendSms(requireActivity(), sh_IsDual_Sim, phoneNumber, "/UI/"))
                {
                    // The dialog is shown before the receiver registers, and securityRequest is
                    // assigned before register() so CancelCallback can reach this receiver.
                    loadingDialog.show(requireActivity().getSupportFragmentManager(), null);
                    SmsReceiverController mSmsReceiver = new SmsReceiverController(requireActivity(), new UsersMessageCallback(this));
                    securityRequest = mSmsReceiver;
                    mSmsReceiver.register();
                }
            }
            else
                G.showEnterDeviceNumberDialog(requireActivity());
        });

        // btnMillionTwo gets the mode-0 listener (reset through resetLauncher) and
        // btnMillionTwoParent the mode-1 listener (user control).
        binding.btnMillionTwo.setOnClickListener(resetClickListener);
        binding.btnMillionTwoParent.setOnClickListener(usersClickListener);
    }
}
