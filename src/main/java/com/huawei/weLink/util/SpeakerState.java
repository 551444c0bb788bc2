/*
 * A process-wide singleton that holds the current conference's display state: meeting and
 * conference ids, the active speaker numbers, flags for speaking, video and screen sharing, and
 * the broadcast and selection fields. updateSpeakers rebuilds the speaker list from a JSON payload
 * and then notifies listeners with event 100045. getSpeakers and updateSpeakers synchronize on the
 * instance; state is volatile, and the other fields are plain reads and writes.
 */
package com.huawei.weLink.util;

import com.huawei.ecs.mtk.log.LogUI;
import com.huawei.weLink.AppContext;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpeakerState {

    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a partly built object.
     */
    private static volatile SpeakerState instance;

    private volatile int state = 0;

    private String meetingId;

    private String conferenceId;

    /**
     * getSpeakers returns this live list rather than a copy, so callers see later changes made by
     * updateSpeakers.
     */
    private List<String> speakerNumbers = new ArrayList<>();

    private boolean speakingEnabled = false;

    private boolean videoEnabled = false;

    private boolean screenSharing = false;

    public boolean audioMuted = false;

    public boolean cameraOn = false;

    public boolean recording = false;

    public boolean handRaised = false;

    /** Set after a broadcast was cancelled, so the next scan watches the selected party. */
    public boolean scanAfterBroadcast = false;

    /** 1 while the large video is locked on the selected party, 0 otherwise. */
    private int largeModeStatus = 0;

    private boolean broadcasted = false;

    private String broadcasterNumber = "";

    private String selectedNumber = "";

    /**
     * get speaker state instance
     *
     * @return
     */
    public static SpeakerState getInstance() {
        // The first check skips the lock once the instance exists; the second stops two threads
        // that both passed the first check from creating two objects.
        if (instance == null) {
            synchronized (SpeakerState.class) {
                if (instance == null) {
                    instance = new SpeakerState();
                }
            }
        }
        return instance;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public boolean isSpeakingEnabled() {
        return speakingEnabled;
    }

    /**
     * get speaker numbers
     *
     * @return speaker numbers
     */
    public synchronized List<String> getSpeakers() {
        return speakerNumbers;
    }

    public int getState() {
        return state;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public boolean isVideoEnabled() {
        return videoEnabled;
    }

    public boolean isScreenSharing() {
        return screenSharing;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    /**
     * updateSpeakers
     *
     * @param jsonStr
     */
    public synchronized void updateSpeakers(String jsonStr) {
        String speakerNumber;
        try {
            // The list is cleared before parsing, so an unparseable payload leaves it empty rather
            // than holding old speakers.
            speakerNumbers.clear();
            JSONObject jsonObj = new JSONObject(jsonStr);
            // Only the first element of "speaker" is kept, whatever the count says. For example,
            // {"num_of_speaker":2,"speaker":[{"number":"100"},{"number":"200"}]} gives ["100"]; a
            // count of 0 leaves the list empty.
            int nums = jsonObj.getInt("num_of_speaker");
            if (nums != 0) {
                JSONArray speakerArray = jsonObj.getJSONArray("speaker");
                JSONObject speakerObject = speakerArray.getJSONObject(0);
                speakerNumber = speakerObject.getString("number");
                speakerNumbers.add(speakerNumber);
            }
        } catch (Exception e) {
            LogUI.e("Exception: " + e.toString());
        }
        // This is outside the try block, so listeners are notified even when parsing failed, and
        // it still runs while the instance lock is held.
        AppContext.getInstance().getListenerService().notifyListeners(100045, null);
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public void setSpeakingEnabled(boolean speakingEnabled) {
        this.speakingEnabled = speakingEnabled;
    }

    public void setScreenSharing(boolean screenSharing) {
        this.screenSharing = screenSharing;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setVideoEnabled(boolean videoEnabled) {
        this.videoEnabled = videoEnabled;
    }

    public int getLargeModeStatus() {
        return largeModeStatus;
    }

    public void setLargeModeStatus(int largeModeStatus) {
        this.largeModeStatus = largeModeStatus;
    }

    public boolean isBroadcasted() {
        return broadcasted;
    }

    public String getBroadcasterNumber() {
        return broadcasterNumber;
    }

    public String getSelectedNumber() {
        return selectedNumber;
    }
}
