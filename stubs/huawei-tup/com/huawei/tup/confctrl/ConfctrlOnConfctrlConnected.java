// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl;

public class ConfctrlOnConfctrlConnected
{
    public Param param;

    public static class Param
    {
        public Attendee_vc attendee_vc;
        public int conf_handle;

        public static class Attendee_vc
        {
            public int mcuNum;
            public int getMcuNum() { return mcuNum; }
            public int terminalNum;
            public int getTerminalNum() { return terminalNum; }
        }
    }
}
