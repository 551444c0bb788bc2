// Stand-in for the TUP call service data class filled from its XML events: only the members the app code uses.
package model;

public class ConfSpeakers
{
    private int confId;
    private String firstSpeaker;
    private String secondSpeaker;

    public void setConfId(int confId) { this.confId = confId; }
    public void setFirstSpeaker(String firstSpeaker) { this.firstSpeaker = firstSpeaker; }
    public void setSecondSpeaker(String secondSpeaker) { this.secondSpeaker = secondSpeaker; }
}
