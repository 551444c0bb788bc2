// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.login;

public class LoginOnFirewallDetectResult
{
    public Param param;

    public static class Param
    {
        public int fire_wall_mode;
        public int result;
    }
    private String description;
    public String getDescription() { return description; }
}
