/*
 * Turns the pager to the next page every four seconds, wrapping from the last page to the first,
 * by posting one Runnable that reposts itself after each turn. Attaching to a window starts the
 * cycle and detaching cancels it. A touch pauses it from the down event until the up or cancel
 * event restarts the full interval.
 */
package com.elsaria.mobilehosp.view.ui.loopviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that turns to the next page every few seconds while shown, from the last page back to
 * the first; a touch holds it until released.
 */
public class AutoLoopViewPager extends ViewPager {
    private static final long INTERVAL_MILLIS = 4000;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            if (count > 1) {
                // With 3 pages, page 2 goes to (2 + 1) % 3 = 0. With no adapter or a single page
                // nothing turns, but the timer keeps running.
                setCurrentItem((getCurrentItem() + 1) % count, true);
            }
            schedule();
        }
    };

    public AutoLoopViewPager(Context context) {
        super(context);
    }

    public AutoLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void schedule() {
        // Removing first leaves at most one pending turn, so repeated calls restart the interval
        // instead of stacking timers.
        removeCallbacks(next);
        postDelayed(next, INTERVAL_MILLIS);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(next);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }
}
