// Stand-in for the native data-conference engine SDK (libconf): only the members the app code uses.
package com.huawei.meeting;

public interface LogCallback
{
    void logInfo(String module, String msg);

    void logError(String module, String msg);
}
