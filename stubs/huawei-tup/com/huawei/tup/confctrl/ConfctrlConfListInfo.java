// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl;

public class ConfctrlConfListInfo
{
    private String accessNumber;
    public String getAccessNumber() { return accessNumber; }
    private String chairmanPwd;
    public String getChairmanPwd() { return chairmanPwd; }
    private String confId;
    public String getConfId() { return confId; }
    private int confState;
    public int getConfState() { return confState; }
    private String confSubject;
    public String getConfSubject() { return confSubject; }
    private String cycleConfId;
    public String getCycleConfId() { return cycleConfId; }
    private String endTime;
    public String getEndTime() { return endTime; }
    private String generalPwd;
    public String getGeneralPwd() { return generalPwd; }
    private String mediaType;
    public String getMediaType() { return mediaType; }
    private String scheduserName;
    public String getScheduserName() { return scheduserName; }
    private String scheduserNumber;
    public String getScheduserNumber() { return scheduserNumber; }
    private String size;
    public String getSize() { return size; }
    private String startTime;
    public String getStartTime() { return startTime; }
}
