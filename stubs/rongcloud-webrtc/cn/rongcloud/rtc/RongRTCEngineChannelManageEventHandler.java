// Stand-in for the RongCloud RTC SDK (absent): only the members the engine code calls.
package cn.rongcloud.rtc;

/** What the engine reports to the app about meeting management (host, observers). */
public interface RongRTCEngineChannelManageEventHandler {
    void onDegradeNormalUserToObserver(int code);

    void onGetInviteURL(String url, int code);

    void onHostControlUserDevice(String userId, RongRTCEngine.RongRTCDeviceType type, int code);

    void onNormalUserRequestHostAuthority(int code);

    void onNotifyAnswerDegradeNormalUserToObserver(String userId, boolean accept);

    void onNotifyAnswerHostControlUserDevice(String userId, boolean open, RongRTCEngine.RongRTCDeviceType type, boolean accept);

    void onNotifyAnswerObserverRequestBecomeNormalUser(String userId, long status);

    void onNotifyAnswerUpgradeObserverToNormalUser(String userId, boolean accept);

    void onNotifyDegradeNormalUserToObserver(String hostId, String userId);

    void onNotifyHostControlUserDevice(String userId, String hostId, RongRTCEngine.RongRTCDeviceType type, boolean open);

    void onNotifyNormalUserRequestHostAuthority(String userId);

    void onNotifyObserverRequestBecomeNormalUser(String userId);

    void onNotifyRemoveUser(String userId);

    void onNotifyUpgradeObserverToNormalUser(String hostId, String userId);

    void onObserverRequestBecomeNormalUser(int code);

    void onRemoveUser(int code);

    void onUpgradeObserverToNormalUser(int code);
}
