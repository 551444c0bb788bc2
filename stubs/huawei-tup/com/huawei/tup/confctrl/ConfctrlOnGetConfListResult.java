// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl;

import java.util.List;

public class ConfctrlOnGetConfListResult
{
    public Param param;

    public static class Param
    {
        public List<ConfctrlConfListInfo> conf_list_info;
        public String result;
    }
    private String description;
    public String getDescription() { return description; }
}
