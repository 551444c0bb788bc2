// Stand-in for the TUP call service data class filled from its XML events: only the members the app code uses.
package model;

public class ConfDetail
{
    private String confAccessNumber;
    private String canListen;
    private String handsState;
    private String mute;
    private String speaking;
    private int confCycleType;
    private int confId;
    private int confLength;
    private int confLockState;
    private int confMedia;
    private int confMediaStatus;
    private int confStartTime;
    private int confState;
    private String confSubject;

    public void setConfAccessNumber(String confAccessNumber) { this.confAccessNumber = confAccessNumber; }
    public void setCanListen(String canListen) { this.canListen = canListen; }
    public void setHandsState(String handsState) { this.handsState = handsState; }
    public void setMute(String mute) { this.mute = mute; }
    public void setSpeaking(String speaking) { this.speaking = speaking; }
    public void setConfCycleType(int confCycleType) { this.confCycleType = confCycleType; }
    public void setConfId(int confId) { this.confId = confId; }
    public void setConfLength(int confLength) { this.confLength = confLength; }
    public void setConfLockState(int confLockState) { this.confLockState = confLockState; }
    public void setConfMedia(int confMedia) { this.confMedia = confMedia; }
    public void setConfMediaStatus(int confMediaStatus) { this.confMediaStatus = confMediaStatus; }
    public void setConfStartTime(int confStartTime) { this.confStartTime = confStartTime; }
    public void setConfState(int confState) { this.confState = confState; }
    public void setConfSubject(String confSubject) { this.confSubject = confSubject; }
}
