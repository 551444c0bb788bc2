package com.huawei.weLink.qrcode.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.huawei.ecs.mtk.log.LogUI;

import java.io.IOException;
import java.util.List;

/**
 * The back camera of the QR code scanner: opens it on a preview surface, hands single preview
 * frames to the decode thread and knows the scan frame (a centred square) on screen.
 */
public final class CameraManager {
    private static CameraManager instance;

    private final Point screen;

    private Camera camera;

    private Point preview;

    private boolean previewing;

    private Rect framingRect;

    private CameraManager(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screen = new Point(dm.widthPixels, dm.heightPixels);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new CameraManager(context.getApplicationContext());
        }
    }

    public static synchronized CameraManager getInstance() {
        return instance;
    }

    /** Opens the camera on the holder with the preview size closest to the screen (portrait). */
    public synchronized void openDriver(SurfaceHolder holder, int width) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
        }
        camera.setPreviewDisplay(holder);
        camera.setDisplayOrientation(90);
        Camera.Parameters params = camera.getParameters();
        Camera.Size best = null;
        List<Camera.Size> sizes = params.getSupportedPreviewSizes();
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                if (best == null || Math.abs(size.width - screen.y) < Math.abs(best.width - screen.y)) {
                    best = size;
                }
            }
        }
        if (best != null) {
            params.setPreviewSize(best.width, best.height);
            camera.setParameters(params);
            preview = new Point(best.width, best.height);
        } else {
            Camera.Size size = params.getPreviewSize();
            preview = new Point(size.width, size.height);
        }
        LogUI.i("qr camera preview " + preview.x + "x" + preview.y + ", view width " + width);
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            previewing = false;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /** Sends the next preview frame to handler as message what (obj: bytes, arg1/arg2: size). */
    public synchronized void requestPreviewFrame(final Handler handler, final int what) {
        if (camera == null || !previewing || handler == null) {
            return;
        }
        camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera cam) {
                handler.obtainMessage(what, preview.x, preview.y, data).sendToTarget();
            }
        });
    }

    /** The scan frame on screen: a centred square of 5/8 of the screen width. */
    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            int side = screen.x * 5 / 8;
            int left = (screen.x - side) / 2;
            int top = (screen.y - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    /**
     * The part of a rotated (portrait) frame under the scan frame; the whole frame when the
     * preview size is not known yet.
     */
    public YuvLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect frame = getFramingRect();
        Rect rect = new Rect(frame.left * width / screen.x, frame.top * height / screen.y,
                frame.right * width / screen.x, frame.bottom * height / screen.y);
        if (rect.width() <= 0 || rect.height() <= 0 || rect.right > width || rect.bottom > height) {
            return new YuvLuminanceSource(data, width, height, 0, 0, width, height);
        }
        return new YuvLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height());
    }
}
