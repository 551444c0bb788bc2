// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl.sdk;

import java.util.List;

public class TupConfCreateInstantConfInfo
{
    private String assistantMediaParams;
    public String getAssistantMediaParams() { return assistantMediaParams; }
    private String attendeeNum;
    public String getAttendeeNum() { return attendeeNum; }
    private List<TupConfECAttendeeInfo> attendees;
    public List<TupConfECAttendeeInfo> getAttendees() { return attendees; }
    private String encryptMode;
    public String getEncryptMode() { return encryptMode; }
    private String enterPrompt;
    public String getEnterPrompt() { return enterPrompt; }
    private String groupUri;
    public String getGroupUri() { return groupUri; }
    private String language;
    public String getLanguage() { return language; }
    private String leavePrompt;
    public String getLeavePrompt() { return leavePrompt; }
    private String mediaType;
    public String getMediaType() { return mediaType; }
    private String subject;
    public String getSubject() { return subject; }
    private String userType;
    public String getUserType() { return userType; }
    private String welcomePrompt;
    public String getWelcomePrompt() { return welcomePrompt; }
    private boolean filter;
    public boolean isFilter() { return filter; }
    private boolean multiStream;
    public boolean isMultiStream() { return multiStream; }
    private boolean record;
    public boolean isRecord() { return record; }
}
