// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl;

import java.util.List;

public class ConfctrlOnAttendeeListUpdateInd
{
    public Param param;

    public static class Param
    {
        public Conf_status conf_status;
        public int handle;

        public static class Conf_status
        {
            public List<ConfctrlParticipant> participants;
            public List<ConfctrlParticipant> getParticipants() { return participants; }
            public int updateType;
            public int getUpdateType() { return updateType; }
        }
    }
}
