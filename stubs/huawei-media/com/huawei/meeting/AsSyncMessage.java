// Stand-in for the native data-conference engine SDK (libconf): only the members the app code uses.
package com.huawei.meeting;

public class AsSyncMessage extends BaseInfo
{
    private int msgType;
    private int tokenType;
    private int userId;
    private int userType;

    public int getMsgType() { return msgType; }
    public int getTokenType() { return tokenType; }
    public int getUserId() { return userId; }
    public int getUserType() { return userType; }
}
