// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl;

public class ConfctrlOnRequestConfRightResult
{
    public Param param;

    public static class Param
    {
        public String dataconf_uri;
        public int handle;
        public String result;
    }
    private String description;
    public String getDescription() { return description; }
}
