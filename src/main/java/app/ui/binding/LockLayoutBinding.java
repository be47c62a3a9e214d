package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.andrognito.patternlockview.PatternLockView;

import ir.welnofen.greenhouse.customviews.PinLockView;

/**
 * Holds the unlock screen, offering a pattern view and a PIN pad inside two alternating sections
 * under a title.
 */
public final class LockLayoutBinding implements ViewBinding {
    public  final ConstraintLayout rootView;

    public  final PatternLockView patternView;

    public  final PinLockView pinView;

    public  final LinearLayoutCompat layoutFirst;

    public  final LinearLayoutCompat layoutSecond;

    public  final TextView titleView;


    public LockLayoutBinding(
            ConstraintLayout rootView,
            PatternLockView patternLock,
            PinLockView numPad,
            LinearLayoutCompat layout1,
            LinearLayoutCompat layout2,
            TextView txtTitle
    ) {
        this.rootView = rootView;
        this.patternView = patternLock;
        this.pinView = numPad;
        this.layoutFirst = layout1;
        this.layoutSecond = layout2;
        this.titleView = txtTitle;
    }



    @Override
    public View getRoot() {
        return rootView;
    }
}
