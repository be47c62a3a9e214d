/*
 * Shows a progress dialog that back presses and outside taps cannot close, with an optional
 * message and an optional two-stage timeout. After timeoutMillis the cancel text appears. Sixty
 * seconds later, unless the dialog was cancelled, a toast reports that no message arrived, the
 * CancelListener is called and the dialog closes. Tapping the cancel text calls the listener,
 * marks the dialog cancelled, interrupts the timer thread and closes it. The message, listener and
 * timeout are read in onViewCreated, so they must be set before the view is created.
 */
package app.dialog;

import android.app.Dialog;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.telephony.CustomToast;
import app.ui.binding.DialogLoadingBinding;
import app.ui.callback.CancelListener;

import ir.welnofen.greenhouse.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingDialog extends DialogFragment {
  public final AppCompatActivity activity;

  public DialogLoadingBinding binding;

  public String message;

  /**
   * Null means no timer thread is started.
   */
  public Long timeoutMillis;

  /**
   * Runs the two sleeps; it stays null when no timeout was set.
   */
  public Thread timeoutThread;

  public CancelListener cancelListener;

  /**
   * Checked on the UI thread before the timeout toast, which covers a cancel that lands after the
   * second sleep ends but before the posted runnable runs.
   */
  public boolean cancelled;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    setCancelable(false);
    View view = inflater.inflate(R.layout.dialog_loading, container, false);
    // id tracks the current lookup, so the exception names the first missing view.
    int id = R.id.progressBar;
    ProgressBar progressBar = view.findViewById(R.id.progressBar);
    if (progressBar != null) {
      id = R.id.txtCancelDialog;
      TextView cancelView = view.findViewById(R.id.txtCancelDialog);
      if (cancelView != null) {
        id = R.id.txtDesc;
        TextView txtDesc = view.findViewById(R.id.txtDesc);
        if (txtDesc != null) {
          // The layout root must be a LinearLayout, or this cast throws ClassCastException.
          LinearLayout rootView = (LinearLayout) view;
          DialogLoadingBinding binding = new DialogLoadingBinding(rootView, progressBar, cancelView, txtDesc);
          Intrinsics.checkNotNullExpressionValue(binding, "DialogLoadingBinding.inf…flater, container, false)");
          this.binding = binding;
          return rootView;
        }
      }
    }
    String missingId = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }

  /**
   * Chainable setter; a null message is rejected.
   */
  public final LoadingDialog setMessage(String msg) {
    Intrinsics.checkNotNullParameter(msg, "msg");
    message = msg;
    return this;
  }

  public final void setCancelListener(CancelListener listener) {
    cancelListener = listener;
  }

  public final void setTimeoutMillis(Long millis) {
    timeoutMillis = millis;
  }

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
      display.getSize(size);
    }
    int width = size.x;
    if (window != null) {
      window.setLayout((int) ((width * 0.80)), WindowManager.LayoutParams.WRAP_CONTENT);
    }
    if (window != null) {
      window.setGravity(Gravity.CENTER);
    }
  }

  @Override
  public void onViewCreated(final View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    Dialog dialog = getDialog();
    if (dialog != null) {
      Window window = dialog.getWindow();
      if (window != null) {
        window.setBackgroundDrawable(new ColorDrawable(0));
      }
    }
    if (message != null) {
      DialogLoadingBinding binding = this.binding;
      if (binding != null) {
        TextView txtDesc = binding.messageView;
        Intrinsics.checkNotNullExpressionValue(txtDesc, "mBinding.txtDesc");
        txtDesc.setText(message);
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
      }
    }

    // Looked up again by id rather than taken from the binding.
    final TextView cancelView = (TextView) view.findViewById(R.id.txtCancelDialog);
    if (timeoutMillis != null) {
      Thread t1 = new Thread(new Runnable() {

        @Override
        public final void run() {
          try {
            Long l = timeoutMillis;
            Intrinsics.checkNotNull(l);
            // An interrupt during either sleep ends the thread through its catch block, so no
            // toast or cancel callback follows.
            Thread.sleep(l.longValue());
          } catch (Exception e) {
            e.printStackTrace();
            return;
          }
          LoadingDialog.this.activity.runOnUiThread(new Runnable() {

            @Override
            public final void run() {
              cancelView.setVisibility(View.VISIBLE);
            }
          });
          try {
            // Example: a timeoutMillis of 30000 shows the cancel text at 30 s and gives up at
            // about 90 s.
            Thread.sleep(60000);
          } catch (Exception e) {
            e.printStackTrace();
            return;
          }
          LoadingDialog.this.activity.runOnUiThread(new Runnable() {

            @Override
            public final void run() {
              if (!LoadingDialog.this.cancelled) {
                CustomToast toast = new CustomToast(activity);
                toast.messageText.setText("پیامی دریافت نگردید");
                Intrinsics.checkNotNullExpressionValue(toast, "toast");
                toast.setDuration(Toast.LENGTH_LONG);
                toast.show();
                CancelListener cancelListener = LoadingDialog.this.cancelListener;
                if (cancelListener != null) {
                  cancelListener.onCancel();
                }
                LoadingDialog.this.cancelLoading();
              }
            }
          });
          // Clears this thread's interrupt flag before the thread ends.
          Thread.interrupted();
        }
      });
      timeoutThread = t1;
      if (timeoutThread != null) {
        timeoutThread.start();
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("threadTimeout");
        throw null;
      }
    }
    cancelView.setOnClickListener(new View.OnClickListener() {

      @Override
      public final void onClick(View it2) {
        CancelListener cancelListener = LoadingDialog.this.cancelListener;
        if (cancelListener != null) {
          cancelListener.onCancel();
        }
        LoadingDialog.this.cancelled = true;
        if (timeoutThread != null) {
          Thread thread = getTimeoutThread(LoadingDialog.this);
          // Interrupts only a thread that is still alive and not already interrupted; a finished
          // timer needs nothing.
          if (thread.isAlive() && !getTimeoutThread(LoadingDialog.this).isInterrupted()) {
            getTimeoutThread(LoadingDialog.this).interrupt();
          }

        } else {
          Intrinsics.throwUninitializedPropertyAccessException("threadTimeout");
          throw null;
        }

        cancelLoading();
      }

    });
  }

  public LoadingDialog(AppCompatActivity activity) {
    super();
    Intrinsics.checkNotNullParameter(activity, "activity");
    this.activity = activity;
  }

  /**
   * Static accessor that throws an uninitialized-property exception instead of returning null.
   */
  public static final Thread getTimeoutThread(LoadingDialog dialog) {
    Thread thread = dialog.timeoutThread;
    if (thread == null) {
      Intrinsics.throwUninitializedPropertyAccessException("threadTimeout");
      throw null;
    }
    return thread;
  }

  /**
   * Dismisses first, then sets cancelled and interrupts the timer; when there is no timer, the
   * exception is caught and printed, so the dialog still closes with cancelled already true.
   */
  public void cancelLoading() {
    dismiss();
    try {
      cancelled = true;
      Thread thread = timeoutThread;
      if (thread == null) {
        Intrinsics.throwUninitializedPropertyAccessException("threadTimeout");
        throw null;
      }
      thread.interrupt();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
