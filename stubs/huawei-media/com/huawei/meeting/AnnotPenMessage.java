// Stand-in for the native data-conference engine SDK (libconf): only the members the app code uses.
package com.huawei.meeting;

public class AnnotPenMessage extends BaseInfo
{
    private int param;

    public void setParam(int param) { this.param = param; }
}
