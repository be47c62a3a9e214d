package ir.welnofen.greenhouse;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.data.user.User;
import app.data.user.UserDaoImpl;
import app.dialog.AddUserDialog;
import app.dialog.LoadingDialog;
import app.greenhouse.ui.AddUserCallback;
import app.greenhouse.ui.ResetClickListener;
import app.greenhouse.ui.ServiceMessageHandler;
import app.navigation.SmsReceiverController;
import app.telephony.CustomToast;
import app.telephony.SmsSender;
import app.ui.binding.MainContentBinding;
import app.ui.users.UserListAdapter;

import ir.welnofen.greenhouse.database.AppDatabase;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import unnamed.ReceiverRefreshAction;

/**
 * The device's users (extra "START_ACTIVITY_TYPE" = "START_ACTIVITY_TYPE_USER_CONTROL"): the
 * stored list, adding, deleting and refreshing it from the device. Or the factory reset
 * ("START_ACTIVITY_TYPE_RESET"), which returns RESULT_OK once the device confirmed it.
 */
public final class ActivityUsersControl extends AppCompatActivity implements UserListAdapter.OnUserAdapterListener {
    public MainContentBinding mBinding;
    public SharedPreferences preferences;
    public AppDatabase database;
    /**
     * users and adapter are set only in the user-control mode. They stay null in reset mode.
     */
    public ArrayList<User> users;
    public UserListAdapter adapter;
    /**
     * Waits for the "/UI/" reply of a refresh.
     */
    public SmsReceiverController receiver;
    /**
     * Waits for the "/RESET/" reply.
     */
    public SmsReceiverController smsReceiverController;
    public Handler timeoutHandler;
    public boolean resetInProgress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainContentBinding inflatedBinding = MainContentBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "ActivityUsersControlBinding.inflate(layoutInflater)");
        this.mBinding = inflatedBinding;
        this.setContentView(inflatedBinding.getRoot());

        SharedPreferences sharedPreferences = this.getSharedPreferences("shPrPhNu", MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(G.SHARED_PREF, MODE_PRIVATE)");
        this.preferences = sharedPreferences;
        this.database = AppDatabase.getInstance(this.getApplicationContext());

        // Any other or missing type leaves both sections as the layout has them and sets no
        // listeners.
        String type = this.getIntent().getStringExtra("START_ACTIVITY_TYPE");
        if ("START_ACTIVITY_TYPE_USER_CONTROL".equals(type)) {
            this.findViewById(R.id.rootUser).setVisibility(View.VISIBLE);
            this.findViewById(R.id.rootReset).setVisibility(View.GONE);

            // Copied into an ArrayList so that onUserAction can remove from the same list the
            // adapter shows.
            this.users = new ArrayList<>(((UserDaoImpl) this.database.getDeviceDao()).getAll());
            this.adapter = new UserListAdapter(this, this.users, this, this);
            inflatedBinding.userList.setLayoutManager(new LinearLayoutManager(this));
            inflatedBinding.userList.setAdapter(this.adapter);

            // The stored list is what the device reported last time. ServiceMessageHandler hides
            // this notice once a fresh list arrives.
            inflatedBinding.includeExpire.txtExpiredData.setVisibility(View.VISIBLE);
            inflatedBinding.includeExpire.txtExpiredData.setText("لیست کاربران ممکن است منقضی شده باشد! برای دریافت لیست فعلی از دستگاه، دکمه بروزرسانی را لمس نمایید.");

            inflatedBinding.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AddUserDialog dialog = new AddUserDialog(ActivityUsersControl.this);
                    dialog.callback = new AddUserCallback(ActivityUsersControl.this);
                    dialog.show(ActivityUsersControl.this.getSupportFragmentManager(), null);
                }
            });
            // This button starts the refresh from the device.
            inflatedBinding.removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ActivityUsersControl.this.requestUsers();
                }
            });
        } else if ("START_ACTIVITY_TYPE_RESET".equals(type)) {
            this.findViewById(R.id.rootUser).setVisibility(View.GONE);
            this.findViewById(R.id.rootReset).setVisibility(View.VISIBLE);
            // The checkbox is the confirmation ResetClickListener asks for before sending.
            inflatedBinding.btnResetFactory.setOnClickListener(new ResetClickListener(this));
        }
    }

    /**
     * Sends "/UI/" and waits for the device's list, which ServiceMessageHandler stores and shows.
     */
    public final void requestUsers() {
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.setMessage(this.getString(R.string.persian_GetUserInformation));
        dialog.timeoutMillis = 30000L;
        dialog.cancelListener = new ReceiverRefreshAction(0, this);
        // The number and SIM are the ones ActivityLogin stored. The defaults "-1" and -1 apply
        // when nothing was stored. The dialog and receiver are set up only once the SMS was sent.
        if (new SmsSender().sendSms(this.getApplicationContext(), this.preferences.getInt("SH_dual sim", -1), this.preferences.getString("SH_SYS_PH", "-1"), "/UI/")) {
            dialog.show(this.getSupportFragmentManager(), null);
            this.receiver = new SmsReceiverController(this, new ServiceMessageHandler(this, dialog));
            this.receiver.register();
        }
    }

    /**
     * Called after the users list changed, to show it again.
     */
    public final void refreshList() {
        UserListAdapter listAdapter = this.adapter;
        if (listAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        listAdapter.notifyDataSetChanged();
    }

    /**
     * DeleteDialog's outcome: deleted is true once the device answered "/DU/OK/", and id is the
     * user's database id.
     */
    @Override
    public void onUserAction(boolean deleted, int id, String userPhone) {
        Intrinsics.checkNotNullParameter(userPhone, "userPhone");
        if (deleted) {
            // The same id and number are used to delete the user from the database and from the
            // shown list. The list is then redrawn.
            User user = new User(id, userPhone);
            ((UserDaoImpl) this.database.getDeviceDao()).delete(user);
            this.users.remove(user);
            this.refreshList();
        } else {
            CustomToast toast = new CustomToast(this);
            toast.messageText.setText("حذف کاربر انجام نشد!\nمجدد سعی کنید...");
            toast.show();
        }
    }

    /**
     * Throws UninitializedPropertyAccessException when called before onCreate has set mBinding.
     */
    public static final MainContentBinding getBinding(ActivityUsersControl activityUsersControl) {
        MainContentBinding currentBinding = activityUsersControl.mBinding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }

        return currentBinding;
    }

}
