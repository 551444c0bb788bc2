// Stand-in for the TUP call service data class filled from its XML events: only the members the app code uses.
package model;

public class ConfIdState
{
    private int confId;
    private app.call.TupBoolean state;

    public void setConfId(int confId) { this.confId = confId; }
    public void setState(app.call.TupBoolean state) { this.state = state; }
}
