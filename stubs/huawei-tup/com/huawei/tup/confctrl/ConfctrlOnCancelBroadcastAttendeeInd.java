// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl;

public class ConfctrlOnCancelBroadcastAttendeeInd
{
    public Param param;

    public static class Param
    {
        public Attendee_vc attendee_vc;
        public int handle;

        public static class Attendee_vc
        {
            public String mcuNum;
            public String getMcuNum() { return mcuNum; }
            public String terminalNum;
            public String getTerminalNum() { return terminalNum; }
        }
    }
}
