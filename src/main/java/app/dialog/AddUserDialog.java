/*
 * Shows a dialog where the user types a ten-character mobile number, checks it, sends it out as an
 * SMS command and then waits for an SMS reply to report success or failure. onCreateView binds the
 * layout into a FormLayoutBinding, and onResume sizes the window. onViewCreated wires the add
 * button, whose handler sends the SMS through SmsSender, registers an SmsReceiverController that
 * calls the ResultListener and dismisses, and starts a timer thread that reveals the cancel view
 * after timeoutMillis. The binding field is shared by all of these and by the static getBinding,
 * so onCreateView must set it before the others run.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.navigation.SmsReceiverController;
import app.telephony.SmsSender;
import app.ui.binding.FormLayoutBinding;
import app.ui.callback.ResultListener;
import app.ui.callback.TextListener;

import ir.welnofen.greenhouse.R;

import java.util.regex.Pattern;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AddUserDialog extends DialogFragment {
  public final AppCompatActivity activity;
  /**
   * Timer started by each add-button press; it sleeps timeoutMillis and then shows the cancel view
   * on the UI thread.
   */
  public Thread thread;
  /**
   * Receives the outcome of the SMS exchange; when it is null, replies only dismiss the dialog.
   */
  public ResultListener callback;
  /**
   * Set in onCreateView and read through getBinding, which throws while it is still null.
   */
  public FormLayoutBinding binding;
  /**
   * Delay before the cancel view is made visible: 45000 ms, that is 45 seconds.
   */
  public long timeoutMillis;
  /**
   * Reply listener, created only after an SMS was sent; the cancel view's handler unregisters it.
   */
  public SmsReceiverController smsRequest;
  /**
   * Preferences from which the add handler reads "SH_dual sim" and "SH_SYS_PH".
   */
  public SharedPreferences prefs;

  public AddUserDialog(AppCompatActivity activity) {
    this.activity = activity;
    timeoutMillis = (long)45000;
    // Mode 0 is Context.MODE_PRIVATE, so the "shPrPhNu" file is private to the app.
    SharedPreferences sharedPreferences = activity.getSharedPreferences("shPrPhNu", 0);
    Intrinsics.checkNotNullExpressionValue(sharedPreferences, "activity.getSharedPrefer\u2026tivity.MODE_PRIVATE\n    )");
    prefs = sharedPreferences;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    View view = inflater.inflate(R.layout.dialog_add_user, container, false);
    int id;

    id = R.id.btnAdd;
    Button submitButton = view.findViewById(id);
    if (submitButton != null)
    {
      id = R.id.cancel;
      TextView labelView = view.findViewById(id);
      if (labelView != null)
      {
        id = R.id.edtUserNumber;
        EditText inputField = view.findViewById(id);
        if (inputField != null)
        {
          id = R.id.line1;
          LinearLayout extraLayout = view.findViewById(id);
          if (extraLayout != null)
          {
            id = R.id.progressBar;
            // The view with ID progressBar is a LinearLayoutCompat; it is stored as buttonRow and
            // shown as the progress indicator while sending.
            LinearLayoutCompat buttonRow = view.findViewById(id);
            if (buttonRow != null)
            {
              id = R.id.txt98;
              TextView txt98 = view.findViewById(id);
              if (txt98 != null)
              {
                // The inflated root must itself be a LinearLayoutCompat, otherwise this cast
                // throws ClassCastException.
                LinearLayoutCompat rootView = (LinearLayoutCompat) view;
                FormLayoutBinding binding = new FormLayoutBinding(rootView, submitButton, labelView, inputField, extraLayout, buttonRow, txt98);
                Intrinsics.checkNotNullExpressionValue(binding, "DialogAddUserBinding.inf\u2026flater, container, false)");
                this.binding = binding;

                return rootView;
              }
            }
          }
        }
      }
    }


    // Reached only when one lookup failed; getResourceName turns the numeric ID into its resource
    // name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }

  @Override
  public void onResume() {
    super.onResume();
    Dialog dialog = getDialog();
    Window window = dialog != null ? dialog.getWindow() : null;
    Point point = new Point();
    if (window != null) {
      WindowManager windowManager = window.getWindowManager();
      Display display = windowManager != null ? windowManager.getDefaultDisplay() : null;
      if (display != null) {
        // getSize fills point in pixels; if no display is found, point stays at (0, 0).
        display.getSize(point);
      }
    }


    int width = point.x;
    if (window != null) {
      window.setLayout((int) ((double) width * 0.8), -2);
    }
    if (window != null) {
      window.setGravity(17);
    }

  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    Dialog dialog = getDialog();
    if (dialog != null) {
      Window window = dialog.getWindow();
      if (window != null) {
        window.setBackgroundDrawable(new ColorDrawable(0));
      }
    }

    // The dialog starts cancelable; this is switched off while an SMS is in flight and restored if
    // sending fails.
    setCancelable(true);

          FormLayoutBinding binding3 = this.binding;
          if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
          }

          // The cancel view listener and the timer thread are also set up inside this click
          // handler. Each press, valid or not, therefore reattaches the cancel listener and starts
          // a new timer thread.
          binding3.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
              EditText edtUserNumber = AddUserDialog.getBinding(AddUserDialog.this).inputField;
              Intrinsics.checkNotNullExpressionValue(edtUserNumber, "mBinding.edtUserNumber");
              EditText numberInput;
              // Only text of exactly ten characters reaches the pattern check; any other length
              // goes straight to the error branch.
              if (edtUserNumber.getText().length() == 10) {
                String phoneNumber = new StringBuilder("+98").append(AddUserDialog.getBinding(AddUserDialog.this).inputField.getText()).toString();
                // The input, prefixed with "+98", matches only when its ten characters are 9
                // followed by nine digits. For example, "9123456789" gives "+989123456789" and
                // matches, while "0912345678" gives "+980912345678" and fails because a 9 must
                // follow the prefix.
                Pattern ph = Pattern.compile("(\\+98|0)?9\\d{9}");
                Intrinsics.checkNotNullExpressionValue(ph, "Pattern.compile(pattern)");
                Intrinsics.checkNotNullParameter(ph, "nativePattern");
                Intrinsics.checkNotNullParameter(phoneNumber, "input");
                boolean matches = ph.matcher(phoneNumber).matches();
                if (matches) {

                  // While waiting for a reply, back presses and outside touches cannot dismiss the
                  // dialog. The progress view is shown (0 is VISIBLE), and the add button and
                  // line1 are hidden (8 is GONE).
                  AddUserDialog.this.setCancelable(false);
                  LinearLayoutCompat progressView = AddUserDialog.getBinding(AddUserDialog.this).buttonRow;
                  Intrinsics.checkNotNullExpressionValue(progressView, "mBinding.progressBar");
                  progressView.setVisibility(0);
                  Button addButton = AddUserDialog.getBinding(AddUserDialog.this).submitButton;
                  Intrinsics.checkNotNullExpressionValue(addButton, "mBinding.btnAdd");
                  addButton.setVisibility(8);
                  LinearLayout lineLayout = AddUserDialog.getBinding(AddUserDialog.this).extraLayout;
                  Intrinsics.checkNotNullExpressionValue(lineLayout, "mBinding.line1");
                  lineLayout.setVisibility(8);

                  SmsSender smsSender = new SmsSender();
                  Context context = AddUserDialog.this.getContext();
                  // The defaults -1 and "-1" are passed on unchanged when the preferences hold no
                  // value.
                  int dualSim = AddUserDialog.this.prefs.getInt("SH_dual sim", -1);
                  String systemPhone = AddUserDialog.this.prefs.getString("SH_SYS_PH", "-1");
                  StringBuilder commandBuilder = new StringBuilder("/NU/+98");
                  EditText numberField = AddUserDialog.getBinding(AddUserDialog.this).inputField;
                  Intrinsics.checkNotNullExpressionValue(numberField, "mBinding.edtUserNumber");
                  // The command text is "/NU/+98" + input + "/", for example "/NU/+989123456789/";
                  // the returned flag decides between waiting for a reply and restoring the form.
                  boolean sent = smsSender.sendSms(context, dualSim, systemPhone, commandBuilder.append(numberField.getText()).append('/').toString());
                  if (sent) {
                    // The receiver is created only after a successful send, so replies are
                    // listened for only when a command went out.
                    AddUserDialog.this.smsRequest = new SmsReceiverController(AddUserDialog.this.activity, new TextListener() {
                      @Override
                      public void onMessage(String msg) {
                        Intrinsics.checkNotNullParameter(msg, "msg");
                        if (AddUserDialog.this.callback != null) {
                          if (Intrinsics.areEqual(msg, "/NU/OK/")) {
                            ResultListener resultCallback = AddUserDialog.this.callback;
                            Intrinsics.checkNotNull(resultCallback);
                            EditText userNumber = AddUserDialog.getBinding(AddUserDialog.this).inputField;
                            Intrinsics.checkNotNullExpressionValue(userNumber, "mBinding.edtUserNumber");
                            resultCallback.onResult(true, "+98" + userNumber.getText().toString());
                           } else {
                            ResultListener resultCallback = AddUserDialog.this.callback;
                            Intrinsics.checkNotNull(resultCallback);
                            resultCallback.onResult(false, msg);
                            }
                          }
                          AddUserDialog.this.dismiss();
                        }
                      });

                    SmsReceiverController smsReceiverController = AddUserDialog.this.smsRequest;
                    if (smsReceiverController != null)
                      smsReceiverController.register();
                  } else {
                    // A failed send undoes the waiting state: the progress view is hidden, the add
                    // button and line1 are shown again, and the dialog becomes cancelable.
                    progressView = AddUserDialog.getBinding(AddUserDialog.this).buttonRow;
                    Intrinsics.checkNotNullExpressionValue(progressView, "mBinding.progressBar");
                    progressView.setVisibility(8);
                    addButton = AddUserDialog.getBinding(AddUserDialog.this).submitButton;
                    Intrinsics.checkNotNullExpressionValue(addButton, "mBinding.btnAdd");
                    addButton.setVisibility(0);
                    lineLayout = AddUserDialog.getBinding(AddUserDialog.this).extraLayout;
                    Intrinsics.checkNotNullExpressionValue(lineLayout, "mBinding.line1");
                    lineLayout.setVisibility(0);

                    AddUserDialog.this.setCancelable(true);
                  }
                } else {
                  // The text passed the length check but not the pattern; the field shows the same
                  // error text as in the length branch.
                  numberInput = AddUserDialog.getBinding(AddUserDialog.this).inputField;
                  Intrinsics.checkNotNullExpressionValue(numberInput, "mBinding.edtUserNumber");
                  numberInput.setError((CharSequence) "شماره موبایل صحیح نمی\u200Cباشد!");
                }
              } else {
                numberInput = AddUserDialog.getBinding(AddUserDialog.this).inputField;
                Intrinsics.checkNotNullExpressionValue(numberInput, "mBinding.edtUserNumber");
                numberInput.setError((CharSequence) "شماره موبایل صحیح نمی\u200Cباشد!");
              }

              // The cancel view dismisses the dialog and stops listening for replies. It gets this
              // listener only once the add button has been pressed.
              AddUserDialog.getBinding(AddUserDialog.this).labelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                  AddUserDialog.this.dismiss();
                  SmsReceiverController smsReceiverController = AddUserDialog.this.smsRequest;
                  if (smsReceiverController != null && smsReceiverController != null) {
                    smsReceiverController.unregister();
                  }
                }
              });

          AddUserDialog.this.thread = new Thread(new Runnable() {
            @Override
            public final void run() {
              try {

                    // Sleeps on this background thread, then posts the visibility change to the UI
                    // thread, because views may only be touched there.
                    Thread.sleep(AddUserDialog.this.timeoutMillis);
                    AddUserDialog.this.activity.runOnUiThread(new Runnable() {
                      @Override
                      public final void run() {
                        TextView cancelView = AddUserDialog.getBinding(AddUserDialog.this).labelView;
                        Intrinsics.checkNotNullExpressionValue(cancelView, "mBinding.cancel");
                        cancelView.setVisibility(0);
                      }
                    });
                    // Clears this thread's interrupted flag after the UI update has been posted.
                    Thread.interrupted();
              } catch (Throwable thrown) {
                // Any throwable, including InterruptedException from sleep, is rethrown unchecked
                // through rethrow, so run need not declare it. An interrupt during the sleep
                // therefore skips showing the cancel view.
                throw rethrow(thrown);
              }
            }

            // Rethrows checked exceptions without declaring them.
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
              // The cast to the generic T is unchecked under erasure, so the original throwable is
              // thrown as it is.
              throw (T) thrown;
            }
        });
        Thread timerThread = AddUserDialog.this.thread;
        if (timerThread != null)
            timerThread.start();
          }
      });
    }

  /**
   * Accessor used by the listeners; it throws UninitializedPropertyAccessException naming mBinding
   * while onCreateView has not yet set binding.
   */
  public static final FormLayoutBinding getBinding(AddUserDialog dialog) {
    FormLayoutBinding current = dialog.binding;
    if (current != null) {
      return current;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("mBinding");
      throw null;
    }
  }
}
