package app.greenhouse.ui.widgets;

import android.animation.ValueAnimator;

import ir.welnofen.greenhouse.customviews.CustomTemperature;

/**
 * Sets the gauge's drawn sweep from the animated value, then repaints the gauge.
 */
public final class SweepAngleUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final CustomTemperature temperature;

    public SweepAngleUpdater(CustomTemperature customTemperature) {
        this.temperature = customTemperature;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must emit Integer values, as ValueAnimator.ofInt does; float values make
        // this cast throw.
        this.temperature.maxSweep = (Integer) valueAnimator.getAnimatedValue();
        // postInvalidate may be called from any thread, not only the UI thread.
        this.temperature.postInvalidate();
    }
}
