// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl;

public class ConfctrlAddAttendee
{
    private ConfctrlAddAttendeeInfo param1;
    private int param2;
    private CcAddTerminalInfo param3;
    public ConfctrlAddAttendee(ConfctrlAddAttendeeInfo arg0, int arg1, CcAddTerminalInfo arg2) { this.param1 = arg0; this.param2 = arg1; this.param3 = arg2; }
}
