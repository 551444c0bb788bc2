// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl;

public class ConfctrlBroadcastAttendee
{
    private int arg0_0;
    private int arg0_1;
    private ConfctrlAttendeeVc arg0_2;
    private int arg1_0;
    private int arg1_1;
    private String arg1_2;
    public ConfctrlBroadcastAttendee(int arg0, int arg1, ConfctrlAttendeeVc arg2) { this.arg0_0 = arg0; this.arg0_1 = arg1; this.arg0_2 = arg2; }
    public ConfctrlBroadcastAttendee(int arg0, int arg1, String arg2) { this.arg1_0 = arg0; this.arg1_1 = arg1; this.arg1_2 = arg2; }
}
