// Stand-in for the RongCloud-renamed WebRTC Java API (cn.rongcloud.rtc.core); the native media engine behind it is absent.
package cn.rongcloud.rtc.core;

public final class MediaCodecVideoEncoder {
    private MediaCodecVideoEncoder() {
    }

    /** Whether the device has a hardware H.264 encoder. */
    public static boolean isH264HwSupported() {
        for (int i = 0; i < android.media.MediaCodecList.getCodecCount(); i++) {
            android.media.MediaCodecInfo info = android.media.MediaCodecList.getCodecInfoAt(i);
            if (!info.isEncoder() || info.getName().startsWith("OMX.google.")) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if ("video/avc".equalsIgnoreCase(type)) {
                    return true;
                }
            }
        }
        return false;
    }
}
