// Stand-in for the RongCloud-renamed WebRTC Java API (cn.rongcloud.rtc.core); the native media engine behind it is absent.
package cn.rongcloud.rtc.core;

public class AudioSource {
    public void dispose() {
    }
}
