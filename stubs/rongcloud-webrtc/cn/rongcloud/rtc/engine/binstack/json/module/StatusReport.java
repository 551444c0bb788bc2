// Stand-in for the RongCloud RTC SDK (absent): only the members the engine code calls.
package cn.rongcloud.rtc.engine.binstack.json.module;

import java.util.HashMap;

/** One statistics snapshot of the connection. */
public class StatusReport {
    public long bitRateSend;

    public long bitRateRcv;

    public long rtt;

    public StatusBean statusAudioSend;

    public HashMap<String, StatusBean> statusVideoSends = new HashMap<String, StatusBean>();

    public HashMap<String, StatusBean> statusVideoRcvs = new HashMap<String, StatusBean>();

    public HashMap<String, StatusBean> statusAudioRcvs = new HashMap<String, StatusBean>();
}
