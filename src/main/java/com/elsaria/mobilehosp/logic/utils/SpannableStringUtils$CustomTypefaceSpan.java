/*
 * Applies a given Typeface object to text, where the base TypefaceSpan takes only a family name.
 * Drawing and measuring both set the same typeface, so layout widths match what is drawn.
 */
package com.elsaria.mobilehosp.logic.utils;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

@SuppressLint("ParcelCreator")
class SpannableStringUtils$CustomTypefaceSpan extends TypefaceSpan {
    private final Typeface typeface;

    @Override
    public void updateDrawState(TextPaint textPaint) {
        applyStyle(textPaint, this.typeface);
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        applyStyle(textPaint, this.typeface);
    }

    private static void applyStyle(Paint paint, Typeface typeface) {
        Typeface oldStyle = paint.getTypeface();
        int oldStyleValue = oldStyle == null ? 0 : oldStyle.getStyle();
        // Style bits that the old paint had but the new typeface lacks are simulated. An old
        // BOLD_ITALIC (3) with a BOLD typeface (1) leaves 3 & ~1 = 2, which is ITALIC, so only
        // skew is added. A paint without a typeface fakes nothing.
        int fakeStyle = oldStyleValue & ~typeface.getStyle();
        if ((fakeStyle & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((fakeStyle & Typeface.ITALIC) != 0) {
            // A negative skew slants the glyphs to the right.
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(typeface);
    }

    SpannableStringUtils$CustomTypefaceSpan(Typeface typeface) {
        // The family name is never used, because both update methods set the typeface directly.
        super("");
        this.typeface = typeface;
    }
}
