// Stand-in for the native data-conference engine SDK (libconf): only the members the app code uses.
package com.huawei.meeting;

public class ConfStatusMessage extends BaseInfo
{
    private boolean flag;
    private int value;

    public void setFlag(boolean flag) { this.flag = flag; }
    public void setValue(int value) { this.value = value; }
}
