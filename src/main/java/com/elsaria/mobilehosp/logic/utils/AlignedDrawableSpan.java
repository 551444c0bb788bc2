/*
 * Base span that draws a subclass-supplied drawable in place of a text run, placed vertically by
 * one of the alignment constants. getSize returns the drawable's right bound as the span width,
 * and grows the line's ascent or descent when the drawable is taller than the font. draw then
 * translates the canvas so the drawable's bottom lands at the chosen height. Both methods fetch
 * the drawable through obtainDrawable, and both call getBounds on it.
 */
package com.elsaria.mobilehosp.logic.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import java.lang.ref.WeakReference;

/**
 * 对齐类型: 向上	AlignedDrawableSpan.ALIGN_TOP<br/>
 * 对齐类型: 向下	其他值<br/>
 * 对齐类型: 居中	AlignedDrawableSpan.ALIGN_CENTER<br/>
 * 对齐类型: 基线	AlignedDrawableSpan.ALIGN_BASELINE<br/>
 */
abstract class AlignedDrawableSpan extends ReplacementSpan {
    /** 基线对齐 */
    static final int ALIGN_BASELINE = 1;
    /** 居中对齐 */
    static final int ALIGN_CENTER = 2;
    /** 顶部对齐 */
    static final int ALIGN_TOP = 3;

    /**
     * Any value other than the three constants takes the bottom-aligned branches in both draw and
     * getSize.
     */
    final int alignment;

    private WeakReference<Drawable> cachedDrawable;

    /**
     * 对齐方式
     * @param alignment 对齐方式
     */
    AlignedDrawableSpan(int alignment) {
        this.alignment = alignment;
    }

    private Drawable obtainDrawable(){
        Drawable drawable = null;
        WeakReference<Drawable> wr = this.cachedDrawable;
        if (wr != null){
            drawable = wr.get();
        }
        if (drawable == null){
            drawable = createDrawable();
            this.cachedDrawable = new WeakReference<>(drawable);
        }
        return this.createDrawable();
    }

    public abstract Drawable createDrawable();

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {

        Drawable drawable = obtainDrawable();
        Rect rect = drawable.getBounds();
        canvas.save();

        // Example with bottom 100, bounds from 0 to 20 and a text height of 30: center gives 100 -
        // 20 - 5 = 75, top gives 100 - 20 - 10 = 70, and bottom gives 80.
        float textHeight = paint.getFontMetrics().descent - paint.getFontMetrics().ascent;
        int y1 = 0;
        if (rect.height() < textHeight) {
            if (ALIGN_BASELINE == this.alignment) {
                int descent1 = paint.getFontMetricsInt().descent;//基线到底距离
                y1 = bottom - rect.bottom - descent1;
            } else {
                if (ALIGN_CENTER == this.alignment) {
                    y1 = (int) (bottom - rect.bottom - (textHeight - rect.height()) / 2.0F);
                } else if (ALIGN_TOP == this.alignment) {
                    y1 = (int) (bottom - rect.bottom - (textHeight - rect.height()));
                } else {
                    y1 = bottom - rect.bottom;
                }
            }
        } else {
            // A drawable at least as tall as the text is placed as for bottom alignment unless
            // baseline is chosen.
            if (ALIGN_BASELINE == this.alignment) {
                int descent2 = paint.getFontMetricsInt().descent;
                y1 = bottom - rect.bottom - descent2;
            } else {
                y1 = bottom - rect.bottom;
            }
        }

        canvas.translate(x, y1);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt pfm) {
        Drawable d = this.obtainDrawable();
        Rect rect = d.getBounds();
        int textHeight = (int) (paint.getFontMetrics().descent - paint.getFontMetrics().ascent);
        // Metrics change only for a drawable taller than the text. With heights 40 and 30, top
        // adds 10 to descent, center moves 5 each way, and bottom adds 10 to ascent.
        if (pfm != null && rect.height() > textHeight) {
            if (ALIGN_TOP == this.alignment) {
                pfm.descent += rect.height() - textHeight;
            } else if (ALIGN_CENTER == this.alignment) {
                pfm.ascent -= (rect.height() - textHeight) / 2;
                pfm.descent += (rect.height() - textHeight) / 2;
            } else if (ALIGN_BASELINE == this.alignment) {
                pfm.ascent -= rect.height() - textHeight + pfm.descent;
            } else {
                pfm.ascent -= rect.height() - textHeight;
            }
        }

        // The right bound serves as the width, which equals the drawable's width when its bounds
        // start at 0.
        return rect.right;
    }
}
