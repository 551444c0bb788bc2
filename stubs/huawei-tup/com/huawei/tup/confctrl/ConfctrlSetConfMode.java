// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl;

public class ConfctrlSetConfMode
{
    private int param1;
    private ConfctrlConfMode param2;
    public ConfctrlSetConfMode(int arg0, ConfctrlConfMode arg1) { this.param1 = arg0; this.param2 = arg1; }
}
