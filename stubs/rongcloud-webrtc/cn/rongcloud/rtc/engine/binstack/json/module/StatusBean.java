// Stand-in for the RongCloud RTC SDK (absent): only the members the engine code calls.
package cn.rongcloud.rtc.engine.binstack.json.module;

/** Statistics of one media track in one report. */
public class StatusBean {
    public String id;

    public boolean isSend;

    public String mediaType;

    public String codecName;

    public long frameWidth;

    public long frameHeight;

    public long frameRate;

    public long packets;

    public long packetsLost;

    public long packetLostRate;

    public long totalBitRate;

    public long bitRate;

    public long rtt;
}
