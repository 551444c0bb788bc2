/*
 * Draws a filled circle in a paragraph's leading margin and reserves its diameter plus a gap as
 * indentation. The circle is drawn only on the line where the span begins. The paint's color and
 * style are restored afterwards, so the text itself keeps them.
 */
package com.elsaria.mobilehosp.logic.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

/**
 * A margin span with a filled bullet
 */
class CircleMarginSpan implements LeadingMarginSpan {

    private final int color;
    private final int radius;
    private final int gap;

    CircleMarginSpan(int color, int radius, int gap) {
        this.color = color;
        this.radius = radius;
        this.gap = gap;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // Every line gets the same width, so wrapped lines stay aligned with the first: radius 4
        // and gap 6 reserve 14 pixels.
        return 2 * radius + gap;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        // This method is called once per line of the span; comparing against the span start limits
        // the bullet to its first line.
        if (((Spanned) text).getSpanStart(this) == start) {
            Paint.Style style = p.getStyle();
            int oldcolor = p.getColor();

            p.setColor(color);
            p.setStyle(Paint.Style.FILL);
            // On hardware-accelerated canvases the circle is drawn as a cached path centered at
            // the origin. The canvas is translated to the bullet center and restored afterwards.
            if (c.isHardwareAccelerated()) {
                if (circlePath == null) {
                    circlePath = new Path();
                    circlePath.addCircle(0.0f, 0.0f, radius, Path.Direction.CW);
                }
                c.save();
                // dir is the paragraph direction (1 or -1), so the center sits one radius inward
                // from x on either side. Vertically it sits midway between top and bottom.
                c.translate(x + dir * radius, (top + bottom) / 2.0f);
                c.drawPath(circlePath, p);
                c.restore();
            } else {
                c.drawCircle(x + dir * radius, (top + bottom) / 2.0f, radius, p);
            }
            p.setColor(oldcolor);
            p.setStyle(style);
        }
    }

    /**
     * Shared by every instance and created on the first hardware-accelerated draw.
     */
    private static Path circlePath;
}
