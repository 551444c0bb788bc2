// Stand-in for the native data-conference engine SDK (libconf): only the members the app code uses.
package com.huawei.meeting;

public class ConfMediaMessage extends BaseInfo
{
    private int flags;

    public void setFlags(int flags) { this.flags = flags; }
}
