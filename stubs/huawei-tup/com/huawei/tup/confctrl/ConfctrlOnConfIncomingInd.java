// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl;

public class ConfctrlOnConfIncomingInd
{
    public Param param;

    public static class Param
    {
        public int call_id;
        public Conf_incoming_ind conf_incoming_ind;
        public int handle;

        public static class Conf_incoming_ind
        {
            public String confId;
            public String getConfId() { return confId; }
            public String groupUri;
            public String getGroupUri() { return groupUri; }
            public String mediaType;
            public String getMediaType() { return mediaType; }
            public String number;
            public String getNumber() { return number; }
            public String subject;
            public String getSubject() { return subject; }
        }
    }
}
