// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl.sdk;

public class TupConfBookVcOnPremiseConfInfo
{
    private String confName;
    public String getConfName() { return confName; }
    private String pwdLen;
    public String getPwdLen() { return pwdLen; }
    private String sitecallType;
    public String getSitecallType() { return sitecallType; }
    private String sitenumber;
    public String getSitenumber() { return sitenumber; }
}
