// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl.sdk;

import com.huawei.tup.confctrl.ConfctrlConfState;

import com.huawei.tup.confctrl.ConfctrlOnAttendeeListUpdateInd;

/**
 * Plain holder in this stub: each setter stores its argument in a private field without any check,
 * and with no getters nothing set here can be read back through this class.
 */
public class TupConfInfo
{
    public TupConfInfo() {  }
    private String accessNumber_;
    public void setAccessNumber(String arg0) { this.accessNumber_ = arg0; }
    private String chairmanPwd_;
    public void setChairmanPwd(String arg0) { this.chairmanPwd_ = arg0; }
    private String confID_;
    public void setConfID(String arg0) { this.confID_ = arg0; }
    private ConfctrlConfState confState_;
    public void setConfState(ConfctrlConfState arg0) { this.confState_ = arg0; }
    private ConfctrlOnAttendeeListUpdateInd.Param.Conf_status confStatusInfo_;
    public void setConfStatusInfo(ConfctrlOnAttendeeListUpdateInd.Param.Conf_status arg0) { this.confStatusInfo_ = arg0; }
    private String confUri_;
    public void setConfUri(String arg0) { this.confUri_ = arg0; }
    private String cycleConfId_;
    public void setCycleConfId(String arg0) { this.cycleConfId_ = arg0; }
    private String dataConfRandom_;
    public void setDataConfRandom(String arg0) { this.dataConfRandom_ = arg0; }
    private String dateConfUri_;
    public void setDateConfUri(String arg0) { this.dateConfUri_ = arg0; }
    private String endTime_;
    public void setEndTime(String arg0) { this.endTime_ = arg0; }
    private String groupUri_;
    public void setGroupUri(String arg0) { this.groupUri_ = arg0; }
    private String guestPwd_;
    public void setGuestPwd(String arg0) { this.guestPwd_ = arg0; }
    private String isSvcConf_;
    public void setIsSvcConf(String arg0) { this.isSvcConf_ = arg0; }
    private String mediaType_;
    public void setMediaType(String arg0) { this.mediaType_ = arg0; }
    private String password_;
    public void setPassword(String arg0) { this.password_ = arg0; }
    private String scheduserName_;
    public void setScheduserName(String arg0) { this.scheduserName_ = arg0; }
    private String scheduserNumber_;
    public void setScheduserNumber(String arg0) { this.scheduserNumber_ = arg0; }
    private String size_;
    public void setSize(String arg0) { this.size_ = arg0; }
    private String startTime_;
    public void setStartTime(String arg0) { this.startTime_ = arg0; }
    private String subject_;
    public void setSubject(String arg0) { this.subject_ = arg0; }
    private String svcLable_;
    public void setSvcLable(String arg0) { this.svcLable_ = arg0; }
    private String svcLableCount_;
    public void setSvcLableCount(String arg0) { this.svcLableCount_ = arg0; }
}
