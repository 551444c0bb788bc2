/*
 * Decodes a QR code from an image file and is meant to run on its own thread. run loads the file
 * downsampled toward 256 by 256, converts it to YUV bytes through ImageUtil, decodes them and
 * reports to the callback on that same thread.
 */
package com.huawei.weLink.qrcode.decode;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.Result;
import com.huawei.weLink.qrcode.image.ImageUtil;

public class ImageDecoder implements Runnable {
    private byte[] pixels;

    private String path;

    private int width;

    private int height;

    private DecodeCallback callback;

    public ImageDecoder(String path, DecodeCallback callback) {
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The file is loaded only while pixels is null, so a second run reuses the array from the
        // first.
        if (null == pixels && !TextUtils.isEmpty(path)) {
            int tmp = 256;
            // The sample size is a power of two, so a 1000 by 800 file gets size 2 and loads at
            // about 500 by 400.
            Bitmap image = ImageUtil.decodeSampledFile(path, tmp, tmp);
            if (image != null) {
                pixels = ImageUtil.bitmapToYuv(image.getWidth(), image.getHeight(), image);
                width = image.getWidth();
                height = image.getHeight();
            }
        }

        // A missing file, an image that fails to load or a zero size all end here with error code
        // 0.
        if (null == pixels || 0 == pixels.length || 0 == width || 0 == height) {
            if (null != callback) {
                callback.onDecodeFailed(0, "No image data");
            }
            return;
        }

        Result result = ImageUtil.decodeQrCode(pixels, width, height);

        if (null != callback) {
            if (!(null == result)) {
                callback.onDecodeSucceeded(result);
            } else {
                callback.onDecodeFailed(0, "Decode image failed.");
            }
        }
    }
}
