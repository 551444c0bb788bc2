// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl;

public class ConfctrlOnConfhallListInd
{
    public Param param;

    public static class Param
    {
        public Confroom_info confroom_info;
        public int handle;

        public static class Confroom_info
        {
            public String confAccessNumber;
            public String getConfAccessNumber() { return confAccessNumber; }
            public String confName;
            public String getConfName() { return confName; }
        }
    }
}
