// Stand-in for the RongCloud RTC SDK (absent): only the members the engine code calls.
package cn.rongcloud.rtc.engine.binstack.json.module;

/** A host the server asks the client to probe, with the probe settings. */
public class SnifferNotifyModule {
    public String IP;

    public String Port;

    public String Interval;

    public String Count;

    public String PayloadSize;
}
