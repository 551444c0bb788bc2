// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl;

public class ConfctrlMuteAttendee
{
    private int arg0_0;
    private int arg0_1;
    private ConfctrlAttendeeVc arg0_2;
    private String arg1_0;
    private int arg1_1;
    private int arg1_2;
    public ConfctrlMuteAttendee(int arg0, int arg1, ConfctrlAttendeeVc arg2) { this.arg0_0 = arg0; this.arg0_1 = arg1; this.arg0_2 = arg2; }
    public ConfctrlMuteAttendee(String arg0, int arg1, int arg2) { this.arg1_0 = arg0; this.arg1_1 = arg1; this.arg1_2 = arg2; }
}
