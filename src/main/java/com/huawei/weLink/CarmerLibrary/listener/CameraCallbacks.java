package com.huawei.weLink.CarmerLibrary.listener;

import android.graphics.Bitmap;

/**
 * Results of the camera view.
 */
public final class CameraCallbacks {
    private CameraCallbacks() {
    }

    public interface CameraListener {
        void onCaptureSuccess(Bitmap bitmap);

        /** A recorded video and its first frame. */
        void onRecordSuccess(String videoPath, Bitmap firstFrame);
    }
}
