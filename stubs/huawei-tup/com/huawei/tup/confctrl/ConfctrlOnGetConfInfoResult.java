// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl;

import java.util.List;

public class ConfctrlOnGetConfInfoResult
{
    public Param param;

    public static class Param
    {
        public Get_conf_info_result get_conf_info_result;
        public String result;

        public static class Get_conf_info_result
        {
            public List<ConfctrlAttendee> attendee;
            public List<ConfctrlAttendee> getAttendee() { return attendee; }
            public ConfctrlConfListInfo confListInfo;
            public ConfctrlConfListInfo getConfListInfo() { return confListInfo; }
        }
    }
    private String description;
    public String getDescription() { return description; }
}
