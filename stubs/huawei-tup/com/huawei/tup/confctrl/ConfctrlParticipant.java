// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl;

public class ConfctrlParticipant
{
    private int handState;
    public int getHandState() { return handState; }
    private int isDeaf;
    public int getIsDeaf() { return isDeaf; }
    private int isMute;
    public int getIsMute() { return isMute; }
    private String isSelf;
    public String getIsSelf() { return isSelf; }
    private String name;
    public String getName() { return name; }
    private String number;
    public String getNumber() { return number; }
    private String participantId;
    public String getParticipantId() { return participantId; }
    private int role;
    public int getRole() { return role; }
    private int state;
    public int getState() { return state; }
    private int type;
    public int getType() { return type; }
}
