// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl;

import java.util.List;

public class ConfctrlCreateConfInfo
{
    public ConfctrlCreateConfInfo() {  }
    private String assistantMediaParams_;
    public void setAssistantMediaParams(String arg0) { this.assistantMediaParams_ = arg0; }
    private List<ConfctrlAttendee> attendee_;
    public void setAttendee(List<ConfctrlAttendee> arg0) { this.attendee_ = arg0; }
    private String confEncryptMode_;
    public void setConfEncryptMode(String arg0) { this.confEncryptMode_ = arg0; }
    private int confFilter_;
    public void setConfFilter(int arg0) { this.confFilter_ = arg0; }
    private String enterPrompt_;
    public void setEnterPrompt(String arg0) { this.enterPrompt_ = arg0; }
    private String groupUri_;
    public void setGroupUri(String arg0) { this.groupUri_ = arg0; }
    private String language_;
    public void setLanguage(String arg0) { this.language_ = arg0; }
    private String leavePrompt_;
    public void setLeavePrompt(String arg0) { this.leavePrompt_ = arg0; }
    private String mediaType_;
    public void setMediaType(String arg0) { this.mediaType_ = arg0; }
    private int multiStreamFlag_;
    public void setMultiStreamFlag(int arg0) { this.multiStreamFlag_ = arg0; }
    private String numOfAttendee_;
    public void setNumOfAttendee(String arg0) { this.numOfAttendee_ = arg0; }
    private int recordFlag_;
    public void setRecordFlag(int arg0) { this.recordFlag_ = arg0; }
    private String subject_;
    public void setSubject(String arg0) { this.subject_ = arg0; }
    private String userType_;
    public void setUserType(String arg0) { this.userType_ = arg0; }
    private String welcomeVoiceEnable_;
    public void setWelcomeVoiceEnable(String arg0) { this.welcomeVoiceEnable_ = arg0; }
}
