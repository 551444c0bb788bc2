// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.login;

public class LoginOnGetMemberCorpResult
{
    public Param param;

    public static class Param
    {
        public int result;
        public String loginMemberCorpResult;
        public String getLoginMemberCorpResult() { return loginMemberCorpResult; }
    }
    private String description;
    public String getDescription() { return description; }
}
