/*
 * Keeps CacheableBitmapDrawable display counts in step with what the view shows. Each cacheable
 * drawable that is set is counted as displayed, and a different cacheable drawable it replaces is
 * counted as no longer displayed. Detaching from the window clears the image, so a detached view
 * stops counting toward its drawable.
 */
package com.huawei.weLink.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that tells cache-aware drawables when it shows and drops them, so their bitmaps
 * can be recycled.
 */
public class RecyclingImageView extends ImageView {
    public RecyclingImageView(Context context) {
        super(context);
    }

    public RecyclingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclingImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Goes through setImageDrawable, so the old drawable's count drops before detach
        // completes.
        setImageDrawable(null);
        super.onDetachedFromWindow();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Read before the superclass call, which replaces what getDrawable returns.
        Drawable previous = getDrawable();
        super.setImageDrawable(drawable);
        // Drawables of other types pass through without any counting.
        if (drawable instanceof CacheableBitmapDrawable) {
            ((CacheableBitmapDrawable) drawable).setDisplayed(true);
        }
        if (previous instanceof CacheableBitmapDrawable && previous != drawable) {
            ((CacheableBitmapDrawable) previous).setDisplayed(false);
        }
    }
}
