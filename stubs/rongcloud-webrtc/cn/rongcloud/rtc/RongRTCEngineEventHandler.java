// Stand-in for the RongCloud RTC SDK (absent): only the members the engine code calls.
package cn.rongcloud.rtc;

import java.util.HashMap;

/** What the engine reports to the app about the session. */
public interface RongRTCEngineEventHandler {
    void onConnectionStateChanged(int state);

    void onLeaveComplete(boolean success);

    void onUserJoined(String userId, String userName, RongRTCEngine.UserType type, long talkType, int screenSharingStatus);

    void onUserLeft(String userId);

    void onNotifyUserVideoCreated(String userId, String userName, RongRTCEngine.UserType type, long talkType, int screenSharingStatus);

    void OnNotifyUserVideoDestroyed(String userId);

    void onStartCaptureResult(int result);

    void onAudioInputLevel(String level);

    void onAudioReceivedLevel(HashMap<String, String> levels);

    void onNetworkSentLost(int lossRate);

    void onNetworkReceiveLost(int lossRate);

    void onControlAudioVideoDevice(int code);

    void onNotifyControlAudioVideoDevice(String userId, RongRTCEngine.RongRTCDeviceType type, boolean open);

    void onNotifyCreateWhiteBoard(String userId);

    void onWhiteBoardURL(String url);

    void onNotifySharingScreen(String userId, boolean open);

    void onNotifyHeadsetState(int type, boolean plugged);
}
