/*
 * Holds the elapsed time text, conference id and mute flag for an in-meeting card; setters return
 * the same object so showInMeetingCard builds it in one chain before passing it to
 * showSpeakerCard.
 */
package com.huawei.cloudlink.hicar;

public class InMeetingCardModel {

    private String elapsedTime;
    private String confId;
    private boolean muted;

    public static InMeetingCardModel newInstance() {
        return new InMeetingCardModel();
    }

    public String getElapsedTime() {
        return elapsedTime;
    }

    public String getConfId() {
        return confId;
    }

    public boolean isMuted() {
        return muted;
    }

    public InMeetingCardModel setElapsedTime(String elapsedTime) {
        this.elapsedTime = elapsedTime;
        return this;
    }

    public InMeetingCardModel setConfId(String confId) {
        this.confId = confId;
        return this;
    }


    public InMeetingCardModel setMuted(boolean muted) {
        this.muted = muted;
        return this;
    }
}
