/*
 * Draws a run of text over a filled rounded rectangle in place of the plain text. getSize gives
 * the layout the width, and draw reuses getSize so the rectangle spans exactly that width, from
 * the line's top to its bottom.
 */
package com.elsaria.mobilehosp.logic.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws the covered text on a rounded rectangle of the given colour, padded by padding on each side.
 */
class RoundBackgroundSpan extends ReplacementSpan {
    private final int color;
    private final int radius;
    private final int padding;

    RoundBackgroundSpan(int color, int radius, int padding) {
        this.color = color;
        this.radius = radius;
        this.padding = padding;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Width is the measured text plus padding on both sides, e.g. 40px of text with padding 6
        // gives 52. The font metrics are not touched, so the line keeps the text's height.
        return (int) paint.measureText(text, start, end) + 2 * padding;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The shared paint's colour is saved and restored around the rectangle, so the text and
        // anything drawn later use the text colour again.
        int textColor = paint.getColor();
        paint.setColor(color);
        canvas.drawRoundRect(new RectF(x, top, x + getSize(paint, text, start, end, null), bottom), radius, radius, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + padding, y, paint);
    }
}
