package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.andrognito.patternlockview.PatternLockView;

import ir.welnofen.greenhouse.customviews.PinLockView;

/**
 * Holds the lock setup screen with both the pattern and the PIN inputs, plus an icon and a
 * progress bar.
 */
public final class PinPatternLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView iconView;

    public final ProgressBar progressBar;

    public final PatternLockView patternView;

    public final PinLockView pinView;


    public PinPatternLayoutBinding(
            ConstraintLayout rootView,
            EditText edtBottom2,
            EditText edtBottom,
            Guideline guide1,
            Guideline guide2,
            ImageView imageView,
            ProgressBar progressBar,
            PatternLockView patternLock,
            PinLockView numPad,
            LinearLayout layoutNumPad
    )
    {
        // The text fields, guidelines and keypad container are accepted but not stored.
        this.rootView = rootView;
        this.iconView = imageView;
        this.progressBar = progressBar;
        this.patternView = patternLock;
        this.pinView = numPad;
    }

    @Override
    public View getRoot()
    {
        return rootView;
    }

}
