/*
 * Shows a 24-hour time picker in a dialog and reports the chosen time through a TimeListener.
 * Callers set title, hour, minute and listener with the setters before the view is created,
 * because onViewCreated copies them into the views only once. onCreateView binds the layout into a
 * TimePickerDialogBinding, and onResume sizes the window. onViewCreated fills the picker and
 * attaches ButtonClickListener instances: id 0 reads the picker and calls the listener, and id 1
 * only dismisses.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import app.ui.binding.TimePickerDialogBinding;
import app.ui.callback.TimeListener;

import ir.welnofen.greenhouse.R;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class TimePickerDialog extends DialogFragment {
  /**
   * A title equal to "" means no title, and onViewCreated then hides the title view.
   */
  public String title = "";
  /**
   * Initial picker values; they are written into the picker once and are not updated when the user
   * changes the time.
   */
  public int minute;
  public int hour;
  /**
   * Set in onCreateView and read by ButtonClickListener through getBinding.
   */
  public TimePickerDialogBinding binding;
  /**
   * Optional; ButtonClickListener skips the call when it is null.
   */
  public TimeListener listener;

  public TimePickerDialog() {
  }

  public final void setTitle(String title) {
    this.title = title;
  }

  public final void setHour(int hour) {
    this.hour = hour;
  }

  public final void setMinute(int minute) {
    this.minute = minute;
  }

  public final void setListener(TimeListener listener) {
    this.listener = listener;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    setCancelable(false);
    View view = inflater.inflate(R.layout.dialog_timepicker, container, false);
    int id;
    id = R.id.btnCancel;
    Button cancelButton = view.findViewById(id);
    if (cancelButton != null) {
      id = R.id.btnConfirm;
      Button okButton = view.findViewById(id);
      if (okButton != null) {
        id = R.id.dtpTitle;
        TextView titleText = view.findViewById(id);
        if (titleText != null) {
          id = R.id.timePickerDevice;
          TimePicker timePicker = view.findViewById(id);
          if (timePicker != null) {
            // The layout root must be a LinearLayout for this cast.
            LinearLayout rootView = (LinearLayout) view;
            TimePickerDialogBinding binding2 = new TimePickerDialogBinding(rootView, cancelButton, okButton, titleText, timePicker);
            Intrinsics.checkNotNullExpressionValue(binding2, "DialogTimepickerBinding.\u2026flater, container, false)");
            binding = binding2;
            return rootView;
          }
        }
      }
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public void onResume() {
    super.onResume();
    Dialog dialog = getDialog();

    Window window = null;
    if (dialog != null)
    {
       window = dialog.getWindow();
    }
    Point point = new Point();
    if (window != null)
    {
      WindowManager windowManager = window.getWindowManager();
      Display display = windowManager != null ? windowManager.getDefaultDisplay() : null;
      if (display != null)
        {
          display.getSize(point);
        }
      }
      int width = point.x;
      if (window != null)
        window.setLayout((int)((double)width * 0.8), -2);
      if (window != null)
        window.setGravity(17);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      Dialog dialog = getDialog();
      if (dialog != null && dialog.getWindow() != null) {
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
      }

      TimePickerDialogBinding current = binding;
      if (current == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
      }
      // 24-hour display, so there is no AM/PM selector and hour maps directly onto the picker's 0
      // to 23 range.
      current.timePicker.setIs24HourView(true);

      if (binding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
      }

      // An empty title hides the view with GONE, so it takes no space; otherwise the view shows
      // the text.
      if (Intrinsics.areEqual(title, "")) {
        current = binding;
        if (current == null) {
          Intrinsics.throwUninitializedPropertyAccessException("mBinding");
          throw null;
        }
        TextView hiddenTitle = current.titleText;
        Intrinsics.checkNotNullExpressionValue(hiddenTitle, "mBinding.dtpTitle");
        hiddenTitle.setVisibility(View.GONE);
      } else {
        current = binding;
        if (current == null) {
          Intrinsics.throwUninitializedPropertyAccessException("mBinding");
          throw null;
        }
        TextView shownTitle = current.titleText;
        Intrinsics.checkNotNullExpressionValue(shownTitle, "mBinding.dtpTitle");
        shownTitle.setText((CharSequence)title);
      }

      // API 23 and later use setMinute and setHour; earlier levels only offer setCurrentMinute and
      // setCurrentHour.
      if (Build.VERSION.SDK_INT >= 23) {
        current = binding;
        if (current == null) {
          Intrinsics.throwUninitializedPropertyAccessException("mBinding");
          throw null;
        }
        TimePicker picker = current.timePicker;
        Intrinsics.checkNotNullExpressionValue(picker, "mBinding.timePickerDevice");
        picker.setMinute(minute);
        current = binding;
        if (current == null) {
          Intrinsics.throwUninitializedPropertyAccessException("mBinding");
          throw null;
        }
        picker = current.timePicker;
        Intrinsics.checkNotNullExpressionValue(picker, "mBinding.timePickerDevice");
        picker.setHour(hour);
      } else {
        current = binding;
        if (current == null) {
          Intrinsics.throwUninitializedPropertyAccessException("mBinding");
          throw null;
        }
        TimePicker legacyPicker = current.timePicker;
        Intrinsics.checkNotNullExpressionValue(legacyPicker, "mBinding.timePickerDevice");
        legacyPicker.setCurrentMinute(minute);
        current = binding;
        if (current == null) {
          Intrinsics.throwUninitializedPropertyAccessException("mBinding");
          throw null;
        }
        legacyPicker = current.timePicker;
        Intrinsics.checkNotNullExpressionValue(legacyPicker, "mBinding.timePickerDevice");
        legacyPicker.setCurrentHour(hour);
      }

      current = binding;
      if (current == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
      }
      // Id 0 confirms and id 1 cancels; both listeners get this dialog as owner and cast it back
      // in onClick.
      current.okButton.setOnClickListener(new ButtonClickListener(0, this));
      current = binding;
      if (current == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
      }
      current.cancelButton.setOnClickListener(new ButtonClickListener(1, this));
    }

  /**
   * Accessor used by ButtonClickListener; it throws UninitializedPropertyAccessException naming
   * mBinding until onCreateView has set binding.
   */
  public static final TimePickerDialogBinding getBinding(TimePickerDialog dialog) {
    TimePickerDialogBinding current = dialog.binding;
    if (current != null) {
      return current;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("mBinding");
      throw null;
    }
  }

}
