/*
 * Binds the lock screen layout, which offers both a pattern lock and a PIN pad alongside two edit
 * texts, two guidelines, an image and a progress bar. inflate builds the layout without a parent
 * and hands it to bind, which can also take a view inflated elsewhere. bind checks nine required
 * children in order and either returns a binding or throws naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.andrognito.patternlockview.PatternLockView;

import ir.welnofen.greenhouse.R;
import ir.welnofen.greenhouse.customviews.PinLockView;

public final class PinPatternLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView iconView;

    public final ProgressBar progressBar;

    public final PatternLockView patternView;

    public final PinLockView pinView;


    /**
     * Only the root, image, progress bar, pattern view and PIN view are kept; the edit texts,
     * guidelines and num-pad container are not stored.
     */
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


    /**
     * Inflates the lock screen layout (activity_password) without a parent and binds it.
     */
    public static PinPatternLayoutBinding inflate(LayoutInflater inflater)
    {
        View rootView = inflater.inflate(R.layout.activity_password, null, false);
        return bind(rootView);
    }


    /**
     * rootView must be a ConstraintLayout whose subtree contains all nine ids; otherwise the cast
     * or the missing-view throw fails the call.
     */
    public static PinPatternLayoutBinding bind(View rootView)
    {
        int id;
        // Every lookup records its id first, so a failed one breaks out of the block with id
        // naming that view.
        missingId:
        {
            id = R.id.edtBottom2;
            EditText edtBottom2 = rootView.findViewById(id);
            if (edtBottom2 == null)
            {
                break missingId;
            }
            id = R.id.edtBottom;
            EditText edtBottom = rootView.findViewById(id);
            if (edtBottom == null)
            {
                break missingId;
            }
            id = R.id.guide1;
            Guideline guide1 = rootView.findViewById(id);
            if (guide1 == null)
            {
                break missingId;
            }
            id = R.id.guide2;
            Guideline guide2 = rootView.findViewById(id);
            if (guide2 == null)
            {
                break missingId;
            }
            id = R.id.imgLogo;
            ImageView imgLogo = rootView.findViewById(id);
            if (imgLogo == null)
            {
                break missingId;
            }
            id = R.id.loginProgressBar;
            ProgressBar loginProgressBar = rootView.findViewById(id);
            if (loginProgressBar == null)
            {
                break missingId;
            }
            id = R.id.patternLockView;
            PatternLockView patternLockView = rootView.findViewById(id);
            if (patternLockView == null)
            {
                break missingId;
            }
            // Here the PIN pad is found under R.id.pinLockscreenView, not the R.id.pinLockView id
            // used by the set-password layout.
            id = R.id.pinLockscreenView;
            PinLockView pinLockscreenView = rootView.findViewById(id);
            if (pinLockscreenView == null)
            {
                break missingId;
            }
            id = R.id.layoutNumPad;
            LinearLayout layoutNumPad = rootView.findViewById(id);
            if (layoutNumPad == null)
            {
                break missingId;
            }
            // Arguments follow the constructor order; the two edit texts and the two guidelines
            // share types, so swapping either pair would still compile.
            return new PinPatternLayoutBinding(
                    (ConstraintLayout) rootView,
                    edtBottom2,
                    edtBottom,
                    guide1,
                    guide2,
                    imgLogo,
                    loginProgressBar,
                    patternLockView,
                    pinLockscreenView,
                    layoutNumPad
            );
        }

        // For example, if layoutNumPad is absent, the eight earlier lookups all succeeded and the
        // message names the layoutNumPad id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
