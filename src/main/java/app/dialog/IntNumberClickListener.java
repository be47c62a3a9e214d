/*
 * Confirms a NumberPickerDialog's integer value. On click it passes the hnpInt picker's value to
 * the dialog's viewModel listener, if one is set, and then dismisses the dialog.
 */
package app.dialog;

import android.view.View;

import app.ui.binding.NumberPickerDialogBinding;
import app.ui.callback.ValueListener;

import ir.welnofen.greenhouse.customviews.HorizontalNumberPicker;

import kotlin.jvm.internal.Intrinsics;

public final class IntNumberClickListener implements View.OnClickListener {
   public final NumberPickerDialog dialog;

   @Override
   public final void onClick(View it) {
      NumberPickerDialog owner = this.dialog;
      ValueListener listener = owner.viewModel;
      // The binding is needed only when a listener exists; a missing binding then throws naming
      // mBinding.
      if (listener != null) {
         NumberPickerDialogBinding binding = owner.binding;
         if (binding != null) {
            HorizontalNumberPicker picker = binding.hnpInt;
            Intrinsics.checkNotNullExpressionValue(picker, "mBinding.hnpInt");
            listener.onValueSelected(picker.getValue());
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
         }
      }

      // The dialog is dismissed in every case, even without a listener.
      this.dialog.dismiss();
   }

   public IntNumberClickListener(NumberPickerDialog dialog) {
      this.dialog = dialog;
   }
}
