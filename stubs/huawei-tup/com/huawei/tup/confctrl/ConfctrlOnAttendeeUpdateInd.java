// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl;

/**
 * Payload for an attendee update: param carries an update code, a handle and attendee data whose
 * getters return their public fields as stored. getName() returns the String name, while the int
 * field getName is read through getGetName(); number and getNumber pair up the same way.
 */
public class ConfctrlOnAttendeeUpdateInd
{
    public Param param;

    public static class Param
    {
        public Attendee_data attendee_data;
        public int attendee_update;
        public int handle;

        public static class Attendee_data
        {
            public int autobroad;
            public int getAutobroad() { return autobroad; }
            public String autobroadSeq;
            public String getAutobroadSeq() { return autobroadSeq; }
            public int autoview;
            public int getAutoview() { return autoview; }
            public String autoviewSeq;
            public String getAutoviewSeq() { return autoviewSeq; }
            public int chair;
            public int getChair() { return chair; }
            public int getName;
            public int getGetName() { return getName; }
            public int getNumber;
            public int getGetNumber() { return getNumber; }
            public int hasRefresh;
            public int getHasRefresh() { return hasRefresh; }
            public int isPstn;
            public int getIsPstn() { return isPstn; }
            public int isUsed;
            public int getIsUsed() { return isUsed; }
            public String joinConf;
            public String getJoinConf() { return joinConf; }
            public String localMute;
            public String getLocalMute() { return localMute; }
            public String m;
            public String getM() { return m; }
            public int mute;
            public int getMute() { return mute; }
            public String name;
            public String getName() { return name; }
            public String number;
            public String getNumber() { return number; }
            public int reqtalk;
            public int getReqtalk() { return reqtalk; }
            public String screenNum;
            public String getScreenNum() { return screenNum; }
            public int silent;
            public int getSilent() { return silent; }
            public String siteNum;
            public String getSiteNum() { return siteNum; }
            public String t;
            public String getT() { return t; }
            public int tpmAin;
            public int getTpmAin() { return tpmAin; }
            public String type;
            public String getType() { return type; }
            public String unjoinReason;
            public String getUnjoinReason() { return unjoinReason; }
        }
    }
}
