// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.ctd;

public class CtdStartCall
{
    private CtdCallParam param;
    public CtdStartCall(CtdCallParam arg0) { this.param = arg0; }

    public static class Response
    {
        public Param param;
        public int result;

        public static class Param
        {
            public int call_id;
        }
    }
}
