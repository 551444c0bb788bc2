// Stand-in for the native data-conference engine SDK (libconf): only the members the app code uses.
package com.huawei.meeting;

public interface ConfCallback
{
    void onNotify(int msgId, int param1, long param2, String content, byte[] data);
}
