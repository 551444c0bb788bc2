// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl;

public class ConfctrlInit
{
    private ConfctrlLogOneConfig param1;
    private ConfctrlInitParam param2;
    public ConfctrlInit(ConfctrlLogOneConfig arg0, ConfctrlInitParam arg1) { this.param1 = arg0; this.param2 = arg1; }
}
