/*
 * Sends each Logger record to logcat when its level passes the tag's threshold, and hands the full
 * record text to LoggerBase's writeLogFile whatever that check gives. Levels are mapped onto
 * android.util.Log priorities.
 */
package com.huawei.ecs.mtk.log;

import android.util.Log;

/**
 * Logger implementation that prints records to logcat and appends them to the log file set on
 * the logger.
 */
public class AndroidLogger extends LoggerBase
{
    public AndroidLogger()
    {
        super();
    }

    @Override
    public void write(Logger log)
    {
        String tag = log.tag_;
        LogLevel level = log.level_;
        if (isLoggable(tag, level))
        {
            // Logcat gets only the body, while the file gets the complete toString text.
            Log.println(priority(level), tag, log.body());
        }
        writeLogFile(tag, level, log.toString());
    }

    @Override
    public boolean isLoggable(String tag, LogLevel level)
    {
        // A null level is never printed; otherwise a record passes when its level value is at
        // least the tag's configured level.
        return level != null && level.value() >= getLogLevel(tag).value();
    }

    @Override
    public String getPid()
    {
        return String.valueOf(android.os.Process.myPid());
    }

    private static int priority(LogLevel level)
    {
        switch (level)
        {
            case VERBOSE:
                return Log.VERBOSE;
            case DEBUG:
                return Log.DEBUG;
            case WARN:
                return Log.WARN;
            case ERROR:
                return Log.ERROR;
            case ASSERT:
                return Log.ASSERT;
            default:
                // INFO, and any level not listed above, map to Log.INFO.
                return Log.INFO;
        }
    }
}
