/*
 * Shows a confirmation dialog that back presses and outside taps cannot close. Its title, plain or
 * HTML description, yes-button label and confirm callback come from public fields that must be
 * filled before the view is created. All four text views use the same asset font. Button taps go
 * through CustomDialogClickHandler, with action 0 for the no button and action 1 for the yes
 * button, each holding this dialog as its target.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.binding.CustomDialogBinding;

import ir.welnofen.greenhouse.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shown in three steps: onCreateView inflates and binds the views, onResume sizes the window, onViewCreated fills in
 * text and click handlers from the fields set beforehand.
 */
public final class CustomDialog extends DialogFragment {
  /**
   * Host activity: supplies the font assets, and the no-button handler finishes it when it is an
   * ActivityPassword.
   */
  public final AppCompatActivity activity;

  /**
   * Set at the end of onCreateView; onViewCreated throws an uninitialized-property exception at
   * any point where it is still null.
   */
  public CustomDialogBinding binding;

  public String titleText;

  /**
   * Used only when descriptionText is null, and parsed as HTML before display.
   */
  public String htmlDescriptionText;

  /**
   * Takes precedence over htmlDescriptionText when both are set.
   */
  public String descriptionText;

  /**
   * Invoked by the yes button; while it is null, tapping yes neither calls anything nor closes the
   * dialog.
   */
  public OnConfirmListener listener;

