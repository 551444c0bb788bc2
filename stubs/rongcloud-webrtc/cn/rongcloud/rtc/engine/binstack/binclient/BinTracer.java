// Stand-in for the RongCloud RTC SDK signalling layer (absent): transactions matched by sequence number.
package cn.rongcloud.rtc.engine.binstack.binclient;

/** Receives traces of the signalling traffic. */
public interface BinTracer {
    void trace(String message);
}
