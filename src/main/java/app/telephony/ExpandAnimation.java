/*
 * Grows a view's layout height linearly from 0 toward targetHeight, and on the final frame sets it
 * to WRAP_CONTENT so the view ends at its measured size rather than at targetHeight.
 */
package app.telephony;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ExpandAnimation extends Animation {

    public final int targetHeight;
    public final View view;

    public ExpandAnimation(View view, int targetHeight) {
        this.view = view;
        this.targetHeight = targetHeight;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // For example, targetHeight 300 at interpolatedTime 0.5 gives 150.
        int newHeight = (int) (targetHeight * interpolatedTime);
        view.getLayoutParams().height = interpolatedTime == 1
                ? ViewGroup.LayoutParams.WRAP_CONTENT
                : newHeight;
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
