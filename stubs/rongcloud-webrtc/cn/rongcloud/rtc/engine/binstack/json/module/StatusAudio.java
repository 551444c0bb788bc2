// Stand-in for the RongCloud RTC SDK (absent): only the members the engine code calls.
package cn.rongcloud.rtc.engine.binstack.json.module;

/** The local microphone level. */
public class StatusAudio {
    public String audioInputLevel;
}
