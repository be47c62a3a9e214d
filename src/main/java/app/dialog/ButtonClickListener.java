/*
 * Handles both buttons of TimePickerDialog with one listener class and picks the action by the
 * constructor's id: 0 confirms and 1 cancels. TimePickerDialog attaches id 0 to its OK button and
 * id 1 to its cancel button, passing itself as owner.
 */
package app.dialog;

import android.os.Build;
import android.view.View;
import android.widget.TimePicker;

import app.ui.callback.TimeListener;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonClickListener implements View.OnClickListener {
  /**
   * Selects the branch in onClick; any value other than 0 or 1 makes onClick throw.
   */
  public final int id;
  /**
   * Always cast to TimePickerDialog in onClick, so any other owner type causes a
   * ClassCastException.
   */
  public final Object owner;

  @Override
  public final void onClick(View it) {
    int minute;
    int hour;
    TimeListener listener;
    switch (id) {
      case 0:
        // API 23 and later use getMinute and getHour. Older levels use the boxed getCurrentMinute
        // and getCurrentHour, which are unboxed here.
        if (Build.VERSION.SDK_INT >= 23) {
          TimePicker binding2 = TimePickerDialog.getBinding((TimePickerDialog) owner).timePicker;
          Intrinsics.checkNotNullExpressionValue(binding2, "mBinding.timePickerDevice");
          minute = binding2.getMinute();
          binding2 = TimePickerDialog.getBinding((TimePickerDialog) owner).timePicker;
          Intrinsics.checkNotNullExpressionValue(binding2, "mBinding.timePickerDevice");
          hour = binding2.getHour();
        } else {
          TimePicker binding = TimePickerDialog.getBinding((TimePickerDialog) owner).timePicker;
          Intrinsics.checkNotNullExpressionValue(binding, "mBinding.timePickerDevice");
          Integer currentMin = binding.getCurrentMinute();
          Intrinsics.checkNotNullExpressionValue(currentMin, "mBinding.timePickerDevice.currentMinute");
          minute = currentMin.intValue();
          binding = TimePickerDialog.getBinding((TimePickerDialog) owner).timePicker;
          Intrinsics.checkNotNullExpressionValue(binding, "mBinding.timePickerDevice");
          Integer currentH = binding.getCurrentHour();
          Intrinsics.checkNotNullExpressionValue(currentH, "mBinding.timePickerDevice.currentHour");
          hour = currentH.intValue();
        }

        // The listener is optional: when none is set the selection is dropped, but the dialog
        // still closes.
        listener = ((TimePickerDialog) owner).listener;
        if (listener != null)
          listener.onTimeSelected(hour, minute);
        ((TimePickerDialog) owner).dismiss();
        break;
      case 1:
        ((TimePickerDialog) owner).dismiss();
        break;
      default:
        // throw null raises a NullPointerException for any unknown id.
        throw null;
    }
  }

  public ButtonClickListener(int id, Object owner) {
    this.id = id;
    this.owner = owner;
  }
}
