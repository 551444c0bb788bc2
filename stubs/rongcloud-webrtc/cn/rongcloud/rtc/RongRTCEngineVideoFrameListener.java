// Stand-in for the RongCloud RTC SDK (absent): only the members the engine code calls.
package cn.rongcloud.rtc;

/** Receives local video frames before they are sent. */
public interface RongRTCEngineVideoFrameListener {
}
