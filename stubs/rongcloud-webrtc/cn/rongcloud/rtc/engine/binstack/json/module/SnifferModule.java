// Stand-in for the RongCloud RTC SDK (absent): only the members the engine code calls.
package cn.rongcloud.rtc.engine.binstack.json.module;

/** Result of probing one host: its address and the delay of each probe (-1: lost). */
public class SnifferModule {
    public String HostAddr;

    public float[] ArrayDelay;
}
