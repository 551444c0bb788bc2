// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl;

public class ConfctrlCreateConfHandle
{
    private ConfctrlMcu param1;
    private String param2;
    public ConfctrlCreateConfHandle(ConfctrlMcu arg0, String arg1) { this.param1 = arg0; this.param2 = arg1; }

    public static class Response
    {
        public Param param;
        public int result;

        public static class Param
        {
            public int conf_handle;
        }
    }
}
