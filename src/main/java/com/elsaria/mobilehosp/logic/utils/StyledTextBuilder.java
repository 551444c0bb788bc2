/*
 * Builds styled text in pieces. Each piece is held as pending text while setters record styles for
 * it in fields. The next append or build moves it into the shared SpannableStringBuilder, attaches
 * one span per recorded style over its range, and resets those fields. Styles therefore belong to
 * the text appended just before them: append("a").setStrikethrough().append("b") strikes "a", not
 * "b". Unset styles are marked by sentinels: unsetColor for colors, -1 for sizes, scale and bullet
 * color, and false or null for the rest.
 */
package com.elsaria.mobilehosp.logic.utils;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import com.elsaria.mobilehosp.app.ThisApp;

/**
 * Builds a styled SpannableStringBuilder. Styles set after {@link #append(CharSequence)} apply to the
 * pending text; its spans are attached on the next append or on {@link #build()}.
 */
public class StyledTextBuilder {

    private int foregroundColor;
    private int backgroundColor;
    private boolean hasLeadingMargin;
    private int firstLineIndent;
    private int restIndent;
    private int roundBackgroundColor;
    private int cornerRadius;
    private int cornerPadding;
    private boolean hasCircleMargin;
    private int circleColor;
    private int circleRadius;
    private int circleGap;
    private int absoluteSize;
    private float relativeSize;
    private float scaleX;
    private int bulletColor;
    private boolean underline;
    private boolean strikethrough;
    private boolean superscript;
    private boolean subscript;
    private boolean bold;
    private boolean italic;
    private boolean boldItalic;
    private String fontFamily;
    private Typeface typeface;
    private Uri uri;
    private Bitmap bitmap;
    private Drawable drawable;
    private int resId;
    private boolean hasResId;
    private boolean hasUri;
    private boolean hasBitmap;
    private boolean hasDrawable;
    private ClickableSpan clickableSpan;
    private String url;
    private Layout.Alignment alignment;
    private float blurRadius;
    private BlurMaskFilter.Blur blurStyle;
    private boolean hasBlur;
    private CharSequence text;
    private boolean sizeInDip;
    /**
     * Sentinel meaning no color is set. A color equal to it is treated as unset and never applied.
     */
    private final int unsetColor = 0x12000000;
    /**
     * Flags used for every span of the current piece. They are reset to exclusive-exclusive after
     * each flush, so a span does not grow when text is inserted at its edges.
     */
    private int spanFlags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
    private SpannableStringBuilder builder;
    /**
     * A flush does not reset this, so an image alignment chosen once carries over to later images.
     */
    int imageAlignment;

    public StyledTextBuilder() {
        // Every style starts at its sentinel, so the first flush attaches only the styles that
        // were set.
        foregroundColor = backgroundColor = roundBackgroundColor = unsetColor;
        bulletColor = -1;
        absoluteSize = -1;
        relativeSize = scaleX = -1;
        imageAlignment = 0;
        builder = new SpannableStringBuilder();
    }

    public StyledTextBuilder setForegroundColor(int foregroundColor) {
        this.foregroundColor = foregroundColor;
        return this;
    }

    /**
     * dip set to true means density-independent pixels, otherwise pixels. Both the size and the
     * unit flag reset after the next flush.
     */
    public StyledTextBuilder setAbsoluteSize(int size, boolean dip) {
        absoluteSize = size;
        sizeInDip = dip;
        return this;
    }

    // Marks the pending text to be struck through
    public StyledTextBuilder setStrikethrough() {
        strikethrough = true;
        return this;
    }

    /**
     * Attaches the styles to the pending text and holds the given text as the new pending text.
     */
    public StyledTextBuilder append(CharSequence text) {
        flushPendingSpans();
        this.text = text;
        return this;
    }

    /**
     * Flushes the last pending piece and returns the builder itself, not a copy.
     */
    public SpannableStringBuilder build() {
        flushPendingSpans();
        return builder;
    }

    private void flushPendingSpans() {
        // Empty or missing text attaches nothing and leaves the recorded styles in place, so they
        // apply to the next non-empty text instead. This is also why styles set before the first
        // append end up on the first piece.
        if (text == null || text.length() == 0)
            return;

        // Gives the new piece's range in the builder: with "ab" already present and "cde" pending,
        // start is 2 and end is 5.
        int start = builder.length();

        builder.append(text);
        int end = builder.length();

        if (backgroundColor != unsetColor) {
            builder.setSpan(new BackgroundColorSpan(backgroundColor), start, end, spanFlags);
            backgroundColor = unsetColor;
        }

        if (foregroundColor != unsetColor) {
            builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, spanFlags);

            foregroundColor = unsetColor;
        }

