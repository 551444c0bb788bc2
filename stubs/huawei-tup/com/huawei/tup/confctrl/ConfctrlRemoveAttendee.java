// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl;

public class ConfctrlRemoveAttendee
{
    private int arg0_0;
    private ConfctrlAttendeeVc arg0_1;
    private int arg1_0;
    private String arg1_1;
    public ConfctrlRemoveAttendee(int arg0, ConfctrlAttendeeVc arg1) { this.arg0_0 = arg0; this.arg0_1 = arg1; }
    public ConfctrlRemoveAttendee(int arg0, String arg1) { this.arg1_0 = arg0; this.arg1_1 = arg1; }
}
