// Stand-in for the native data-conference engine SDK (libconf): only the members the app code uses.
package com.huawei.meeting;

public class AsImageMessage extends BaseInfo
{
    private String logType;
    private byte[] logContent = new byte[0];

    public String getLogType() { return logType; }
    public byte[] getLogContent() { return logContent; }
}
