package com.huawei.weLink.qrcode.decode;

import android.os.Handler;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.huawei.ecs.mtk.log.LogUI;
import com.huawei.weLink.qrcode.camera.CameraManager;
import com.huawei.weLink.qrcode.ui.CaptureActivity;
import com.huawei.weLink.qrcode.ui.ViewfinderResultPointListener;

import java.util.Vector;

/**
 * Main-thread side of the scan loop. It asks the camera for frames and handles the decode thread's
 * replies: code 4 means success and code 3 means failure.
 */
public final class CaptureHandler extends Handler {
    private final CaptureActivity activity;

    private final DecodeThread decodeThread;

    private ScanState state;

    public CaptureHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        LogUI.i(" called.");
        this.activity = activity;
        // init the decode thread
        decodeThread = new DecodeThread(activity, decodeFormats, characterSet,
                new ViewfinderResultPointListener(activity.initImmersionBar()));
        decodeThread.start();
        state = ScanState.PREVIEW;

        CameraManager.getInstance().startPreview();
        // Requests the first frame. getHandler blocks here until the decode thread's looper is
        // ready.
        restartPreview(this);
    }

    // Requests a preview frame for decoding while still in preview state.
    public void restartPreview(Handler handler) {
        // Frames are requested with code 2, the only what value DecodeHandler handles.
        if (state == ScanState.PREVIEW) {
            // request preview frame
            CameraManager.getInstance().requestPreviewFrame(decodeThread.getHandler(), 2);
            if (activity != null) {
                // redraw the viewfinder
                activity.drawViewfinder();
            }
        }
    }

    // Quits the decode thread's looper and drops the replies it left, so the thread and the
    // activity it holds are freed; the activity calls this on pause.
    public void quitSynchronously() {
        state = ScanState.DONE;
        decodeThread.getHandler().getLooper().quit();
        try {
            // waits for a frame still being decoded, whose reply is then dropped below
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
            LogUI.e("InterruptedException: " + e.toString());
        }
        removeMessages(4);
        removeMessages(3);
    }

    @Override
    public void handleMessage(Message message) {
        LogUI.d("message.what: " + message.what + " state: " + state);
        // decode succeeded
        int swith = 4;
        int swith2 = 3;
        // These codes must match the ones DecodeHandler sends back.
        if (message.what == swith) {
            LogUI.i("Got decode succeeded message");
            // Only the first success is delivered, and any later success message is ignored.
            if (state != ScanState.SUCCESS) {
                state = ScanState.SUCCESS;
                if (activity != null) {
                    // deliver the decoded text
                    activity.handleResult((String) message.obj, null);
                }
            }
        } else if (message.what == swith2) {
            // Each failure requests exactly one more frame, so frames are asked for one per decode
            // reply.
            state = ScanState.PREVIEW;
            // decode failed, request another frame
            CameraManager.getInstance().requestPreviewFrame(decodeThread.getHandler(), 2);
        }
    }

    private enum ScanState {
        PREVIEW,
        SUCCESS,
        DONE
    }
}
