/*
 * Decimal version of the integer picker: same inflated layout, same button listeners and
 * timer-driven repeat, but the value is a double stepped by 0.5 by default. Each step passes
 * through adjustValue for zero skipping and wrapping, then through parseFormatted, which formats
 * to one decimal and parses back, so the stored value keeps at most one decimal place. The timer,
 * its delay and its repeat count are picker fields shared by both buttons. The constructor must
 * find both buttons before installing listeners.
 */
package ir.welnofen.greenhouse.customviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.welnofen.greenhouse.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("ClickableViewAccessibility")
public class HorizontalNumpickerDouble extends LinearLayout {
    /**
     * Formats with at most one fraction digit and no grouping, using the HALF_EVEN rounding that
     * DecimalFormat applies by default.
     */
    public DecimalFormat decimalFormat;
    public NumberFormat numberFormat;
    public double max;
    public double min;
    public TextView valueView;
    public boolean circular = true;

    /**
     * Step for the plus button; the minus button uses its negation.
     */
    public double step = 0.5;


    public double value = 0.0;

    /**
     * Text to be set as suffix after the value
     */

    public String suffix = "";
    public Button moreButton;
    public Button lessButton;


    public Timer repeatTimer;


    /**
     * Delay in ms before the first repeat and between repeats: 200 at rest and 50 after ten
     * repeats.
     */
    public int repeatDelay;


    public int repeatCount = 0;

