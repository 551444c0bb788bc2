// Stand-in for the RongCloud-renamed WebRTC Java API (cn.rongcloud.rtc.core); the native media engine behind it is absent.
package cn.rongcloud.rtc.core;

/** Receives captured frames for sending; without the native encoder the frames are dropped. */
public class SenderVideoCapture extends CameraVideoCapturer {
    public SenderVideoCapture() {
        super("sender", false);
    }

    public void onByteBufferFrameCaptured(byte[] data, int width, int height, int rotation) {
    }

    public void onTextureFrameCaptured(int width, int height, int oesTextureId, float[] transformMatrix,
                                       int rotation, long timestamp) {
    }
}
