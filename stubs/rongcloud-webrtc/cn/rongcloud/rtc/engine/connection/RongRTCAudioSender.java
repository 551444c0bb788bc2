// Stand-in for the RongCloud RTC SDK (absent): only the members the engine code calls.
package cn.rongcloud.rtc.engine.connection;

/** Sends app-provided PCM audio; its format is fixed at creation. */
public class RongRTCAudioSender {
    private final int sampleRate;

    private final int channels;

    public RongRTCAudioSender(int sampleRate, int channels) {
        this.sampleRate = sampleRate;
        this.channels = channels;
    }
}
