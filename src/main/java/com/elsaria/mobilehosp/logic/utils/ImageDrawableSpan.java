/*
 * Concrete AlignedDrawableSpan whose drawable comes from a Bitmap, a Drawable, a resource ID or a
 * content Uri. The Bitmap and Drawable constructors build and size the drawable at once. The
 * resource and Uri constructors only store the source, and createDrawable loads it on every call
 * because the drawable field stays null. Loading failures are logged and yield null.
 */
package com.elsaria.mobilehosp.logic.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.io.InputStream;

/**
 * 根据Bitmap、Drawable、资源ID或Uri获取对应的Drawable
 */
class ImageDrawableSpan extends AlignedDrawableSpan {

    private Context context;
    private Drawable drawable;
    private int resId;
    private Uri uri;

    ImageDrawableSpan(Context context, Bitmap bitmap, int alignment) {
        super(alignment);

        this.context = context;
        //根据Context包含的信息，将Bitmap构造成Drawable，同时，设置Drawable显示的尺寸
        if (context != null) {
            this.drawable = new BitmapDrawable(context.getResources(), bitmap);
        } else {
            this.drawable = new BitmapDrawable(bitmap);
        }
        //设置Drawable显示的范围
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Intrinsic sizes below zero, which drawables with no natural size report, are clamped to
        // 0 so the bounds stay valid.
        if (width <= 0) {
            width = 0;
        }

        if (height <= 0) {
            height = 0;
        }
        this.drawable.setBounds(0, 0, width, height);
    }

    ImageDrawableSpan(Drawable d, int alignment) {
        super(alignment);
        this.drawable = d;
        // The passed drawable's bounds are reset to its intrinsic size; d must not be null.
        this.drawable.setBounds(0, 0, this.drawable.getIntrinsicWidth(), this.drawable.getIntrinsicHeight());
    }

    ImageDrawableSpan(Context context, int resourceId, int alignment) {
        super(alignment);
        this.context = context;
        this.resId = resourceId;
    }

    ImageDrawableSpan(Context context, Uri uri, int alignment) {
        super(alignment);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public Drawable createDrawable() {
        Drawable drawable = this.drawable;
        InputStream stream = null;
        if (drawable == null) {
            if (this.uri != null) {
                try {
                    // Reads the Uri through the context's content resolver, decodes it to a bitmap
                    // and sizes the result at its intrinsic dimensions.
                    stream = context.getContentResolver().openInputStream(this.uri);
                    Bitmap bitmap = BitmapFactory.decodeStream(stream);
                    drawable = new BitmapDrawable(context.getResources(), bitmap);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    if (stream != null) {
                        stream.close();
                    }
                } catch (Exception e) {
                    Log.e("sms", "Failed to loaded content " + this.uri, e);
                }
            } else {
                try {
                    // A missing or zero resource ID throws here; the exception is logged and null
                    // is returned.
                    drawable = ContextCompat.getDrawable(context, this.resId);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                } catch (Exception e) {
                    Log.e("sms", "Unable to find resource: " + this.resId);
                }
            }
        }
        return drawable;
    }
}
