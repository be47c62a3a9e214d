/*
 * Binds the set-password layout, which holds both a pattern lock and a PIN pad, each inside its
 * own container, plus a pattern title. inflate creates the layout without a parent and looks up
 * five required children in order. It returns a binding for them, or throws naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.andrognito.patternlockview.PatternLockView;

import ir.welnofen.greenhouse.R;
import ir.welnofen.greenhouse.customviews.PinLockView;

public final class LockLayoutBinding implements ViewBinding {
    public  final ConstraintLayout rootView;

    public  final PatternLockView patternLockView;

    public  final PinLockView pinView;

    public  final LinearLayoutCompat layoutFirst;

    public  final LinearLayoutCompat layoutSecond;

    public  final TextView txtPatternTitle;


    /**
     * Arguments map by position: patternLock, numPad, then layout1 to layoutFirst and layout2 to
     * layoutSecond; inflate passes rootPattern and rootPin in those last two slots.
     */
    public LockLayoutBinding(
            ConstraintLayout rootView,
            PatternLockView patternLock,
            PinLockView numPad,
            LinearLayoutCompat layout1,
            LinearLayoutCompat layout2,
            TextView txtTitle
    ) {
        this.rootView = rootView;
        this.patternLockView = patternLock;
        this.pinView = numPad;
        this.layoutFirst = layout1;
        this.layoutSecond = layout2;
        this.txtPatternTitle = txtTitle;
    }



    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates R.layout.activity_set_password and looks up each required child by id, throwing
     * with the name of the first one that is missing.
     */
    public static LockLayoutBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_set_password, null, false);
        int id;
        // Each lookup sets id before searching, so a break leaves id naming the missing view; for
        // example, if rootPin is absent, id still equals R.id.rootPin when control reaches the
        // throw.
        missingId:
        {
            id = R.id.patternLockView;
            PatternLockView patternLockView = rootView.findViewById(id);
            if (patternLockView == null) {
                break missingId;
            }
            id = R.id.pinLockView;
            PinLockView pinLockView = rootView.findViewById(id);
            if (pinLockView == null) {
                break missingId;
            }
            id = R.id.rootPattern;
            LinearLayoutCompat rootPattern = rootView.findViewById(id);
            if (rootPattern == null) {
                break missingId;
            }
            id = R.id.rootPin;
            LinearLayoutCompat rootPin = rootView.findViewById(id);
            if (rootPin == null) {
                break missingId;
            }
            id = R.id.txtPatternTitle;
            TextView txtPatternTitle = rootView.findViewById(id);
            if (txtPatternTitle == null) {
                break missingId;
            }
            // The cast assumes the layout's top element is a ConstraintLayout; any other root type
            // throws ClassCastException here instead of reaching the missing-view message.
            return new LockLayoutBinding((ConstraintLayout) rootView, patternLockView, pinLockView,
                    rootPattern, rootPin, txtPatternTitle);
        }

        // Reached only through a break; converts the failing id to its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
