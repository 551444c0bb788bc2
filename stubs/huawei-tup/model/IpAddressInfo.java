// Stand-in for the TUP call service data class filled from its XML events: only the members the app code uses.
package model;

public class IpAddressInfo
{
    private String ipAddress;
    private app.call.IpVersion ipType;
    private app.call.TupBoolean kickOff;
    private int kickOffCode;

    public void setIpAddress(String ipAddress) { this.ipAddress = ipAddress; }
    public void setIpType(app.call.IpVersion ipType) { this.ipType = ipType; }
    public void setKickOff(app.call.TupBoolean kickOff) { this.kickOff = kickOff; }
    public void setKickOffCode(int kickOffCode) { this.kickOffCode = kickOffCode; }
}
