// Stand-in for the RongCloud RTC SDK (absent): only the members the engine code calls.
package cn.rongcloud.rtc.engine.binstack.json.module;

/** The level of one received audio track and whose it is. */
public class StatusRecvAudio {
    public String googTrackId;

    public String userID;

    public String audioOutputLevel;
}
