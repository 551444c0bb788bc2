/*
 * Turns image files into downscaled JPEG bytes encoded as Base64 text, and computes the decode
 * options used for that. Each decoder runs twice. A bounds-only pass fills outWidth and outHeight
 * without allocating pixels, a sample size is picked from them, and the real decode then uses that
 * size. The thumbnail paths aim the longer side near 150 pixels and save at JPEG quality 100. The
 * scaled path fits the image within 480 by 800 and saves at quality 40. dpToPx is a separate
 * helper that converts density-independent units to pixels.
 */
package com.elsaria.mobilehosp.logic.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class BitmapUtils {
    /**
     * The bounds pass consumes data from in, so decoding with the returned options needs the
     * stream rewound or reopened. The longer side is divided by 150, truncated, and increased by
     * one: 600x400 gives 600/150=4, so 5, and 300x1000 gives 6.66 truncated to 6, so 7. Square
     * images, and images whose longer side is at most 150, always get the fixed value 2.
     */
    public static BitmapFactory.Options createThumbnailOptions(InputStream in) {
        BitmapFactory.Options bitmapFactoryOptions = new BitmapFactory.Options();
        bitmapFactoryOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, null, bitmapFactoryOptions);
        bitmapFactoryOptions.inJustDecodeBounds = false;
        if (bitmapFactoryOptions.outWidth <= bitmapFactoryOptions.outHeight || ((float) bitmapFactoryOptions.outWidth) <= 150.0f) {
            if (bitmapFactoryOptions.outWidth < bitmapFactoryOptions.outHeight && ((float) bitmapFactoryOptions.outHeight) > 150.0f) {
                bitmapFactoryOptions.inSampleSize = ((int) (((float) bitmapFactoryOptions.outHeight) / 150.0f)) + 1;
            } else {
                bitmapFactoryOptions.inSampleSize = 2;
            }
        } else {
            bitmapFactoryOptions.inSampleSize = ((int) (((float) bitmapFactoryOptions.outWidth) / 150.0f)) + 1;
        }
        bitmapFactoryOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        bitmapFactoryOptions.inPurgeable = true;
        bitmapFactoryOptions.inInputShareable = true;
        return bitmapFactoryOptions;
    }

    /**
     * Applies the same sample-size rule as createThumbnailOptions to a file path, then decodes and
     * compresses. A path that cannot be decoded makes decodeFile return null, and compress then
     * throws.
     */
    public static String encodeThumbnailBase64(String path) {
        BitmapFactory.Options bitmapFactoryOptions = new BitmapFactory.Options();
        bitmapFactoryOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bitmapFactoryOptions);
        bitmapFactoryOptions.inJustDecodeBounds = false;
        if (bitmapFactoryOptions.outWidth <= bitmapFactoryOptions.outHeight || ((float) bitmapFactoryOptions.outWidth) <= 150.0f) {
            if (bitmapFactoryOptions.outWidth < bitmapFactoryOptions.outHeight && ((float) bitmapFactoryOptions.outHeight) > 150.0f) {
                bitmapFactoryOptions.inSampleSize = ((int) (((float) bitmapFactoryOptions.outHeight) / 150.0f)) + 1;
            } else {
                bitmapFactoryOptions.inSampleSize = 2;
            }
        } else {
            bitmapFactoryOptions.inSampleSize = ((int) (((float) bitmapFactoryOptions.outWidth) / 150.0f)) + 1;
        }
        bitmapFactoryOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        bitmapFactoryOptions.inPurgeable = true;
        bitmapFactoryOptions.inInputShareable = true;
        Bitmap bitmap = BitmapFactory.decodeFile(path, bitmapFactoryOptions);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Flag 0 is Base64.DEFAULT, which inserts line breaks into the output.
        return Base64.encodeToString(baos.toByteArray(), 0);
    }

    /**
     * Returns the smaller of the two rounded ratios, so neither side ends up far below its target.
     * A 1600-tall, 960-wide image checked against 800 by 480 gives 2 and 2, so 2. An image 800
     * tall and 1000 wide gives a width ratio of 2 but a height ratio of 1, so 1. Images within
     * both bounds get 1. A ratio can round to 0, which BitmapFactory treats like 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        if (height > reqHeight || width > reqWidth) {
            int heightRatio = Math.round(((float) height) / ((float) reqHeight));
            int widthRatio = Math.round(((float) width) / ((float) reqWidth));
            if (heightRatio < widthRatio) {
                return heightRatio;
            }
            return widthRatio;
        }
        return 1;
    }

    public static String encodeScaledBase64(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Must be set between the bounds pass and the real decode, because it reads the outWidth
        // and outHeight that the first decodeFile filled in.
        options.inSampleSize = calculateInSampleSize(options, 480, 800);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, baos);
        return Base64.encodeToString(baos.toByteArray(), 0);
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive results to the nearest integer: density
        // 2.0 and 10.3 dp give 21.1, so 21.
        return (int) ((context.getResources().getDisplayMetrics().density * dp) + 0.5f);
    }
}
