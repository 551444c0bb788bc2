// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl.sdk;

public class TupConfAccessInfo
{
    private String callId;
    public String getCallId() { return callId; }
    private String callProtocolType;
    public String getCallProtocolType() { return callProtocolType; }
    private String confId;
    public String getConfId() { return confId; }
    private String localName;
    public String getLocalName() { return localName; }
    private String passcode;
    public String getPasscode() { return passcode; }
}
