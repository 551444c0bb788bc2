// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.login;

public class LoginOnGetLicenseTypeResult
{
    public Param param;

    public static class Param
    {
        public int license_type;
        public int result;
    }
    private String description;
    public String getDescription() { return description; }
}
