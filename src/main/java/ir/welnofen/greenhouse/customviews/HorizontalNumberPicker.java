/*
 * Number picker row with a minus button, a value text and a plus button, inflated from a layout.
 * It steps an integer value and wraps it between min and max. Each button gets one listener for
 * clicks and a separate one for touches. A press starts a daemon Timer whose tasks post messages
 * to a main-thread Handler, so holding a button steps repeatedly and speeds up after ten steps.
 * Releasing performs a click. The repeat timer, delay and counter are picker fields shared by both
 * buttons, and every step rewrites the text from the value and suffix.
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

import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("ClickableViewAccessibility")
public class HorizontalNumberPicker extends LinearLayout {
    /**
     * Bounds for wrapping. Both start at 0, so with circular left true, every step wraps back to 0
     * until setMax and setMin are called.
     */
    public int max;
    public int min;
    public TextView valueView;
    /**
     * When false, the value skips 0. A step landing on 0 jumps to 1 or -1 instead, and a wrap onto
     * a bound of 0 is nudged one unit away from it.
     */
    public boolean circular = true;

    public int value = 0;

    /**
     * Text to be set as suffix after the value
     */

    public String suffix = "";

    /**
     * step The increment/decrement steps
     */
    public int step = 1;
    public Button moreButton;
    public Button lessButton;


    /**
     * Timer for the button being held; it is created on press and cancelled and nulled on release
     * or cancel.
     */
    public Timer repeatTimer;


    /**
     * Delay in ms before the first repeat and between repeats: 200 at rest and 50 after ten
     * repeats.
     */
    public int repeatDelay;


    /**
     * Repeats done during the current hold; it reaches 11 after the speed-up and stays there until
     * release resets it.
     */
    public int repeatCount = 0;

    public HorizontalNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.numberpicker_horizontal, this);
        repeatDelay = 200;
        valueView = (TextView) findViewById(R.id.et_number);
        lessButton = (Button) findViewById(R.id.btn_less);
        // step is still 1 here, so the buttons move by one until
        // setDiffrentValueToIncreaseOrDecrease replaces these listeners.
        lessButton.setOnClickListener(new RepeatClickListener(- step));
        lessButton.setOnTouchListener(new RepeatClickListener(- step));
        moreButton = (Button) findViewById(R.id.btn_more);
        moreButton.setOnClickListener(new RepeatClickListener(step));
        moreButton.setOnTouchListener(new RepeatClickListener(step));
    }



    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public int getValue() {
        return value;
    }


    /**
     * Listener bound to one signed step. Its click side performs a single step, and its touch side
     * drives repeated steps through its own handler.
     */
    public class RepeatClickListener implements OnTouchListener, OnClickListener {
        public final int step;
        /**
         * Timer tasks run on the timer's thread and only post an empty message, so the step and
         * the TextView update happen here on the main thread.
         */
        public final Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {


                // Example with circular false: value -1 with step 1 gives 0, which becomes 1;
                // value 1 with step -1 gives 0, which becomes -1.
                int newVal = value + step;

                if (newVal == 0 && !circular) {
                    if (value < 0) {
                        newVal = 1;
                    } else {
                        newVal = -1;
                    }
                }

                // Example of wrapping: with min -5 and max 5, value 5 plus 1 gives 6, which
                // becomes -5.
                if (newVal > max) {
                    newVal = min;
                    if (newVal == 0 && !circular)
                        newVal++;
                } else if (newVal < min) {
                    newVal = max;
                    if (newVal == 0 && !circular)
                        newVal--;
                }


                // After ten repeats the timer is restarted with a shorter delay
                if (repeatCount < 10) {
                    repeatCount++;
                } else if (repeatCount == 10) {
                    repeatDelay = 50;
                    // The message came from the old 200 ms timer, which is replaced by one firing
                    // every 50 ms. repeatCount then moves to 11, so this branch runs once per
                    // hold.
                    repeatTimer.cancel();
                    repeatTimer.purge();
                    repeatTimer = null;
                    repeatTimer = new Timer(true);
                    repeatTimer.schedule(new RepeatTask(), repeatDelay, repeatDelay);
                    repeatCount++;
                }
                value = newVal;

                String text;
                // A negative value shows its absolute value followed by a minus sign unless the
                // suffix is " °C" or " %". For example, -3 with suffix " m" shows "3- m", while
                // with " °C" it shows "-3 °C".
                if (value < 0 && !suffix.equals(" °C") && !suffix.equals(" %"))
                    text = "" + (value * -1) + "-" + suffix;
                else
                    text = "" + value + suffix;
                valueView.setText(text);

                super.handleMessage(msg);
            }
        };

        public RepeatClickListener(int l) {
            step = l;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true consumes every touch, so the click listener runs only through the
            // performClick calls on release or cancel.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Ticks begin after repeatDelay and repeat every repeatDelay ms until UP or
                    // CANCEL cancel the timer.
                    // The other button may be held too: its timer stops, so one timer runs at a time.
                    if (repeatTimer != null) {
                        repeatTimer.cancel();
                    }
                    repeatTimer = new Timer(true);
                    repeatTimer.schedule(new RepeatTask(), repeatDelay, repeatDelay);

                    break;
                case MotionEvent.ACTION_UP:
                    // Resets the speed for the next hold. The following performClick then adds one
                    // more step after any repeats.
                    repeatDelay = 200;
                    repeatCount = 0;
                    // With both buttons held, the first release has already stopped the timer.
                    if (repeatTimer != null) {
                        repeatTimer.cancel();
                        repeatTimer.purge();
                        repeatTimer = null;
                    }
                    v.performClick();
                    break;
                // Handled like release, including the extra step from performClick.
                case MotionEvent.ACTION_CANCEL:
                    repeatDelay = 200;
                    repeatCount = 0;
                    if (repeatTimer != null) {
                        repeatTimer.cancel();
                        repeatTimer.purge();
                        repeatTimer = null;
                    }
                    v.performClick();
                    break;
            }
            return true;
        }

        @Override
        public void onClick(View v) {
            // Applies the same zero skipping and wrapping as the handler, but checks the lower
            // bound first.
            int newVal = value + step;

            if (newVal == 0 && !circular) {
                if (value < 0) {
                    newVal = 1;
                } else {
                    newVal = -1;
                }
            }

            if (newVal < min) {
                newVal = max;
                if (newVal == 0 && !circular)
                    newVal--;
            } else if (newVal > max) {
                newVal = min;
                if (newVal == 0 && !circular)
                    newVal++;
            }
            value = newVal;
            String text;
            if (value < 0 && !suffix.equals(" °C") && !suffix.equals(" %"))
                text = "" + (value * -1) + "-" + suffix;
            else
                text = "" + value + suffix;
            valueView.setText(text);


        }

        public class RepeatTask extends TimerTask {

            @Override
            public void run() {

                Message m = new Message();
                handler.sendMessage(m);

            }
        }
    }

    /**
     * Installs four new listeners with the given step and drops the old ones. A negative step
     * swaps which button counts up.
     */
    public void setDiffrentValueToIncreaseOrDecrease(int step) {
        this.step = step;
        moreButton.setOnClickListener(new RepeatClickListener(step));
        moreButton.setOnTouchListener(new RepeatClickListener(step));
        lessButton.setOnClickListener(new RepeatClickListener(-step));
        lessButton.setOnTouchListener(new RepeatClickListener(-step));
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    /**
     * Overloads View.setTag(Object) and is picked for String arguments. The suffix gets a leading
     * space, but the current text gets the tag appended without one. For example, text "5" with
     * tag "%" shows "5%", and the next step shows "6 %".
     */
    public void setTag(String tag) {
        if (tag != null) {
            this.suffix = " " + tag;
            String currentText = valueView.getText().toString() + tag;
            valueView.setText(String.valueOf(currentText));
        }
    }

    /**
     * Changes nothing when valueView is null. Otherwise the text is written without the suffix
     * until the next step.
     */
    public void setValue(int v) {
        if (valueView != null) {
            value = v;
            valueView.setText(String.valueOf(v));
        }
    }
}
