// Stand-in for the TUP call service data class filled from its XML events: only the members the app code uses.
package model;

public class AttendeeInfo
{
    private int attendeeId;
    private String fullNumber;
    private String linkDesktop;
    private String linkIpPhone;
    private String name;
    private String number;
    private int right;
    private app.call.ConfRole role;
    private int share;
    private app.call.ConfAttendeeState state;

    public void setAttendeeId(int attendeeId) { this.attendeeId = attendeeId; }
    public void setFullNumber(String fullNumber) { this.fullNumber = fullNumber; }
    public void setLinkDesktop(String linkDesktop) { this.linkDesktop = linkDesktop; }
    public void setLinkIpPhone(String linkIpPhone) { this.linkIpPhone = linkIpPhone; }
    public void setName(String name) { this.name = name; }
    public void setNumber(String number) { this.number = number; }
    public void setRight(int right) { this.right = right; }
    public void setRole(app.call.ConfRole role) { this.role = role; }
    public void setShare(int share) { this.share = share; }
    public void setState(app.call.ConfAttendeeState state) { this.state = state; }
}
