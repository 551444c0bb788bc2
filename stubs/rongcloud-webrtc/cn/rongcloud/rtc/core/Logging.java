// Stand-in for the RongCloud-renamed WebRTC Java API (cn.rongcloud.rtc.core); the native media engine behind it is absent.
package cn.rongcloud.rtc.core;

public final class Logging {
    private Logging() {
    }

    public enum TraceLevel {
        TRACE_NONE, TRACE_DEFAULT, TRACE_ALL
    }

    public enum Severity {
        LS_SENSITIVE, LS_VERBOSE, LS_INFO, LS_WARNING, LS_ERROR
    }

    public static void enableTracing(String path, java.util.EnumSet<TraceLevel> levels) {
    }
}
