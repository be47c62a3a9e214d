/*
 * Animates a CustomTemperature's fill colour by blending two HSV colours as a ValueAnimator runs,
 * then asks the view to redraw.
 */
package app.ui.widgets;

import android.animation.ValueAnimator;
import android.graphics.Color;

import ir.welnofen.greenhouse.customviews.CustomTemperature;

public final class TemperatureColorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final CustomTemperature temperature;
    /**
     * Reused on each frame for the blended colour; it, startHsv and endHsv must each hold at least
     * three values.
     */
    public final float[] hsvColor;
    public final float[] startHsv;
    public final float[] endHsv;

    public TemperatureColorUpdater(CustomTemperature customTemperature, float[] hsvColor, float[] startHsv, float[] endHsv) {
        this.temperature = customTemperature;
        this.hsvColor = hsvColor;
        this.startHsv = startHsv;
        this.endHsv = endHsv;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Each component moves linearly with the animated fraction: for example, hue 0 to 120 at
        // fraction 0.25 gives 30. Hue is not wrapped, so 350 to 10 passes through 180.
        this.hsvColor[0] = this.startHsv[0] + (this.endHsv[0] - this.startHsv[0]) * valueAnimator.getAnimatedFraction();
        this.hsvColor[1] = this.startHsv[1] + (this.endHsv[1] - this.startHsv[1]) * valueAnimator.getAnimatedFraction();
        this.hsvColor[2] = this.startHsv[2] + (this.endHsv[2] - this.startHsv[2]) * valueAnimator.getAnimatedFraction();
        this.temperature.fillPaint.setColor(Color.HSVToColor(this.hsvColor));
        // postInvalidate lets the redraw be requested from any thread.
        this.temperature.postInvalidate();
    }
}