    public HorizontalNumpickerDouble(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.numberpicker_horizontal, this);
        repeatDelay = 200;
        decimalFormat = new DecimalFormat("#.#");
        // ASCII digits and a "." separator in any locale, so the text parses back as a double.
        decimalFormat.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        numberFormat = NumberFormat.getInstance(Locale.ENGLISH);
        numberFormat.setMaximumFractionDigits(5);
        valueView = (TextView) findViewById(R.id.et_number);
        lessButton = (Button) findViewById(R.id.btn_less);
        moreButton = (Button) findViewById(R.id.btn_more);
        // Runs only after both buttons are found, since it calls methods on them.
        setDiffrentValueToIncreaseOrDecrease(step);

    }

    // Rounds to one decimal place and maps Persian digits and separators back to ASCII before parsing
    public static double parseFormatted(HorizontalNumpickerDouble horizontalNumpickerDouble, double value) {
        // Example: 0.1 + 0.2 is 0.30000000000000004 as a double and comes back as 0.3; 0.25
        // formats as "0.2" under HALF_EVEN; 3.0 formats as "3" and parses back to 3.0.
        return Double.parseDouble(horizontalNumpickerDouble.decimalFormat.format(value)
                .replaceAll("۱", "1")
                .replaceAll("۲", "2")
                .replaceAll("۳", "3")
                .replaceAll("۴", "4")
                .replaceAll("۵", "5")
                .replaceAll("۶", "6")
                .replaceAll("۷", "7")
                .replaceAll("۸", "8")
                .replaceAll("۹", "9")
                .replaceAll("۰", "0")
                .replaceAll("٫", ".")
                .replaceAll("/", ".")
                .replaceAll("−", "-")
        );
    }

    public double getMax() {
        return max;
    }

    public double getMin() {
        return min;
    }

    public double getValue() {
        return value;
    }


    public class DoubleRepeatClickListener implements OnTouchListener, OnClickListener {
        public final double step;
        /**
         * Runs on the main thread; the timer task only posts an empty message here.
         */
        public final Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {

                // The raw sum is checked for zero and for the bounds before rounding, so rounding
                // applies to the already wrapped result.
                double newVal = adjustValue(value + step);
                // After ten repeats the timer is restarted with a shorter delay
                if (repeatCount < 10) {
                    repeatCount++;
                } else if (repeatCount == 10) {
                    repeatDelay = 50;
                    repeatTimer.cancel();
                    repeatTimer.purge();
                    repeatTimer = null;
                    repeatTimer = new Timer(true);
                    repeatTimer.schedule(new DoubleRepeatTask(), repeatDelay, repeatDelay);
                    repeatCount++;
                }
                value = parseFormatted(HorizontalNumpickerDouble.this, newVal);
                String text;
                // A negative value shows its absolute value followed by a minus sign unless the
                // suffix is " °C" or " %". String concatenation uses Double's string form, so -1.5
                // with " kg" shows "1.5- kg" and 3 shows "3.0".
                if (value < 0.0 && !suffix.equals(" °C") && !suffix.equals(" %"))
                    text = "" + (value * -1.0) + "-" + suffix;
                else
                    text = "" + value + suffix;
                valueView.setText(text);

                super.handleMessage(msg);
            }
        };

        public DoubleRepeatClickListener(double l) {
            step = l;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true consumes every touch, so clicks come only from the performClick calls
            // on release or cancel.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The other button may be held too: its timer stops, so one timer runs at a time.
                    if (repeatTimer != null) {
                        repeatTimer.cancel();
                    }
                    repeatTimer = new Timer(true);
                    repeatTimer.schedule(new DoubleRepeatTask(), repeatDelay, repeatDelay);

                    break;
                case MotionEvent.ACTION_UP:
                    // The timer must exist here; an UP or CANCEL without an earlier DOWN would
                    // find it null, as does the second release when both buttons were held: both skip it.
                    if (repeatTimer != null) {
                        repeatTimer.cancel();
                        repeatTimer.purge();
                        repeatTimer = null;
                    }
                    repeatDelay = 200;
                    repeatCount = 0;
                    // Adds one more step through onClick after any repeats from the hold.
                    v.performClick();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    if (repeatTimer != null) {
                        repeatTimer.cancel();
                        repeatTimer.purge();
                        repeatTimer = null;
                    }
                    repeatDelay = 200;
                    repeatCount = 0;
                    v.performClick();
                    break;
            }
            return true;
        }

        /**
         * Only an exact 0.0 triggers the skip. For example, value 0.5 with step -0.5 gives 0.0,
         * which jumps to -1.0 when circular is false, whatever the step size.
         */
        public final double adjustValue(double newVal) {
            if (newVal == 0.0 && !circular) {
                if (value < 0.0) {
                    newVal = 1.0;
                } else {
                    newVal = -1.0;
                }
            }

            // Example of wrapping: with min 0 and max 10, value 10 plus 0.5 gives 10.5, which
            // wraps to 0, or to 1 when circular is false.
            if (newVal < min) {
                newVal = max;
                if (newVal == 0.0 && !circular)
                    newVal--;
            } else if (newVal > max) {
                newVal = min;
                if (newVal == 0.0 && !circular)
                    newVal++;
            }
            return newVal;
        }

        @Override
        @SuppressLint("DefaultLocale")
        public void onClick(View v) {
            // Performs one step per click, with the same adjustment and rounding as a repeat tick.
            double newVal = adjustValue(value + step);
            value = parseFormatted(HorizontalNumpickerDouble.this, newVal);
            String text;
            if (value < 0.0 && !suffix.equals(" °C") && !suffix.equals(" %"))
                text = "" + (value * -1.0) + "-" + suffix;
            else
                text = "" + value + suffix;
            valueView.setText(text);


        }

        public class DoubleRepeatTask extends TimerTask {

            @Override
            public void run() {

                Message m = new Message();
                handler.sendMessage(m);

            }
        }
    }

    /**
     * Replaces all four listeners; a negative step swaps which button counts up.
     */
    public void setDiffrentValueToIncreaseOrDecrease(double step) {
        this.step = step;
        moreButton.setOnClickListener(new DoubleRepeatClickListener(step));
        moreButton.setOnTouchListener(new DoubleRepeatClickListener(step));
        lessButton.setOnClickListener(new DoubleRepeatClickListener(-step));
        lessButton.setOnTouchListener(new DoubleRepeatClickListener(-step));
    }

    public void setMax(double max) {
        this.max = max;
    }

    public void setMin(double min) {
        this.min = min;
    }

    /**
     * Overloads View.setTag(Object) for String arguments. The suffix gets a leading space, but the
     * tag is appended to the current text without one, so the spacing changes at the next step.
     */
    public void setTag(String tag) {
        if (tag != null) {
            this.suffix = " " + tag;
            String currentText = valueView.getText().toString() + tag;
            valueView.setText(currentText);
        }
    }

    /**
     * Stores the value even when valueView is null, and stores it without rounding. The text omits
     * the suffix until the next step and uses Double's string form, so 2 shows as "2.0".
     */
    public void setValue(double v) {
        this.value = v;
        if (valueView != null) {
            valueView.setText(String.valueOf(v));
        }
    }
}
