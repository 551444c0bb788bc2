// Stand-in for the TUP call service data class filled from its XML events: only the members the app code uses.
package model;

import java.util.List;

public class AttendeeListInfo
{
    private int attendeeCount;
    private List<AttendeeInfo> attendees;
    private int confId;

    public int getAttendeeCount() { return attendeeCount; }
    public void setAttendeeCount(int attendeeCount) { this.attendeeCount = attendeeCount; }
    public void setAttendees(List<AttendeeInfo> attendees) { this.attendees = attendees; }
    public void setConfId(int confId) { this.confId = confId; }
}
