// Stand-in for the RongCloud RTC SDK (absent): only the members the engine code calls.
package cn.rongcloud.rtc.engine.binstack.util;

/** Where the SDK would also write its log file; kept for the SDK's file logger. */
public final class FileLogUtil {
    private static volatile String path;

    private FileLogUtil() {
    }

    public static void setFileLog(String logPath) {
        path = logPath;
    }
}