  /**
   * Replaces the yes button's label only when non-null; otherwise the label from the layout stays.
   */
  public String yesText;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // Back presses and outside taps are ignored, so closing is left to the button handlers.
    setCancelable(false);
    View view = inflater.inflate(R.layout.custom_dialog, container, false);
    // id always holds the view currently being looked up, so the exception below names the first
    // missing one; for example, a layout without btnYes reports the resource name of R.id.btnYes.
    int id = R.id.btnNo;
    Button btnNo = view.findViewById(R.id.btnNo);
    if (btnNo != null) {
      id = R.id.btnYes;
      Button btnYes = view.findViewById(R.id.btnYes);
      if (btnYes != null) {
        id = R.id.description;
        TextView description = view.findViewById(R.id.description);
        if (description != null) {
          id = R.id.title;
          TextView title = view.findViewById(R.id.title);
          if (title != null) {
            // The layout root must be a LinearLayout, or this cast throws ClassCastException.
            LinearLayout rootView = (LinearLayout) view;
            CustomDialogBinding binding = new CustomDialogBinding(rootView, btnNo, btnYes, description, title);
            Intrinsics.checkNotNullExpressionValue(binding, "CustomDialogBinding.infl…flater, container, false)");
            this.binding = binding;
            return rootView;
          }
        }
      }
    }
    String missingId = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }

  /**
   * Chainable setter; the title is read only in onViewCreated, so calling this after the view
   * exists changes nothing on screen.
   */
  public final CustomDialog setTitle(String value) {
    Intrinsics.checkNotNullParameter(value, "value");
    titleText = value;
    return this;
  }

  @Override
  public void onResume() {
    super.onResume();
    final Dialog dialog = getDialog();
    Window window = null;
    if (dialog != null) {
      window = dialog.getWindow();
    }
    // If there is no window or display, size stays at (0,0).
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
      // Example: a 1080-pixel-wide display gives an 864-pixel-wide window, and the height follows
      // the content.
      window.setLayout((int) ((width * 0.80)), WindowManager.LayoutParams.WRAP_CONTENT);
    }
    if (window != null) {
      window.setGravity(Gravity.CENTER);
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    Dialog dialog = getDialog();
    if (dialog != null) {
      Window window = dialog.getWindow();
      if (window != null) {
        // Color 0 is fully transparent, so the layout's own background shows instead of the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(0));
      }
    }
    CustomDialogBinding binding = this.binding;
    if (binding != null) {
      TextView titleView = binding.title;
      Intrinsics.checkNotNullExpressionValue(titleView, "mBinding.title");
      // Each of the four views loads yekan.ttf from the activity's assets separately.
      titleView.setTypeface(Typeface.createFromAsset(activity.getAssets(), "yekan.ttf"));
      CustomDialogBinding binding2 = this.binding;
      if (binding2 != null) {
        TextView descriptionView = binding2.description;
        Intrinsics.checkNotNullExpressionValue(descriptionView, "mBinding.description");
        descriptionView.setTypeface(Typeface.createFromAsset(activity.getAssets(), "yekan.ttf"));
        CustomDialogBinding binding3 = this.binding;
        if (binding3 != null) {
          Button noButton = binding3.btnNo;
          Intrinsics.checkNotNullExpressionValue(noButton, "mBinding.btnNo");
          noButton.setTypeface(Typeface.createFromAsset(activity.getAssets(), "yekan.ttf"));
          CustomDialogBinding binding4 = this.binding;
          if (binding4 != null) {
            Button yesButton = binding4.btnYes;
            Intrinsics.checkNotNullExpressionValue(yesButton, "mBinding.btnYes");
            yesButton.setTypeface(Typeface.createFromAsset(activity.getAssets(), "yekan.ttf"));
            // With a null title, the text defined in the layout is kept.
            if (titleText != null) {
              CustomDialogBinding binding5 = this.binding;
              if (binding5 != null) {
                TextView titleView2 = binding5.title;
                Intrinsics.checkNotNullExpressionValue(titleView2, "mBinding.title");
                titleView2.setText(titleText);
              } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
              }
            }
            if (this.descriptionText != null) {
              CustomDialogBinding binding6 = this.binding;
              if (binding6 != null) {
                TextView descriptionView2 = binding6.description;
                Intrinsics.checkNotNullExpressionValue(descriptionView2, "mBinding.description");
                descriptionView2.setText(this.descriptionText);
              } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
              }
            } else if (this.htmlDescriptionText != null) {
              CustomDialogBinding binding7 = this.binding;
              if (binding7 != null) {
                TextView descriptionView3 = binding7.description;
                Intrinsics.checkNotNullExpressionValue(descriptionView3, "mBinding.description");
                String str = this.htmlDescriptionText;
                Intrinsics.checkNotNull(str);
                // API 24 and later use the overload that takes a flag, with 0 (legacy mode); older
                // versions fall back to the one-argument form.
                Spanned html = Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(str, 0) : Html.fromHtml(str);
                descriptionView3.setText(html);
              } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
              }
            }
            CustomDialogBinding binding8 = this.binding;
            if (binding8 != null) {
              // Action 0 dismisses the dialog and may also finish the host activity.
              binding8.btnNo.setOnClickListener(new CustomDialogClickHandler(0, this));
              String text = this.yesText;
              if (text != null) {
                CustomDialogBinding binding9 = this.binding;
                if (binding9 != null) {
                  binding9.btnYes.setText(text);
                } else {
                  Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                  throw null;
                }
              }
              CustomDialogBinding binding10 = this.binding;
              if (binding10 != null) {
                // Action 1 hands this dialog to listener, then dismisses it.
                binding10.btnYes.setOnClickListener(new CustomDialogClickHandler(1, this));
                return;
              } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
              }
            } else {
              Intrinsics.throwUninitializedPropertyAccessException("mBinding");
              throw null;
            }
          } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
          }
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("mBinding");
          throw null;
        }
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
      }
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("mBinding");
      throw null;
    }
  }

  public CustomDialog(AppCompatActivity activity) {
    super();
    // The activity is checked non-null and kept for font loading and for the no-button handler.
    Intrinsics.checkNotNullParameter(activity, "activity");
    this.activity = activity;
  }

  /**
   * Receives the dialog that was confirmed, before the handler dismisses it.
   */
  public interface OnConfirmListener {
    void onConfirm(CustomDialog dialog);
  }
}
