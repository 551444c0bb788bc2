// Stand-in for the RongCloud-renamed WebRTC Java API (cn.rongcloud.rtc.core); the native media engine behind it is absent.
package cn.rongcloud.rtc.core;

public final class CameraEnumerationAndroid {
    private CameraEnumerationAndroid() {
    }

    public static class CaptureFormat {
        public final int width;

        public final int height;

        public final int framerate;

        public CaptureFormat(int width, int height, int framerate) {
            this.width = width;
            this.height = height;
            this.framerate = framerate;
        }
    }
}
