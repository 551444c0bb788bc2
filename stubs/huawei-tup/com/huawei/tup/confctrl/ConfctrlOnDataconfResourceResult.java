// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl;

public class ConfctrlOnDataconfResourceResult
{
    public Param param;

    public static class Param
    {
        public Conf_resource conf_resource;
        public String result;

        public static class Conf_resource
        {
            public String m;
            public String getM() { return m; }
            public String t;
            public String getT() { return t; }
        }
    }
}
