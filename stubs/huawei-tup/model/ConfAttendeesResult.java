// Stand-in for the TUP call service data class filled from its XML events: only the members the app code uses.
package model;

import java.util.List;

public class ConfAttendeesResult
{
    private List<String> attendees;
    private int confId;
    private int result;

    public void setAttendees(List<String> attendees) { this.attendees = attendees; }
    public void setConfId(int confId) { this.confId = confId; }
    public void setResult(int result) { this.result = result; }
}
