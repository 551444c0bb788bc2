// Stand-in for the RongCloud-renamed WebRTC Java API (cn.rongcloud.rtc.core); the native media engine behind it is absent.
package cn.rongcloud.rtc.core;

/** A capturer fed by the app with frames instead of a camera. */
public class ManualVideoCapture {
    private boolean capturing;

    public void startCapture(int width, int height, int framerate) {
        capturing = true;
    }

    public void stopCapture() {
        capturing = false;
    }

    public boolean isCapturing() {
        return capturing;
    }
}
