/*
 * Mutable holder for one conference card's fields, filled through chained setters that each return
 * this. The start time exists in two forms. setStartTime(long) fills the numeric startTime, while
 * the setStartTime(String) overload fills startTimeText, so the argument type decides which field
 * a call changes.
 */
package com.huawei.cloudlink.hicar;

/**
 * HiCar卡片信息
 */
public class ConferenceCardData {
    private String title;
    private String description;
    private String conferenceId;
    private String speakerName;
    private long startTime;

    /** Start and end as the meeting list gives them, e.g. "2020/01/02 09:30". */
    private String startTimeText;

    private String endTime;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public long getStartTime() {
        return startTime;
    }

    public ConferenceCardData setTitle(String title) {
        this.title = title;
        return this;
    }

    public ConferenceCardData setDescription(String description) {
        this.description = description;
        return this;
    }

    public ConferenceCardData setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
        return this;
    }

    public ConferenceCardData setSpeakerName(String speakerName) {
        this.speakerName = speakerName;
        return this;
    }

    public ConferenceCardData setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public String getStartTimeText() {
        return startTimeText;
    }

    /**
     * Shares its name with the long setter but writes startTimeText. A long argument such as 1000L
     * goes to the other overload instead.
     */
    public ConferenceCardData setStartTime(String startTimeText) {
        this.startTimeText = startTimeText;
        return this;
    }

    public ConferenceCardData setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }
}
