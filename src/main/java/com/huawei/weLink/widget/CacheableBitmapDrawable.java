package com.huawei.weLink.widget;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * A bitmap drawable that knows whether the memory cache and image views still hold it; its
 * bitmap is recycled once neither does.
 */
public class CacheableBitmapDrawable extends BitmapDrawable {
    private boolean cached = false;

    private int displayCount = 0;

    public CacheableBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    public synchronized void setCached(boolean cached) {
        this.cached = cached;
        recycleIfUnused();
    }

    synchronized void setDisplayed(boolean displayed) {
        displayCount += displayed ? 1 : -1;
        recycleIfUnused();
    }

    private void recycleIfUnused() {
        Bitmap bitmap = getBitmap();
        if (!cached && displayCount <= 0 && bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
