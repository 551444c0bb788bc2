/*
 * Gives ZXing the luminance of a crop window of a camera frame. It reads the first dataWidth by
 * dataHeight bytes of the frame, the Y plane, row by row from (left, top), and uses those bytes
 * directly as grey levels without converting them.
 */
package com.huawei.weLink.qrcode.camera;

import com.google.zxing.LuminanceSource;

/**
 * The luminance (Y) plane of a camera frame, cropped to the scan frame.
 */
public final class YuvLuminanceSource extends LuminanceSource {
    private final byte[] yuvData;

    private final int dataWidth;

    private final int left;

    private final int top;

    public YuvLuminanceSource(byte[] yuvData, int dataWidth, int dataHeight, int left, int top, int width,
                              int height) {
        super(width, height);
        if (left + width > dataWidth || top + height > dataHeight) {
            throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
        }
        this.yuvData = yuvData;
        this.dataWidth = dataWidth;
        this.left = left;
        this.top = top;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        if (y < 0 || y >= getHeight()) {
            throw new IllegalArgumentException("Requested row is outside the image: " + y);
        }
        int width = getWidth();
        // A caller's buffer is reused when it is large enough; otherwise a new one of exactly
        // width bytes is returned.
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        // Row y of the crop starts at (y + top) * dataWidth + left; e.g. with dataWidth 640, top
        // 100 and left 50, row 0 starts at byte 64050.
        System.arraycopy(yuvData, (y + top) * dataWidth + left, row, 0, width);
        return row;
    }

    @Override
    public byte[] getMatrix() {
        int width = getWidth();
        int height = getHeight();
        byte[] matrix = new byte[width * height];
        for (int y = 0; y < height; y++) {
            System.arraycopy(yuvData, (y + top) * dataWidth + left, matrix, y * width, width);
        }
        return matrix;
    }
}
