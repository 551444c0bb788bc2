// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl;

public class ConfctrlOnLockConfResult
{
    public Param param;

    public static class Param
    {
        public int handle;
        public Lock_info lock_info;
        public String ret;

        public static class Lock_info
        {
            public int uloperatetype;
            public int getUloperatetype() { return uloperatetype; }
            public String ulreason;
            public String getUlreason() { return ulreason; }
            public int ulresult;
            public int getUlresult() { return ulresult; }
        }
    }
    private String description;
    public String getDescription() { return description; }
}
