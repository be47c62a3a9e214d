/*
 * Shrinks a view's layout height linearly from initialHeight toward 0 while the animation runs,
 * and hides the view with GONE on the final frame.
 */
package app.telephony;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class CollapseAnimation extends Animation {
    public final int initialHeight;
    public final View view;

    public CollapseAnimation(View view, int initialHeight) {
        this.view = view;
        this.initialHeight = initialHeight;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        if (interpolatedTime == 1) {
            view.setVisibility(View.GONE);
        } else {
            // For example, initialHeight 200 at interpolatedTime 0.25 gives 200 - 50 = 150 pixels.
            view.getLayoutParams().height =
                    initialHeight - (int) (initialHeight * interpolatedTime);
            view.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
