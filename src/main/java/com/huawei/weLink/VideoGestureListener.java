package com.huawei.weLink;

import android.view.MotionEvent;

/**
 * Gestures on the video area (VariationView): a single tap, and a horizontal slide.
 */
public interface VideoGestureListener {
    void onReaderClick();

    void onTouchGesture(MotionEvent e1, MotionEvent e2, float distanceX);
}
