// Stand-in for the native data-conference engine SDK (libconf): only the members the app code uses.
package com.huawei.meeting;

public interface PingCallback
{
    void pingMsgNotify(int pingId, String dstAddr, int type, int link, int routeMode, int status);
}
