// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl;

public class ConfctrlSetTempuserFlag
{
    private int param;
    public ConfctrlSetTempuserFlag(int arg0) { this.param = arg0; }
}
