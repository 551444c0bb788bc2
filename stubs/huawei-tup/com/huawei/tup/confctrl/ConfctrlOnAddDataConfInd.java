// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl;

/**
 * Payload for an added data conference: param carries a call ID, a handle and conference details
 * whose getters return their public fields as stored; no code here assigns description.
 */
public class ConfctrlOnAddDataConfInd
{
    public Param param;

    public static class Param
    {
        public String callID;
        public Conf_info conf_info;
        public int handle;

        public static class Conf_info
        {
            public String confId;
            public String getConfId() { return confId; }
            public String confUri;
            public String getConfUri() { return confUri; }
            public String dataRandom;
            public String getDataRandom() { return dataRandom; }
            public String dateconfUri;
            public String getDateconfUri() { return dateconfUri; }
            public String groupUri;
            public String getGroupUri() { return groupUri; }
            public String isSvcConf;
            public String getIsSvcConf() { return isSvcConf; }
            public String mediaType;
            public String getMediaType() { return mediaType; }
            public String password;
            public String getPassword() { return password; }
            public String subject;
            public String getSubject() { return subject; }
            public String svcLable;
            public String getSvcLable() { return svcLable; }
            public String svcLableCount;
            public String getSvcLableCount() { return svcLableCount; }
        }
    }
    private String description;
    public String getDescription() { return description; }
}