        if (hasLeadingMargin) {
            builder.setSpan(new LeadingMarginSpan.Standard(firstLineIndent, restIndent), start, end, spanFlags);
            hasLeadingMargin = false;
        }

        // bulletColor also serves as the on/off switch, with -1 meaning no bullet.
        if (bulletColor != -1) {
            builder.setSpan(new FixedWidthSpan(bulletColor), start, end, spanFlags);

            bulletColor = -1;
        }

        if (roundBackgroundColor != unsetColor) {
            builder.setSpan(new RoundBackgroundSpan(roundBackgroundColor, cornerRadius, cornerPadding), start, end, spanFlags);
            roundBackgroundColor = unsetColor;
        }

        if (hasCircleMargin) {
            builder.setSpan(new CircleMarginSpan(circleColor, circleRadius, circleGap), start, end, spanFlags);
            hasCircleMargin = false;
        }

        if (absoluteSize != -1) {
            builder.setSpan(new AbsoluteSizeSpan(absoluteSize, sizeInDip), start, end, spanFlags);

            absoluteSize = -1;
            sizeInDip = false;
        }

        // Same -1 convention as absoluteSize, as a float; scaleX below uses it too.
        if (relativeSize != -1.0f) {
            builder.setSpan(new RelativeSizeSpan(relativeSize), start, end, spanFlags);

            relativeSize = -1.0f;
        }

        if (scaleX != -1.0f) {
            builder.setSpan(new ScaleXSpan(scaleX), start, end, spanFlags);

            scaleX = -1.0f;
        }

        if (strikethrough) {
            builder.setSpan(new StrikethroughSpan(), start, end, spanFlags);

            strikethrough = false;
        }

        if (underline) {
            builder.setSpan(new UnderlineSpan(), start, end, spanFlags);

            underline = false;
        }

        if (superscript) {
            builder.setSpan(new SuperscriptSpan(), start, end, spanFlags);

            superscript = false;
        }

        if (subscript) {
            builder.setSpan(new SubscriptSpan(), start, end, spanFlags);

            subscript = false;
        }

        if (bold) {
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, spanFlags);

            bold = false;
        }

        if (italic) {
            builder.setSpan(new StyleSpan(Typeface.ITALIC), start, end, spanFlags);

            italic = false;
        }

        if (boldItalic) {
            builder.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, spanFlags);

            boldItalic = false;
        }

        if (fontFamily != null) {
            builder.setSpan(new TypefaceSpan(fontFamily), start, end, spanFlags);

            fontFamily = null;
        }

        if (typeface != null) {
            builder.setSpan(new SpannableStringUtils$CustomTypefaceSpan(typeface), start, end, spanFlags);

            typeface = null;
        }

        if (alignment != null) {
            builder.setSpan(new AlignmentSpan.Standard(alignment), start, end, spanFlags);

            alignment = null;
        }

        // Attaches at most one image span per piece, choosing in the order bitmap, drawable, uri,
        // resource id. Only the chosen source is cleared, so another source that is also set stays
        // pending for the next piece.
        if (hasBitmap || hasDrawable || hasUri || hasResId) {

            if (hasBitmap) {
                // Bitmap, uri and resource images are built with the application context, not a
                // caller's context.
                builder.setSpan(new ImageDrawableSpan(ThisApp.appContext, bitmap, imageAlignment), start, end, spanFlags);

                bitmap = null;
                hasBitmap = false;
            } else if (hasDrawable) {
                builder.setSpan(new ImageDrawableSpan(drawable, imageAlignment), start, end, spanFlags);

                drawable = null;
                hasDrawable = false;
            } else if (hasUri) {
                builder.setSpan(new ImageDrawableSpan(ThisApp.appContext, uri, imageAlignment), start, end, spanFlags);

                uri = null;
                hasUri = false;

            } else {
                builder.setSpan(new ImageDrawableSpan(ThisApp.appContext, resId, imageAlignment), start, end, spanFlags);

                resId = 0;
                hasResId = false;
            }

        }

        if (clickableSpan != null) {
            // The caller's span object is attached directly and then cleared, so it covers only
            // this piece.
            builder.setSpan(clickableSpan, start, end, spanFlags);

            clickableSpan = null;
        }

        if (url != null) {
            builder.setSpan(new URLSpan(url), start, end, spanFlags);

            url = null;
        }

        if (hasBlur) {
            builder.setSpan(new MaskFilterSpan(new BlurMaskFilter(blurRadius, blurStyle)), start, end, spanFlags);
            hasBlur = false;
        }
        // Only runs after a non-empty piece was attached, so flags set while the text was empty
        // survive to the next piece.
        spanFlags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
    }
}
