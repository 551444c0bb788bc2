/*
 * LinearLayout that becomes draggable once a gesture listener is attached. Touches then go through
 * a GestureDetector from both the intercept and touch hooks, and the listener is told when a
 * finger lifts. Without a listener it behaves as a plain LinearLayout, and it has no drag logic of
 * its own: movement is up to the supplied listener.
 */
package com.huawei.weLink.meeting.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class DragToolbarView extends LinearLayout {
    private GestureDetector gestureDetector;
    private DragToolbarGestureListener gestureListener;
    
    public DragToolbarView(Context context) {
        super(context);
    }
    public DragToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public DragToolbarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DragToolbarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Intercepts only when the detector reports the event handled, so child views keep their taps
     * until the listener claims a gesture.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // 将触摸事件传递给手势检测器处理
        if (gestureDetector != null) {
            return gestureDetector.onTouchEvent(event);
        } else {
            return super.onInterceptTouchEvent(event);
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector != null) {
            // 触摸抬起时通知监听器
            if (gestureListener != null && event.getAction() == MotionEvent.ACTION_UP) {
                gestureListener.onTouchRelease();
            }
            return gestureDetector.onTouchEvent(event);
        } else {
            return super.onTouchEvent(event);
        }
    }

    /**
     * A null listener removes the detector; long-press is turned off so a held finger does not
     * stop later scroll reports.
     */
    public void setGestureDetectorListener(DragToolbarGestureListener listener) {
        gestureListener = listener;
        if (listener == null) {
            gestureDetector = null;
        } else {
            gestureDetector = new GestureDetector(getContext(), listener);
            gestureDetector.setIsLongpressEnabled(false);
        }
    }

    /**
     * Release hook called on ACTION_UP before the detector sees the event; override it to reset
     * per-gesture state.
     */
    public static class DragToolbarGestureListener extends GestureDetector.SimpleOnGestureListener {
        public void onTouchRelease() {
        }
    }
}
