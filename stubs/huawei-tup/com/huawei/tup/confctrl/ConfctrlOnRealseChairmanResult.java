// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl;

public class ConfctrlOnRealseChairmanResult
{
    public Param param;

    public static class Param
    {
        public int handle;
        public String ret;
    }
    private String description;
    public String getDescription() { return description; }
}
