// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl;

public class ConfctrlSCreateConfResult
{
    private String confId;
    public String getConfId() { return confId; }
    private int confRole;
    public int getConfRole() { return confRole; }
    private String mediaType;
    public String getMediaType() { return mediaType; }
    private String password;
    public String getPassword() { return password; }
}
