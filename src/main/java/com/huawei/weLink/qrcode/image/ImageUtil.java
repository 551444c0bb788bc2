package com.huawei.weLink.qrcode.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.huawei.ecs.mtk.log.LogUI;

import java.util.Arrays;
import java.util.Hashtable;

/**
 * 2D barcode image helpers
 */
public class ImageUtil {
    /**
     * Shared across calls. The returned array is this buffer, so a later call overwrites earlier
     * results.
     */
    private static byte[] yuvBuffer = null;

    public static byte[] bitmapToYuv(int width, int height, Bitmap scaled) {
        int[] pixels = new int[width * height];
        // bitmap to rgb
        scaled.getPixels(pixels, 0, width, 0, 0, width, height);

        // Odd sides round up to even, then the Y plane is followed by quarter-size chroma pairs.
        // For example, 3x3 gives 4*4*3/2 = 24 bytes.
        int size = ((width % 2 == 0) ? width : width + 1) * ((height % 2 == 0) ? height : height + 1) * 3 / 2;
        // A larger leftover buffer is reused and zeroed, so its length may exceed the size this
        // frame needs.
        if (null != yuvBuffer && yuvBuffer.length >= size) {
            Arrays.fill(yuvBuffer, (byte) 0);
        } else {
            yuvBuffer = new byte[size];
        }

        ImageUtil.rgbToYuv(yuvBuffer, pixels, width, height);

        // The bitmap is recycled here and must not be drawn after this call.
        scaled.recycle();
        return yuvBuffer;
    }

    /*
    * convert rgb To Yuv 420 format
    *
    * @param yuv420 format yuv
    *
    * @param rgb    rgb
    *
    * @param width  width
    *
    * @param height height
    */
    private static void rgbToYuv(byte[] yuv420, int[] rgb, int width, int height) {
        // Writes Y for every pixel, then one interleaved V,U pair per 2x2 block after the Y plane,
        // in NV21 order.
        final int frameSize = width * height;

        int yIndex = 0;
        int uvIndex = frameSize;

        int rResult;
        int gResult;
        int bResult;
        int yResult;
        int uResult;
        int vResult;

        int r;
        int g;
        int b;
        int rgbIndex = 0;
        int zoneIndex = 0xff;
        int i;
        int j;
        for (j = 0; j < height; j++) {
            for (i = 0; i < width; i++) {
                r = (rgb[rgbIndex] & 0xff0000) >> 16;
                g = (rgb[rgbIndex] & 0xff00) >> 8;
                b = rgb[rgbIndex] & 0xff;
                rgbIndex++;

                // Uses BT.601 integer coefficients. White (255,255,255) gives Y 235 with U and V
                // at 128, and black gives Y 16.
                rResult = r * 66 + g * 129 + b * 25 + 128;
                gResult = -(r * 38) - g * 74 + b * 112 + 128;
                bResult = r * 112 - g * 94 - b * 18 + 128;
                yResult = (rResult >> 8) + 16;
                uResult = (gResult >> 8) + 128;
                vResult = (bResult >> 8) + 128;
                // Clamps each value to 0..255 before narrowing to byte.
                yResult = Math.max(0, Math.min(yResult, zoneIndex));
                uResult = Math.max(0, Math.min(uResult, zoneIndex));
                vResult = Math.max(0, Math.min(vResult, zoneIndex));

                yuv420[yIndex++] = (byte) yResult;
                int remainder = 2;
                if (j % remainder == 0 && i % remainder == 0) {
                    yuv420[uvIndex++] = (byte) vResult;
                    yuv420[uvIndex++] = (byte) uResult;
                }
            }
        }
    }

    /*
    * calculate InSample Size, to fit uiImageView.
    *
    * @param options   parse file for information
    *
    * @param reqWidth  required width
    *
    * @param reqHeight required height
    *
    */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int rawHeight = options.outHeight;
        final int rawWidth = options.outWidth;
        int inSampleSize = 1;

        // Finds the largest power of two that keeps both halved sides above the request. For
        // 1000x800 to 256x256, 500 and 400 exceed 256, so the size becomes 2; 250 and 200 do not,
        // so the loop stops and the image decodes at 500x400.
        if (rawHeight > reqHeight || rawWidth > reqWidth) {
            final int halfHeight = rawHeight / 2;
            final int halfWidth = rawWidth / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and
            // keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /*
    * decodeSampledFile
    *
    * @param path      image file path
    *
    * @param reqWidth  required width
    *
    * @param reqHeight required height
    *
    */
    public static Bitmap decodeSampledFile(String path, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();

        // let decodeFile parse the image file for information
        options.inJustDecodeBounds = true;
        // This bounds-only pass allocates no pixels and only fills outWidth and outHeight.
        BitmapFactory.decodeFile(path, options);

        options.inSampleSize = ImageUtil.calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;

        // Returns null if the file cannot be decoded.
        return BitmapFactory.decodeFile(path, options);
    }

    /*
    * decodeQrCode
    *
    * @param data   image data
    *
    * @param width  width
    *
    * @param height height
    *
    */
    public static Result decodeQrCode(byte[] data, int width, int height) {
        Result result = null;
        // Hashtable values, set ZXing decode parameters
        try {
            Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
            hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            hints.put(DecodeHintType.POSSIBLE_FORMATS, BarcodeFormat.QR_CODE);
            // get picture
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            BinaryBitmap bitmap = new BinaryBitmap(new GlobalHistogramBinarizer(source));
            com.google.zxing.qrcode.QRCodeReader reader = new com.google.zxing.qrcode.QRCodeReader();
            // A null result or a ReaderException from the first attempt retries with an i-based
            // bitmap over the same source. A ReaderException from the retry ends decoding and
            // returns null.
            try {
                result = reader.decode(bitmap, hints);
            } catch (ReaderException first) {
                result = null;
            }
            if (null == result) {
                bitmap = new BinaryBitmap(new HybridBinarizer(source));
                com.google.zxing.qrcode.QRCodeReader reader2 = new com.google.zxing.qrcode.QRCodeReader();
                result = reader2.decode(bitmap, hints);
            }
        } catch (ReaderException re) {
            LogUI.e("ReaderException e " + re.getMessage());
        }
        return result;
    }
}
