// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl;

public class ConfctrlSetServerParams
{
    private ConfctrlServerPara param;
    public ConfctrlSetServerParams(ConfctrlServerPara arg0) { this.param = arg0; }
}
