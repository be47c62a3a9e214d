/*
 * Asks the user to confirm deleting a phone number, then sends a delete command by SMS and waits
 * for the reply before closing. The confirm listener is built in the constructor and reads the SIM
 * choice and the system number from the "shPrPhNu" preferences at tap time. onViewCreated binds
 * the views, wires the buttons and starts a 45-second timer that reveals the cancel text. A reply
 * of /DU/OK/ or /DU/ERROR/ is reported to the ResultListener, and any reply closes the dialog.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.navigation.SmsReceiverController;
import app.telephony.SmsSender;
import app.ui.callback.ResultListener;
import app.ui.callback.TextListener;

import ir.welnofen.greenhouse.R;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteDialog extends DialogFragment {

  /**
   * Shown while waiting for the reply; it is bound in onViewCreated, and the confirm listener
   * relies on that having happened.
   */
  public ProgressBar loadingBar;

  public SharedPreferences prefs;

  /**
   * Null until a send succeeds; the cancel action in DeleteDialogClickHandler unregisters it.
   */
  public SmsReceiverController deleteRequest;

  @Override
  public void onResume() {
    super.onResume();
    final Dialog dialog = getDialog();
    Window window = null;
    if (dialog != null) {
      window = dialog.getWindow();
    }
    Point size = new Point();
    Display display;
    if (window != null) {
      WindowManager windowManager = window.getWindowManager();
      if (windowManager != null) {
        display = windowManager.getDefaultDisplay();
      } else {
        display = null;
      }
    } else {
      display = null;
    }

    if (display != null) {
      // If the window has no display, size stays at (0,0) and setLayout receives width 0.
      display.getSize(size);
    }
    //Set the width of the dialog proportional to 80% of the screen width
    int width = size.x;
    if (window != null) {
      window.setLayout((int) ((width * 0.80)), WindowManager.LayoutParams.WRAP_CONTENT);
    }
    //Set the gravity center for the dialog
    if (window != null) {
      window.setGravity(Gravity.CENTER);
    }
  }

  public ViewGroup buttonsRoot;

  public TextView descriptionView;

  public Button noButton;

  public Button yesButton;

  @Override
  public void onViewCreated(View v, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(v, "v");
    Dialog dialog = getDialog();
    if (dialog != null) {
      Window window = dialog.getWindow();
      if (window != null) {
        window.setBackgroundDrawable(new ColorDrawable(0));
      }
    }

    // Back presses and outside taps are ignored, so the no button, the cancel text or a reply must
    // close the dialog.
    setCancelable(false);

    // Every lookup is checked non-null, so a layout lacking any of these six ids throws here.
    View findViewById = v.findViewById(R.id.description);
    Intrinsics.checkNotNullExpressionValue(findViewById, "v.findViewById(R.id.description)");
    descriptionView = ((TextView) findViewById);
    View findViewById2 = v.findViewById(R.id.yes);
    Intrinsics.checkNotNullExpressionValue(findViewById2, "v.findViewById(R.id.yes)");
    yesButton = ((Button) findViewById2);
    View findViewById3 = v.findViewById(R.id.no);
    Intrinsics.checkNotNullExpressionValue(findViewById3, "v.findViewById(R.id.no)");
    noButton = ((Button) findViewById3);
    View findViewById4 = v.findViewById(R.id.txtCancelDialog);
    Intrinsics.checkNotNullExpressionValue(findViewById4, "v.findViewById(R.id.txtCancelDialog)");
    final TextView cancelView = ((TextView) findViewById4);
    View findViewById5 = v.findViewById(R.id.loading);
    Intrinsics.checkNotNullExpressionValue(findViewById5, "v.findViewById(R.id.loading)");
    loadingBar = ((ProgressBar) findViewById5);
    View findViewById6 = v.findViewById(R.id.rootButtons);
    Intrinsics.checkNotNullExpressionValue(findViewById6, "v.findViewById(R.id.rootButtons)");
    buttonsRoot = ((ViewGroup) findViewById6);
    // The number comes first, then the fixed prompt on its own line.
    String phoneMessage = phoneNumber + "\nآیا کاربر مورد نظر حذف گردد؟";
    TextView textView = descriptionView;
    if (textView != null) {
      textView.setText(phoneMessage);
      TextView textView2 = descriptionView;
      if (textView2 != null) {
        // 5 is Gravity.RIGHT, so the text is aligned to the right edge.
        textView2.setGravity(5);
        Button button = yesButton;
        if (button != null) {
          button.setOnClickListener(confirmClickListener);
          Button button2 = noButton;
          if (button2 != null) {
            // Action 0 on the no button only dismisses; action 1 on the cancel text also
            // unregisters the reply receiver.
            button2.setOnClickListener(new DeleteDialogClickHandler(0, this));
            cancelView.setOnClickListener(new DeleteDialogClickHandler(1, this));
            // After 45000 ms the cancel text is made visible (0 is View.VISIBLE), giving a way out
            // if no reply arrives.
            new Thread(new Runnable() {

              @Override
              public final void run() {
                int timeoutMillis = 45000;
                try {
                  Thread.sleep(timeoutMillis);
                  activity.runOnUiThread(new Runnable() {

                    @Override
                    public final void run() {
                      cancelView.setVisibility(0);
                    }
                  });
                } catch (Throwable th) {
                  throw rethrow(th);
                }
              }

              // Rethrows a checked exception unchanged, without wrapping it
              @SuppressWarnings("unchecked")
              private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
              }
            }).start();
            return;
          }
          Intrinsics.throwUninitializedPropertyAccessException("no");
          throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("yes");
        throw null;
      }
      Intrinsics.throwUninitializedPropertyAccessException("description");
      throw null;
    }
    Intrinsics.throwUninitializedPropertyAccessException("description");
    throw null;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    return inflater.inflate(R.layout.dialog_delete, container, false);
  }

  public final Activity activity;

  public final String phoneNumber;

  public final ResultListener userListener;

  public final View.OnClickListener confirmClickListener;

  /**
   * All three arguments are checked non-null; the click listener created here touches the views,
   * which are bound only after onViewCreated.
   */
  public DeleteDialog(Activity activity, String deletedNumber,
      ResultListener onAddOrDeleteUserListener) {
    super();
    Intrinsics.checkNotNullParameter(activity, "activity");
    Intrinsics.checkNotNullParameter(deletedNumber, "deletedNumber");
    Intrinsics.checkNotNullParameter(onAddOrDeleteUserListener, "onAddOrDeleteUserListener");
    this.activity = activity;
    this.phoneNumber = deletedNumber;
    this.userListener = onAddOrDeleteUserListener;

    SharedPreferences sharedPreferences = activity.getSharedPreferences("shPrPhNu",
        Context.MODE_PRIVATE);
    Intrinsics.checkNotNullExpressionValue(sharedPreferences, "activity.getSharedPrefer…tivity.MODE_PRIVATE\n    )");
    this.prefs = sharedPreferences;
    this.confirmClickListener = new View.OnClickListener() {

      @Override
      public final void onClick(View it1) {
        // Missing keys fall back to -1 and "-1", and both are passed unchanged to SmsSender.
        int preferense = prefs.getInt("SH_dual sim", -1);
        String simNumber = prefs.getString("SH_SYS_PH", "-1");
        SmsSender sender = new SmsSender();
        // For a number 12345 the message body is /DU/12345/.
        if (sender.sendSms(activity.getApplicationContext(), preferense, simNumber,
            "/DU/" + phoneNumber + '/')) {
          // Hides the buttons behind the progress bar so the request cannot be confirmed again
          // while waiting.
          loadingBar.setVisibility(View.VISIBLE);
          buttonsRoot.setVisibility(View.GONE);
          SmsReceiverController smsReceiverController = new SmsReceiverController(activity,
              new TextListener() {
                @Override
                public void onMessage(String param) {
                  Intrinsics.checkNotNullParameter(param, "msg");
                  // Only exact matches reach the listener; any other text is not reported, yet the
                  // dialog still closes.
                  if (Intrinsics.areEqual(param, "/DU/OK/")) {
                    userListener.onResult(true, phoneNumber);
                  } else if (Intrinsics.areEqual(param, "/DU/ERROR/")) {
                    // A failure is reported with an empty number.
                    userListener.onResult(false, "");
                  }
                  dismiss();
                }

              });
          // Kept so the cancel action can unregister the receiver later.
          deleteRequest = smsReceiverController;
          if (deleteRequest != null) {
            deleteRequest.register();
          }
        } else {
          // When sending fails, the buttons stay visible for another try.
          loadingBar.setVisibility(View.GONE);
          buttonsRoot.setVisibility(View.VISIBLE);
        }
      }

    };
  }
}
