/*
 * Mutable record of one user's ID, name, talk type and screen-sharing status, with a getter and a
 * setter for each field and no validation.
 */
package cn.rongcloud.rtc.engine.binstack.util;

/**
 * 用户信息模型
 */
public class UserState {

    private String userID;
    private long talkType;
    private int screenSharingStatus;
    private String userName;

    /**
     * The constructor takes the name second and the talk type third, unlike the field order; the
     * values are stored as given, including nulls.
     */
    public UserState(String userID, String userName, long talkType, int screenSharingStatus) {
        this.userID = userID;
        this.talkType = talkType;
        this.screenSharingStatus = screenSharingStatus;
        this.userName = userName;
    }

    public int getScreenSharingStatus() {
        return screenSharingStatus;
    }

    public long getTalkType() {
        return talkType;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setScreenSharingStatus(int screenSharingStatus) {
        this.screenSharingStatus = screenSharingStatus;
    }

    public void setTalkType(long talkType) {
        this.talkType = talkType;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
