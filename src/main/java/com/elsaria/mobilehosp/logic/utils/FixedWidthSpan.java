/*
 * Span that reserves a fixed horizontal gap of width pixels in a text line and draws nothing,
 * leaving font metrics untouched.
 */
package com.elsaria.mobilehosp.logic.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

class FixedWidthSpan extends ReplacementSpan {
    private final int width;

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt pfm) {
        return this.width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
    }

    FixedWidthSpan(int width) {
        this.width = width;
    }
}
