// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl;

public class ConfctrlOnGetVmrListResult
{
    public Param param;

    public static class Param
    {
        public String ret;
        public ConfctrlVMRList vmr_list;
    }
    private String description;
    public String getDescription() { return description; }
}
