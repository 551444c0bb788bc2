// Stand-in for the RongCloud-renamed WebRTC Java API (cn.rongcloud.rtc.core); the native media engine behind it is absent.
package cn.rongcloud.rtc.core;

/** Captures from one camera; without the native engine the frames go nowhere. */
public class CameraVideoCapturer {
    public interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);

        void onCameraSwitchError(String errorDescription);
    }

    private final String deviceName;

    private boolean front;

    public CameraVideoCapturer(String deviceName, boolean front) {
        this.deviceName = deviceName;
        this.front = front;
    }

    public void startCapture(int width, int height, int framerate) {
    }

    public void stopCapture() throws InterruptedException {
    }

    public void setManualCaptureDataObserver(ManualVideoCapture observer) {
    }

    public void switchCamera(CameraSwitchHandler handler) {
        if (android.hardware.Camera.getNumberOfCameras() < 2) {
            if (handler != null) {
                handler.onCameraSwitchError("No camera to switch to: " + deviceName);
            }
            return;
        }
        front = !front;
        if (handler != null) {
            handler.onCameraSwitchDone(front);
        }
    }
}
