/*
 * Turns Android bitmaps into PNG bytes, pixel ints or three bytes per pixel, and decodes image
 * files with a sample size chosen from size bounds. The pixel and RGB arrays are static buffers
 * that are reused while the dimensions stay the same. readPixels, toRgbBytes and pixelsToRgb are
 * synchronized and return those shared buffers, so the next call of the same size overwrites a
 * returned array. decodeSampledBitmap calls decodeBitmap twice: first a bounds-only pass that
 * fills outWidth and outHeight, then the real decode with the inSampleSize computed from them.
 */
package com.huawei.cloudlink.commonmodule.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.huawei.cloudlink.commonmodule.util.FileUtil;
import com.huawei.cloudlink.commonmodule.util.ZipFileUtils;
import com.huawei.ecs.mtk.log.LogUI;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public final class BitmapHelper {
    /**
     * Output of pixelsToRgb, width*height*3 bytes.
     */
    private static byte[] rgbBuffer;
    /**
     * Buffer shared by readPixels and toRgbBytes, width*height ints in row-major order.
     */
    private static int[] pixels;
    /**
     * Dimensions of the last buffer allocation; the pixel and RGB paths both read and write these.
     */
    private static int __cached_width;
    private static int __cached_height;

    public static byte[] toPngBytes(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the encoder ignores the quality value. Recycling happens only after
        // the bytes are in baos.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        if (needRecycle) {
            bitmap.recycle();
        }

        byte[] bytes = baos.toByteArray();

        try {
            baos.close();
        } catch (Exception e) {
            LogUI.e(e.getMessage());
        }

        return bytes;
    }

    private static int minOf(int w, int h) {
        return w < h ? w : h;
    }
    private static int maxOf(int w, int h) {
        return w < h ? h : w;
    }

    public static synchronized int[] readPixels(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        final int w = bitmap.getWidth();
        final int h = bitmap.getHeight();
        // A new array is made only when the size changes; otherwise the previous result is
        // overwritten in place.
        if (pixels == null || pixels.length != w * h || w != __cached_width || h != __cached_height) {
            pixels = new int[w * h];
            __cached_width = w;
            __cached_height = h;
        }
        // Offset 0 and stride w pack the rows contiguously, so pixel (x, y) is at y*w + x.
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return pixels;
    }

    public static int calculateInSampleSize(BitmapFactory.Options option, int maxWidth, int maxHeight) {
        int inSampleSize = 1;

        // A non-positive bound means no limit, so there is no downsampling.
        if (maxHeight <= 0 || maxWidth <= 0) {
            return inSampleSize;
        }

        int height = option.outHeight;
        int width = option.outWidth;
        // The long side is compared with the long bound and the short side with the short bound,
        // so a portrait image and a landscape image get the same result.
        int long_width = maxOf(width, height);
        int short_width = minOf(width, height);
        int long_max = maxOf(maxHeight, maxWidth);
        int short_max = minOf(maxHeight, maxWidth);

        if (long_width > long_max || short_width > short_max) {
            int half_long_width = long_width >> 1;
            int half_short_width = short_width >> 1;
            // 按照最大比例进行图片压缩，不要完全靠近目标
            while (((float) half_long_width / (inSampleSize * long_max)) >= 1.1f
                    && ((float) half_short_width / (inSampleSize * short_max)) >= 1.1f) {
                // Example: a 4000x3000 image with bounds 1280x720 gives halves 2000 and 1500. At
                // 1, 2000/1280 = 1.56 and 1500/720 = 2.08, both >= 1.1, so the sample becomes 2.
                // At 2, 2000/2560 = 0.78, so the loop stops and returns 2.
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmap(String pathName, int maxWidth, int maxHeight) {
        // setting first parameters
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, no bitmap is returned; only the out* fields of options are
        // filled.
        BitmapHelper.decodeBitmap(pathName, options);

        // actual decoding
        options.inSampleSize = BitmapHelper.calculateInSampleSize(options, maxWidth, maxHeight);
        options.inJustDecodeBounds = false;
        return BitmapHelper.decodeBitmap(pathName, options);
    }

    public static Bitmap decodeBitmap(String pathName, BitmapFactory.Options opts) {
        FileInputStream fileIn = null;
        BufferedInputStream bis = null;
        Bitmap result = null;
        try {
            // Returns null if the file can't be opened (logged) or the stream can't be decoded.
            // The buffered wrapper is closed before the file stream.
            fileIn = FileUtil.openInputStream(pathName);
            bis = new BufferedInputStream(fileIn);
            result = BitmapFactory.decodeStream(bis, null, opts);
        } catch (FileNotFoundException e) {
            LogUI.e("FileNotFoundException");
        } finally {
            ZipFileUtils.closeQuietly(bis);
            ZipFileUtils.closeQuietly(fileIn);
        }
        return result;
    }

    public static synchronized byte[] toRgbBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        final int w = bitmap.getWidth();
        final int h = bitmap.getHeight();
        if (pixels == null || pixels.length != w * h || w != __cached_width || h != __cached_height) {
            pixels = new int[w * h];
            __cached_width = w;
            __cached_height = h;
        }
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // pixelsToRgb is also synchronized on the class; the lock is reentrant, so this nested
        // call doesn't block.
        return pixelsToRgb(pixels, w, h);
    }

    public static synchronized byte[] pixelsToRgb(int[] pixels, int vw, int vh) {
        // The width and height are checked as well as the length, because pixels and rgbBuffer
        // share the cached dimensions.
        if (rgbBuffer == null || rgbBuffer.length != vw * vh * 3
                || vw != __cached_width || vh != __cached_height) {
            rgbBuffer = new byte[vw * vh * 3];
            __cached_width = vw;
            __cached_height = vh;
        }

        final int width = vw;
        final int end = pixels.length;

        // pSrc marks the end of the current row and tail its start. Rows are copied only while a
        // whole row fits in pixels.length, and pDst carries on across rows.
        for (int pSrc = width, pDst = 0; pSrc <= end; pSrc += width) {
            final int tail = pSrc - width;
            for (int px = tail; px < pSrc; px++) {
                // In an Android ARGB int the low byte is blue, so each pixel comes out as B, G, R;
                // alpha is dropped. For example, 0xFF112233 gives 0x33, 0x22, 0x11.
                rgbBuffer[pDst] = (byte) (pixels[px] >> 0);
                rgbBuffer[pDst + 1] = (byte) (pixels[px] >> 8);
                rgbBuffer[pDst + 2] = (byte) (pixels[px] >> 16);
                pDst += 3;
            }
        }

        return rgbBuffer;
    }

}
