// Stand-in for the RongCloud-renamed WebRTC Java API (cn.rongcloud.rtc.core); the native media engine behind it is absent.
package cn.rongcloud.rtc.core;

import android.hardware.Camera;

import java.util.ArrayList;
import java.util.List;

/** Lists the device cameras through the android.hardware.Camera API. */
public class Camera1Enumerator implements CameraEnumerator {
    private final boolean captureToTexture;

    public Camera1Enumerator(boolean captureToTexture) {
        this.captureToTexture = captureToTexture;
    }

    @Override
    public String[] getDeviceNames() {
        String[] names = new String[Camera.getNumberOfCameras()];
        for (int i = 0; i < names.length; i++) {
            names[i] = "Camera " + i;
        }
        return names;
    }

    private static int index(String deviceName) {
        return Integer.parseInt(deviceName.substring(deviceName.lastIndexOf(' ') + 1));
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(index(deviceName), info);
        return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    @Override
    public List<CameraEnumerationAndroid.CaptureFormat> getSupportedFormats(String deviceName) {
        // Always empty in this stub, unlike WebRTC's Camera1Enumerator, which lists the sizes and
        // frame rates the camera reports.
        return new ArrayList<CameraEnumerationAndroid.CaptureFormat>();
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, Object eventsHandler) {
        return new CameraVideoCapturer(deviceName, isFrontFacing(deviceName));
    }
}
