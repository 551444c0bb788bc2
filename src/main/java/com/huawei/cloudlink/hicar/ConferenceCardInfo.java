/*
 * Mutable description of a pre-meeting card, made with create() and filled through chained setters
 * that return this. joinEnabled defaults to false. HiCarCardManager reads it to decide whether the
 * card gets a join button, and uses confId as the card's tag.
 */
package com.huawei.cloudlink.hicar;

/**
 * 会议卡片信息
 */
public class ConferenceCardInfo {
    private String title;
    private String description;
    private String confId;
    private boolean joinEnabled;

    public static ConferenceCardInfo create() {
        return new ConferenceCardInfo();
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getConfId() {
        return confId;
    }

    public boolean isJoinEnabled() {
        return joinEnabled;
    }

    public ConferenceCardInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public ConferenceCardInfo setDescription(String description) {
        this.description = description;
        return this;
    }

    public ConferenceCardInfo setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    public ConferenceCardInfo setJoinEnabled(boolean joinEnabled) {
        this.joinEnabled = joinEnabled;
        return this;
    }
}
