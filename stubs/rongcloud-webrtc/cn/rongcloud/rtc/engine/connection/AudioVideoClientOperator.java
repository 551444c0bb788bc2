// Stand-in for the RongCloud RTC SDK (absent): only the members the engine code calls.
package cn.rongcloud.rtc.engine.connection;

/** The calls the engine makes on the media client. */
public interface AudioVideoClientOperator {
    RongRTCConnectionClient getRongRTCConnection(String userId);

    void hangup();

    void muteAudio(boolean mute);

    void muteVideo(boolean mute);

    void switchCamera();

    void switchSpeaker(boolean isSpeaker);
}
