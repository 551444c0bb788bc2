// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl;

/**
 * Payload for a conference-parameters result: param carries a result string and a set of string
 * parameters, each getter returning its public field as stored; it has no handle or description
 * field.
 */
public class ConfctrlOnConfParamsResult
{
    public Param param;

    public static class Param
    {
        public Conf_params conf_params;
        public String result;

        public static class Conf_params
        {
            public String accessCode;
            public String getAccessCode() { return accessCode; }
            public String cmAddress;
            public String getCmAddress() { return cmAddress; }
            public String confId;
            public String getConfId() { return confId; }
            public String confName;
            public String getConfName() { return confName; }
            public String cryptKey;
            public String getCryptKey() { return cryptKey; }
            public String hostKey;
            public String getHostKey() { return hostKey; }
            public String m;
            public String getM() { return m; }
            public String partSecureConfNum;
            public String getPartSecureConfNum() { return partSecureConfNum; }
            public String participantId;
            public String getParticipantId() { return participantId; }
            public String pinCode;
            public String getPinCode() { return pinCode; }
            public String sbcServerAddress;
            public String getSbcServerAddress() { return sbcServerAddress; }
            public String serverIp;
            public String getServerIp() { return serverIp; }
            public String siteId;
            public String getSiteId() { return siteId; }
            public String siteUrl;
            public String getSiteUrl() { return siteUrl; }
            public String stgServerAddress;
            public String getStgServerAddress() { return stgServerAddress; }
            public String t;
            public String getT() { return t; }
            public String userId;
            public String getUserId() { return userId; }
            public String userName;
            public String getUserName() { return userName; }
            public String userRole;
            public String getUserRole() { return userRole; }
            public String userUri;
            public String getUserUri() { return userUri; }
        }
    }
}
