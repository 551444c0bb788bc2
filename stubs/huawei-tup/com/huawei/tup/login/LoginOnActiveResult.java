// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.login;

public class LoginOnActiveResult
{
    public Param param;

    public static class Param
    {
        public Active_result_info active_result_info;

        public static class Active_result_info
        {
            public int activeResult;
            public int getActiveResult() { return activeResult; }
        }
    }
    private String description;
    public String getDescription() { return description; }
}
