// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl;

public class ConfctrlOnConfConnectedInd
{
    public Param param;

    public static class Param
    {
        public int call_id;
        public Connect_info connect_info;
        public int handle;

        public static class Connect_info
        {
            public String isSvcConf;
            public String getIsSvcConf() { return isSvcConf; }
            public String mediaType;
            public String getMediaType() { return mediaType; }
            public String svcLable;
            public String getSvcLable() { return svcLable; }
            public String svcLableCount;
            public String getSvcLableCount() { return svcLableCount; }
        }
    }
}
