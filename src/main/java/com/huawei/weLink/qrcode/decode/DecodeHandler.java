/*
 * Decodes camera preview frames on the decode thread and reports each outcome back. A message with
 * what 2 carries the frame bytes in obj and the width and height in arg1 and arg2. The frame is
 * turned a quarter turn, wrapped as a luminance source from CameraManager, binarized and read as a
 * QR code. The reply goes to the handler returned by the activity's releaseImmersionBar: what 4
 * with the decoded text on success, what 3 otherwise.
 */
package com.huawei.weLink.qrcode.decode;

import android.os.Handler;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.Result;
import com.huawei.ecs.mtk.log.LogUI;
import com.huawei.weLink.qrcode.camera.CameraManager;
import com.huawei.weLink.qrcode.camera.YuvLuminanceSource;
import com.huawei.weLink.qrcode.ui.CaptureActivity;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

final class DecodeHandler extends Handler {
    private final CaptureActivity activity;
    private final com.google.zxing.qrcode.QRCodeReader multiFormatReader;
    private final Map<DecodeHintType, Object> hints;

    DecodeHandler(CaptureActivity activity, Hashtable<DecodeHintType, Object> hints) {
        // The reader and hints are built once and reused for every frame; they ask only for QR
        // codes in UTF-8, with the slower, more thorough search.
        multiFormatReader = new com.google.zxing.qrcode.QRCodeReader();
        this.hints = new HashMap<DecodeHintType, Object>();
        this.hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        this.hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        this.hints.put(DecodeHintType.POSSIBLE_FORMATS, BarcodeFormat.QR_CODE);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 2) {
            LogUI.d("decode");
            decode((byte[]) message.obj, message.arg1, message.arg2);
        }
    }

    private void decode(byte[] data, int width, int height) {
        byte[] rotatedData = new byte[data.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Source row y, column x goes to row x, column height-1-y, a clockwise quarter
                // turn: with width 4 and height 2, pixel (x 3, y 1) lands at 3*2+2-1-1 = 6. Only
                // the first width*height bytes move, and any bytes past them stay zero.
                rotatedData[x * height + height - y - 1] = data[x + y * width];
            }
        }
        int tmp = width; // swap width and height for the rotated frame
        width = height;
        height = tmp;

        YuvLuminanceSource source = CameraManager.getInstance()
                .buildLuminanceSource(rotatedData, width, height);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        Result rawResult = null;
        try {
            try {
                rawResult = multiFormatReader.decode(bitmap, hints);
            } catch (ReaderException re) {
                // continue
                LogUI.d("ReaderException");
            }
        } finally {
            // Runs even after a ReaderException, so the reused reader starts clean on the next
            // frame.
            multiFormatReader.reset();
        }

        int tmpWhat = 4;
        int tmpWhat2 = 3;
        // A frame with no QR code still gets a reply, so CaptureHandler can ask for the next
        // frame.
        Message message = Message.obtain(activity.releaseImmersionBar());
        if (rawResult != null) {
            // Don't log the barcode contents for security.
            message.what = tmpWhat;
            message.obj = rawResult.getText();
        } else {
            message.what = tmpWhat2;
        }
        message.sendToTarget();

    }
}
