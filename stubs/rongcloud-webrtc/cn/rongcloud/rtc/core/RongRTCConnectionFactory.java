// Stand-in for the RongCloud-renamed WebRTC Java API (cn.rongcloud.rtc.core); the native media engine behind it is absent.
package cn.rongcloud.rtc.core;

import android.content.Context;

/**
 * Makes connections, sources and tracks. The objects carry their ids and state; nothing is
 * captured, encoded or sent.
 */
public class RongRTCConnectionFactory {
    public static class Options {
        public int networkIgnoreMask;

        public boolean disableEncryption;

        public boolean disableNetworkMonitor;
    }

    private final Options options;

    public RongRTCConnectionFactory() {
        this(new Options());
    }

    public RongRTCConnectionFactory(Options options) {
        this.options = options;
    }

    /** False: the native globals cannot be initialised without the engine. */
    public static boolean initializeAndroidGlobals(Context context, boolean initializeAudio, boolean initializeVideo,
                                                   boolean videoHwAcceleration) {
        return false;
    }

    public static void initializeFieldTrials(String fieldTrials) {
    }

    public RongRTCConnection createRongRTCConnection(RongRTCConnection.RTCConfiguration config,
                                                     MediaConstraints constraints, RongRTCConnection.Observer observer) {
        return new RongRTCConnection();
    }

    public MediaStream createLocalMediaStream(String label) {
        return new MediaStream(label);
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        return new AudioSource();
    }

    public AudioTrack createAudioTrack(String id, AudioSource source) {
        return new AudioTrack(id);
    }

    public VideoSource createVideoSource(CameraVideoCapturer capturer) {
        return new VideoSource();
    }

    public VideoSource createVideoSource(ManualVideoCapture capturer) {
        return new VideoSource();
    }

    public VideoTrack createVideoTrack(String id, VideoSource source) {
        return new VideoTrack(id);
    }

    public void setVideoHwAccelerationOptions(Object localEglContext, Object remoteEglContext) {
    }

    public void setDefaultAgcConfig(int config) {
    }

    public void setExternalEncrypt(boolean enabled) {
    }

    /** -1: recording needs the native audio engine. */
    public int startAudioRecording(String path) {
        return -1;
    }

    public int stopAudioRecording() {
        return -1;
    }

    public void dispose() {
    }
}
