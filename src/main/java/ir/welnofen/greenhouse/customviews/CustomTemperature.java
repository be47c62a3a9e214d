/*
 * Draws a round gauge: a filled circle sized to the shorter side of the view, a 270-degree stroked
 * arc inside it, a centered value string and a tag string near the bottom edge. The constructor
 * reads colors, text sizes, stroke width and padding from styled attributes. onSizeChanged must
 * run before onDraw, because it sets the center, radius and arc bounds that onDraw uses.
 * setPercent turns a ratio into a clamped sweep angle and a fill color. It then starts two
 * 1.5-second animators whose update listeners are built with this view.
 */
package ir.welnofen.greenhouse.customviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.greenhouse.ui.StyleableIds;
import app.greenhouse.ui.widgets.SweepAngleUpdater;
import app.ui.widgets.TemperatureColorUpdater;

import kotlin.jvm.internal.Intrinsics;

public final class CustomTemperature extends View {
    public final Paint arcPaint;
    public final RectF arcRect;
    public final TypedArray attributes;
    public final Paint fillPaint;
    public final Paint trackPaint;
    public final Paint textPaint;
    public final Paint tagPaint;
    /**
     * Last ratio given to setPercent; 0 to 1 is the normal range, and values below or above it
     * pick other fill colors.
     */
    public double percent;
    public float arcLeft;
    /**
     * Sweep in degrees passed to drawArc in onDraw; the constructor sets it to 270.
     */
    public int maxSweep;
    /**
     * Target sweep for the sweep animator; setPercent keeps it between 10 and 270, and the
     * constructor starts it at 135.
     */
    public int animatedSweep;
    public int height;
    /**
     * Pixel inset from the circle edge to the arc's bounding box, and also the gap between the
     * view's bottom edge and the tag baseline.
     */
    public float padding;
    /**
     * Half the shorter side, so the circle fits inside a view that is not square.
     */
    public double radius;
    public float arcTop;
    public float arcRight;
    public float arcBottom;
    public float centerY;
    public int width;
    public float centerX;
    public String text;

    public final String getTagText() {
        return this.tagText;
    }

    public final void setTagText(String tagText) {
        // Throws on a null argument; set an empty string instead to hide the tag in onDraw.
        Intrinsics.checkNotNullParameter(tagText, "<set-?>");
        this.tagText = tagText;
    }

    public String tagText;

    public final String getText() {
        return this.text;
    }

    public final void setText(String text) {
        // Throws on a null argument; an empty string hides the value text in onDraw.
        Intrinsics.checkNotNullParameter(text, "<set-?>");
        this.text = text;
    }

