// Stand-in for the TUP call service data class filled from its XML events: only the members the app code uses.
package model;

public class MsgStatus
{
    private int msgType;
    private int newEmgMsgNum;
    private int newMsgNum;
    private int oldEmgMsgNum;
    private int oldMsgNum;
    private String subscriber;

    public void setMsgType(int msgType) { this.msgType = msgType; }
    public void setNewEmgMsgNum(int newEmgMsgNum) { this.newEmgMsgNum = newEmgMsgNum; }
    public void setNewMsgNum(int newMsgNum) { this.newMsgNum = newMsgNum; }
    public void setOldEmgMsgNum(int oldEmgMsgNum) { this.oldEmgMsgNum = oldEmgMsgNum; }
    public void setOldMsgNum(int oldMsgNum) { this.oldMsgNum = oldMsgNum; }
    public void setSubscriber(String subscriber) { this.subscriber = subscriber; }
}
