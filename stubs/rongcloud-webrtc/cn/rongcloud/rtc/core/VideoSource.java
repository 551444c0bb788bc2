// Stand-in for the RongCloud-renamed WebRTC Java API (cn.rongcloud.rtc.core); the native media engine behind it is absent.
package cn.rongcloud.rtc.core;

public class VideoSource {
    public void adaptOutputFormat(int width, int height, int fps) {
    }

    public void dispose() {
    }
}