    /**
     * Recomputes all geometry from the new size for onDraw. Example: w=200, h=100, padding=5 gives
     * center (100, 50), radius 50 and inset 45, so the arc bounds are left 55, top 5, right 145,
     * bottom 95.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
        this.centerX = w / 2.0F;
        this.centerY = h / 2.0F;
        this.radius = Math.min(w, h) / 2.0;
        // The arc is drawn inside the circle, inset by the padding
        float inset = (float) (this.radius - this.padding);
        this.arcTop = this.centerY - inset;
        this.arcBottom = this.centerY + inset;
        this.arcRight = inset + this.centerX;
        this.arcLeft = this.centerX - inset;
        this.arcRect.set(this.arcLeft, this.arcTop, this.arcRight, this.arcBottom);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(this.centerX, this.centerY, (float) this.radius, this.fillPaint);
        // Canvas angles run clockwise from the 3 o'clock direction, so starting at 135 and
        // sweeping 270 ends at 45. This leaves a 90-degree gap centered at the bottom, where the
        // tag text sits.
        canvas.drawArc(this.arcRect, 135.0F, (float) this.maxSweep, false, this.arcPaint);
        if (!Intrinsics.areEqual(this.text, "")) {
            // CENTER alignment centers the text on centerX; y is the baseline, placed 10 pixels
            // below the center.
            canvas.drawText(this.text, this.centerX, this.centerY + 10, this.textPaint);
        }
        if (!Intrinsics.areEqual(this.tagText, "")) {
            // The tag baseline is measured from the bottom of the view, not from the bottom of the
            // circle.
            canvas.drawText(this.tagText, this.centerX, this.height - this.padding, this.tagPaint);
        }
    }

    public final double getPercent() {
        return this.percent;
    }

    public final void setPercent(double percent) {
        this.percent = percent;
        // Example: 0.5 gives 135 degrees; 1.2 gives 324, clamped to 270; -0.3 gives -81 and 0
        // gives 0, both raised to 10. Any ratio, NaN included since it casts to 0, ends up between
        // 10 and 270.
        this.animatedSweep = (int) (270.0 * percent);
        if (this.animatedSweep > 270)
            this.animatedSweep = 270;
        else if (this.animatedSweep <= 0)
            this.animatedSweep = 10;

        // The color blend starts from whatever color fillPaint holds at the moment of this call.
        int currentColor = this.fillPaint.getColor();
        int colorToSet;
        // Each finite ratio picks exactly one color: within 0..1, below 0, or above 1. NaN fails
        // every comparison and falls through to the last branch.
        if (this.percent >= 0.0 && this.percent <= 1.0) {
            colorToSet = Color.parseColor("#4AB71C");
        } else if (this.percent < 0.0) {
            colorToSet = Color.parseColor("#FF5722");
        } else if (this.percent > 1.0) {
            colorToSet = Color.parseColor("#c62828");
        } else {
            // Not a number
            colorToSet = 0;
        }

        // Both colors are converted to hue, saturation and value, and the listener receives them
        // along with a third array of the same size.
        float[] currentHsv = new float[3];
        float[] targetHsv = new float[3];
        Color.colorToHSV(currentColor, currentHsv);
        Color.colorToHSV(colorToSet, targetHsv);
        // Blends the fill color from the current to the target color
        ValueAnimator colorAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
        Intrinsics.checkNotNullExpressionValue(colorAnimator, "anim");
        colorAnimator.setDuration(1500L);
        float[] hsv = new float[3];
        colorAnimator.addUpdateListener(new TemperatureColorUpdater(this, hsv, currentHsv, targetHsv));
        colorAnimator.start();
        // The sweep animation restarts from 0 up to the clamped target on every call, whatever the
        // previous sweep was.
        ValueAnimator sweepAnimator = ValueAnimator.ofInt(0, this.animatedSweep);
        Intrinsics.checkNotNullExpressionValue(sweepAnimator, "animSweepAngel");
        sweepAnimator.setDuration(1500L);
        sweepAnimator.addUpdateListener(new SweepAngleUpdater(this));
        sweepAnimator.start();
    }

    /**
     * The numbers passed to getColor and getDimension are indexes into the StyleableIds.attrs
     * array. Each second argument is the fallback used when that attribute is absent.
     */
    public CustomTemperature(Context context, AttributeSet attr) {
        super(context, attr, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        this.attributes = context.obtainStyledAttributes(attr, StyleableIds.attrs);
        this.fillPaint = new Paint();
        this.arcPaint = new Paint();
        this.trackPaint = new Paint();
        this.textPaint = new Paint();
        this.tagPaint = new Paint();
        this.arcRect = new RectF();
        // Defaults that hold until setPercent or the setters run: a half-length target sweep, a
        // full 270-degree drawn arc, a sample value text and a tag string.
        this.animatedSweep = 135;
        this.maxSweep = 270;
        this.text = "20.0C";
        this.tagText = "دما";
        this.fillPaint.setColor(this.attributes.getColor(3, Color.parseColor("#03A9F4")));
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setColor(this.attributes.getColor(7, Color.parseColor("#ffffff")));
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        // getDimension returns pixels, so the fallback sizes of 35 and 20 are raw pixel values,
        // not scaled for screen density.
        this.textPaint.setTextSize(this.attributes.getDimension(0, 35.0F));
        this.tagPaint.setColor(this.attributes.getColor(5, Color.parseColor("#ffffff")));
        this.tagPaint.setAntiAlias(true);
        this.tagPaint.setTextAlign(Paint.Align.CENTER);
        this.tagPaint.setTextSize(this.attributes.getDimension(6, 20.0F));
        // Stroke only with round caps and joins, so both ends of the arc are rounded.
        this.arcPaint.setStyle(Paint.Style.STROKE);
        this.arcPaint.setStrokeJoin(Paint.Join.ROUND);
        this.arcPaint.setStrokeCap(Paint.Cap.ROUND);
        this.arcPaint.setColor(Color.parseColor("#FFFFFF"));
        this.arcPaint.setAntiAlias(true);
        this.arcPaint.setStrokeWidth(this.attributes.getDimension(4, 20.0F));
        this.trackPaint.setStyle(Paint.Style.STROKE);
        this.trackPaint.setStrokeJoin(Paint.Join.ROUND);
        this.trackPaint.setStrokeCap(Paint.Cap.ROUND);
        this.trackPaint.setColor(Color.parseColor("#E0E0E0"));
        this.trackPaint.setAntiAlias(true);
        // The track stroke is 15 pixels wider than the arc stroke read from the same attribute.
        this.trackPaint.setStrokeWidth(this.attributes.getDimension(4, 20.0F) + (float) 15);
        this.padding = this.attributes.getDimension(1, 5.0F);
        // Releases the TypedArray after the last read; the attributes field must not be read after
        // this point.
        this.attributes.recycle();
    }
}
