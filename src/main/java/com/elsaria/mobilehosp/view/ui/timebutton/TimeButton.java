/*
 * Disables the button and counts down one minute with a CountDownTimer, showing the remaining
 * seconds through a formatted string resource on each tick. At the end it restores the saved text
 * and re-enables the button. A non-null timer marks a running countdown, and detaching from the
 * window ends it early in the same way.
 */
package com.elsaria.mobilehosp.view.ui.timebutton;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

import com.elsaria.mobilehosp.R;

/**
 * Button for sending a verification code: once started it stays disabled for a minute, showing
 * the seconds left, then gets its own text back.
 */
public class TimeButton extends Button {
    private static final long COUNTDOWN_MILLIS = 60 * 1000L;

    private CharSequence label;
    private CountDownTimer timer;

    public TimeButton(Context context) {
        super(context);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startCountdown() {
        // A second start while counting is ignored, so the saved label stays the original text and
        // never a countdown string.
        if (timer != null) {
            return;
        }
        label = getText();
        setEnabled(false);
        timer = new CountDownTimer(COUNTDOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: 59001 ms left shows 60, and 1 ms left shows 1.
                setText(getContext().getString(R.string.time_button_countdown, (millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                stopCountdown();
            }
        }.start();
    }

    private void stopCountdown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            setText(label);
            setEnabled(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopCountdown();
        super.onDetachedFromWindow();
    }
}
