/*
 * Wraps an LruCache of drawables whose capacity is a budget in kilobytes. Each entry is weighed by
 * its bitmap size in KB. When an entry leaves the cache by eviction, removal or replacement, a
 * CacheableBitmapDrawable value has its cached flag cleared. A default of 5120 KB is used when no
 * size, or a non-positive size, is given.
 */
package com.huawei.weLink.media;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v4.util.LruCache;

import com.huawei.weLink.widget.CacheableBitmapDrawable;

public class ImageLruCache {
    private LruCache<String, BitmapDrawable> cache;

    public ImageLruCache() {
        initCache(5120);
    }
    
    public ImageLruCache(int size) {
        if (size <= 0) {
            size = 5120;
        }
        initCache(size);
    }
    
    private void initCache(int size) {
        // The overrides tie the cache to this class: sizeOf decides how much of the KB budget each
        // entry uses, and entryRemoved releases the drawable that is leaving.
        cache = new LruCache<String, BitmapDrawable>(size) {
            @Override
            protected int sizeOf(String key, BitmapDrawable value) {
                return sizeOfBitmap(value);
            }
            
            @Override
            protected void entryRemoved(boolean evicted, String key, 
                    BitmapDrawable oldValue, BitmapDrawable newValue) {
                releaseDrawable(oldValue);
            }
        };
    }
    
    /**
     * On SDK 12 and later the size uses getByteCount; earlier versions estimate 4 bytes per pixel.
     * For example, 100 by 200 pixels is 80000 bytes, which is 78 KB after integer division. A null
     * bitmap counts as 1.
     */
    protected int sizeOfBitmap(BitmapDrawable drawable) {
        Bitmap bitmap = drawable.getBitmap();
        int rlt = 1;
        if(bitmap != null){
            if(Build.VERSION.SDK_INT >= 12){
                rlt = bitmap.getByteCount() / 1024;
            }else {
                rlt = bitmap.getHeight() * bitmap.getWidth() * 4 / 1024;
            } 
        }
        return rlt;
    }
    
    protected void releaseDrawable(BitmapDrawable drawable) {
        if(null != drawable && drawable instanceof CacheableBitmapDrawable){
        	((CacheableBitmapDrawable) drawable).setCached(false);
        }
    }
}
