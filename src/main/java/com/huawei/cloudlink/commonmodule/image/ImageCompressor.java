/*
 * Re-encodes an image file as a smaller JPEG or PNG. compressImage checks the source and builds
 * decode options that subsample by a power of two and then rescale through density toward maxSize.
 * When asked, it copies very elongated images unchanged. It then decodes and writes with a quality
 * taken from the source file size. After a successful write, the source's EXIF orientation is
 * copied onto the output. Failures are logged and return false; an OutOfMemoryError during
 * decoding is caught too.
 */
package com.huawei.cloudlink.commonmodule.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.huawei.cloudlink.commonmodule.util.FileUtil;
import com.huawei.cloudlink.commonmodule.util.ScreenUtils;
import com.huawei.ecs.mtk.log.LogUI;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressor {

    /**
     * isSuccess is cleared if close fails, so true means the compress, flush and close steps all
     * ran without an exception. The bitmap is recycled right after compress when asked.
     */
    public static boolean compressToFile(File file, Bitmap bitmap, boolean isPng, int quality, boolean needRecycle) {
        FileOutputStream out = null;
        boolean isSuccess = false;
        try {
            Bitmap.CompressFormat format = isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            out = FileUtil.openOutputStream(file.getAbsolutePath());
            bitmap.compress(format, quality, out);
            if (needRecycle) {
                bitmap.recycle();
            }
            out.flush();
            isSuccess = true;
        } catch (IOException exception) {
            LogUI.e("IOException: " + exception.toString());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException exception2) {
                    LogUI.e("IOException: " + exception2.toString());
                    isSuccess = false;
                }
            }
        }
        return isSuccess;
    }

    public static boolean compressImage(String src, String dest, boolean isPng, int maxSize) {
        return compressImage(src, dest, isPng, maxSize, false);
    }

    public static boolean compressImage(String src, String dest, boolean isPng, int maxSize, boolean checkRatio) {
        if (src == null || dest == null) {
            LogUI.e("path null, please check.");
            return false;
        }

        File f = FileUtil.getFile(src);
        if (!f.exists()) {
            LogUI.e("file not exist. path = " + src);
            return false;
        }
        long length = f.length();
        BitmapFactory.Options options = buildDecodeOptions(src, length, maxSize);
        if (checkRatio) {
            // Both orders are tested, so an image more than 5 times as long as it is wide, either
            // way, counts as extreme. For example, 600 wide by 100 high gives 100/600 = 0.167 <
            // 0.2. An exact 5:1 image gives 0.2 and is still compressed. The out sizes here come
            // from the bounds pass in buildDecodeOptions.
            boolean isExtremeRetio = isExtremeRatio(options.outHeight, options.outWidth) ||
                    isExtremeRatio(options.outWidth, options.outHeight);
            if (isExtremeRetio) {
                LogUI.d("ratio exceed 5 / 1, don't compress.");
                FileUtil.copyFile(src, dest);
                return true;
            }
        }
        Bitmap bmp = null;
        try {
            bmp = BitmapHelper.decodeBitmap(src, options);
        } catch (OutOfMemoryError e) {
            LogUI.e("error = " + e.toString());
        }
        if (bmp == null) {
            LogUI.e("dest bitmap null.");
            return false;
        }
        // This quality is passed for PNG too, where the encoder ignores it.
        int quality = jpegQualityForSize(length);
        boolean isSuccess = compressToFile(FileUtil.getFile(dest), bmp, isPng, quality, true);
        if (isSuccess) {
            // The raw tag value is copied as it is. The value 1 (normal) is still written, while 0
            // and -1 (unreadable) are skipped.
            int orientation = ExifOrientation.getExifRotation(src);
            if (orientation > 0) {
                ExifOrientation.setOrientation(dest, orientation);
            }
        }
        return isSuccess;
    }

    /**
     * Uses whole MiB, truncated. Under 1 MiB gives 90; otherwise the result is 75 - 2*MiB with a
     * floor of 70. For example, 1.5 MiB gives 73, 2 MiB gives 71, and 3 MiB gives 69, raised to
     * 70.
     */
    public static int jpegQualityForSize(long size) {
        long m = size / 1048576L;
        if (m <= 0) {
            return 90;
        }
        m *= 2L;
        m = 75 - (int) m;
        if (m < 70) {
            m = 70;
        }
        return (int) m;
    }

    /**
     * The sample size always uses 1280x1280, whatever maxPixel is. Density then scales the
     * subsampled image down further, by inTargetDensity/inDensity. Example: a 4000x3000 image of
     * 2,000,000 bytes with maxPixel 1280 gets sample 2, and scaleLongEdge = 4000/2560 = 1.5625.
     * The size cap is 2000000/307200 = 6.5, so densityScale = 1.5625. At density 3, inDensity =
     * round(4.69) = 5, so the long edge becomes 2000*3/5 = 1200.
     */
    public static BitmapFactory.Options buildDecodeOptions(String path, long srcFileSize, int maxPixel) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // set inJustDecodeBounds = true. do NOT decode bitmap, just get bound opt from decoder
        options.inJustDecodeBounds = true;
        BitmapHelper.decodeBitmap(path, options);
        LogUI.d(options.outMimeType);
        LogUI.d("widthoptions width =" + options.outWidth + "/height=" + options.outHeight + "/insampleSize="
                + options.inSampleSize);
        // decode bitmap的参数设置
        options.inJustDecodeBounds = false;

        options.inJustDecodeBounds = false;
        options.inSampleSize = calculateSampleSize(options, 1280, 1280);
        options.inPreferQualityOverSpeed = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888; // 解码时保存图片的每个像素所占字节数。
        // inScaled makes the decoder apply the inTargetDensity/inDensity ratio set below.
        options.inScaled = true;
        float scaleLongEdge = Math.max(options.outHeight, options.outWidth)
                / ((float) maxPixel * options.inSampleSize);
        scaleLongEdge = Math.max(scaleLongEdge, 1.0f);
        int denstiy = (int) ScreenUtils.getDensity();

        // inDensity = XXX * inTargetDensity
        float densityScale = Math.min(scaleLongEdge, maxPixel == 1280 ?
                    Math.max(srcFileSize / (480 * 640f), 1.0f) : Integer.MAX_VALUE);
        options.inDensity = Math.round(denstiy * densityScale);
        options.inTargetDensity = denstiy;
        return options;
    }

    /**
     * Doubles only while both halved sides, divided by the sample, are still above their bounds. A
     * 3000x1000 image gets 1, because 500 is already below 1280.
     */
    private static int calculateSampleSize(BitmapFactory.Options options, int maxWidth, int maxHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > maxHeight || width > maxWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (((halfHeight / inSampleSize) > maxHeight)
                    && ((halfWidth / inSampleSize) > maxWidth)) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * A null path or a missing source does nothing. The copy runs in 1444-byte chunks, and any
     * exception is only logged at info level.
     */
    public static void copyFile(String from, String to) {
        try {
            if (from != null && to != null) {
                File fromFile = new File(from);
                if (fromFile.exists()) {
                    FileInputStream in = new FileInputStream(from);
                    FileOutputStream out = new FileOutputStream(to);
                    byte[] buffer = new byte[1444];
                    int count;
                    try {
                        while ((count = in.read(buffer)) != -1) {
                            out.write(buffer, 0, count);
                        }
                    } finally {
                        out.flush();
                        out.close();
                        in.close();
                    }
                }
            }
        } catch (Exception e) {
            LogUI.i(e.getMessage());
        }
    }

    private static boolean isExtremeRatio (int high, int width) {
        // A zero width returns false instead of dividing by zero. A zero height with a non-zero
        // width gives ratio 0, which counts as extreme.
        if (width == 0) {
            return false;
        }
        float ratio = (float) high / width;
        return 0.2f - ratio > 0;
    }
}
