/*
 * Runs a looper thread that owns the DecodeHandler to which camera frames are posted. The
 * constructor gathers hints for formats, character set and result-point callback and hands them to
 * that handler. run prepares the looper, creates the handler, releases a latch and then loops
 * until the looper is quit. getHandler waits on that latch, so a caller on another thread never
 * gets the handler before it exists.
 */
package com.huawei.weLink.qrcode.decode;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;
import com.huawei.ecs.mtk.log.LogUI;
import com.huawei.weLink.qrcode.ui.CaptureActivity;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

public final class DecodeThread extends Thread {

    private final CaptureActivity activity;

    private final Hashtable<DecodeHintType, Object> hints;

    private Handler handler;

    private final CountDownLatch handlerLatch;

    /**
     * @param activity activity
     * @param decodeFormats decodeFormats
     * @param characterSet characterSet
     * @param resultPointCallback resultPointCallback
     */
    DecodeThread(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet,
                 ResultPointCallback resultPointCallback) {

        this.activity = activity;
        handlerLatch = new CountDownLatch(1);

        hints = new Hashtable<DecodeHintType, Object>(3);

        // A null or empty list becomes a new empty vector, so POSSIBLE_FORMATS is always set.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = new Vector<BarcodeFormat>();
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);

        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);

    }

    // Blocks until the thread is ready.
    Handler getHandler() {
        try {
            // If the wait is interrupted, the handler returned may still be null.
            handlerLatch.await();
        } catch (InterruptedException ex) {
            // continue
            LogUI.e("InterruptedException: " + ex.toString());
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        // Must follow Looper.prepare, because the Handler binds to this thread's looper.
        handler = new DecodeHandler(activity, hints);
        handlerLatch.countDown();
        Looper.loop();
    }

}
