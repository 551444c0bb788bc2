/*
 * A draggable overlay view that moves its own window as a finger drags it, and fires a listener
 * event when a touch ends close to where it began. The caller must pass the window's LayoutParams
 * through setParams before drags take effect, and release clears them so later moves are ignored.
 * The view is a fixed square whose pixel size is scaled by screen density and exposed through the
 * two getters for the caller's layout params.
 */
package com.huawei.weLink.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.TextView;

import com.huawei.weLink.AppContext;

/**
 * The small window floating over other apps while this device shares its screen. It can be
 * dragged; a tap brings the meeting back (event 100012, as the audio float window does).
 */
public class ScreenShareFloatWindowView extends TextView {
    private final WindowManager windowManager;

    private final int viewWidth;

    private final int viewHeight;

    private WindowManager.LayoutParams layoutParams;

    private float touchOffsetX;

    private float touchOffsetY;

    private float downRawX;

    private float downRawY;

    public ScreenShareFloatWindowView(Context context) {
        super(context);
        // Taken from the application context. It is used on each drag step to re-lay out the
        // window this view was added to.
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        float density = context.getResources().getDisplayMetrics().density;
        // 56 dp converted to pixels and truncated. For example, density 2.75 gives 154 pixels for
        // both sides.
        viewWidth = (int) (56 * density);
        viewHeight = (int) (56 * density);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(0xCC1E88E5);
        setText("●");
    }

    public int getmViewWidth() {
        return viewWidth;
    }

    public int getmViewHeight() {
        return viewHeight;
    }

    public void setParams(WindowManager.LayoutParams params) {
        layoutParams = params;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The finger's offset inside the view is kept so that during a drag the view's
                // corner stays at the same distance from the finger instead of jumping under it.
                touchOffsetX = event.getX();
                touchOffsetY = event.getY();
                // The screen position at touch-down is the reference point used by the tap test on
                // release.
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // With no params from setParams, or after release, the move is ignored and the
                // window stays put.
                if (layoutParams != null) {
                    // Window position is the screen touch point minus the offset inside the view.
                    // For example, raw (500, 800) with offset (20, 30) places the window at (480,
                    // 770).
                    layoutParams.x = (int) (event.getRawX() - touchOffsetX);
                    layoutParams.y = (int) (event.getRawY() - touchOffsetY);
                    windowManager.updateViewLayout(this, layoutParams);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap is an up event within 10 pixels of the down point on both axes. A larger
                // movement counts as a drag and sends no event.
                if (Math.abs(event.getRawX() - downRawX) < 10 && Math.abs(event.getRawY() - downRawY) < 10) {
                    AppContext.getInstance().getListenerService().notifyListeners(100012, null);
                }
                break;
            default:
                break;
        }
        // The event is consumed in every case, so after a down the view keeps receiving the move
        // and up events.
        return true;
    }

    /** Drops the window's layout so it can no longer be moved once removed. */
    public void release() {
        layoutParams = null;
        setKeepScreenOn(false);
    }
}
