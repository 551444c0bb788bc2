// Stand-in for the RongCloud-renamed WebRTC Java API (cn.rongcloud.rtc.core); the native media engine behind it is absent.
package cn.rongcloud.rtc.core;

import java.util.List;

public interface CameraEnumerator {
    String[] getDeviceNames();

    boolean isFrontFacing(String deviceName);

    List<CameraEnumerationAndroid.CaptureFormat> getSupportedFormats(String deviceName);

    CameraVideoCapturer createCapturer(String deviceName, Object eventsHandler);
}
