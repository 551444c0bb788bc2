/*
 * Keeps the sharing page's state for the whole process in one lazily created instance: meeting
 * identity and type, server names and URLs, share area size, page position, zoom and scroll,
 * annotation flags and the data conference's codec limits. Every member other than getInstance and
 * reset is a plain field read or write with no validation or notification, so all callers see each
 * other's changes through the shared instance. reset returns only the per-share values to their
 * starting state, so meeting-level settings survive from one share to the next. ShareManager reads
 * isCallEnded here and writes annotReady.
 */
package com.huawei.weLink.meeting;

import android.content.Intent;

/**
 * 共享页面相关的状态数据
 */
public final class MeetingShareState {

    /**
     * Created on the first getInstance call and never replaced, since no member sets it back to
     * null.
     */
    private static MeetingShareState instance = null;

    /**
     * Synchronized on the class, so two threads calling at once cannot both see null and build
     * separate instances.
     */
    public static synchronized MeetingShareState getInstance() {
        if (instance == null) {
            instance = new MeetingShareState();
        }

        return instance;
    }

    /**
     * Starts at 3 and keeps any value given to setShareType; reset leaves it unchanged.
     */
    private int shareType = 3;

    public int getShareType() {
        return shareType;
    }

    /**
     * None of these meeting-level values is touched by reset; each keeps its last set value until
     * its setter changes it.
     */
    private String meetingId = "";
    private int confType = -1;
    private Intent intent;
    private String serverName = "SMC";
    private boolean recording = false;
    private boolean callEnded;
    private boolean dataConfActive;
    private String mediaUrl = "";
    private boolean annotVisible = false;

    public int getConfType() {
        return confType;
    }

    private boolean shareEnabled = false;

    public Intent getIntent() {
        return intent;
    }

    /**
     * Starts at 3 and, like shareEnabled above, survives reset.
     */
    private int annotLevel = 3;

    public boolean isShareEnabled() {
        return shareEnabled;
    }

    public boolean isRecvEnabled() {
        return recvEnabled;
    }

    /**
     * Per-share values: reset sets the page, frame, zoom and scroll fields back to 0, together
     * with annotReady, shareUrl and annotLocked, while recvEnabled, shareWidth, shareHeight and
     * pendingFlag keep their values.
     */
    private int pageCount;
    private int pageIndex;
    private int frameCount;
    private String shareUrl = "";
    private int zoomX;
    private int zoomY;
    private int scrollX;
    private int scrollY;
    private int pageZoom;
    private boolean recvEnabled = false;
    private int shareWidth = 0;
    private int shareHeight = 0;
    private boolean annotReady = false;
    private boolean pendingFlag = false;
    private boolean annotLocked;

    public String getShareUrl() {
        return shareUrl;
    }

    public String getServerName() {
        return serverName;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public int getAnnotLevel() {
        return annotLevel;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public boolean isCallEnded() {
        return callEnded;
    }

    public boolean isAnnotVisible() {
        return annotVisible;
    }

    public boolean isAnnotReady() {
        return annotReady;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getShareWidth() {
        return shareWidth;
    }

    public int getShareHeight() {
        return shareHeight;
    }

    public boolean isPendingFlag() {
        return pendingFlag;
    }

    public boolean isAnnotLocked() {
        return annotLocked;
    }

    /**
     * After this call getPageCount and getPageIndex return 0 and getShareUrl returns an empty
     * string rather than null.
     */
    public void reset() {
        pageCount = 0;
        pageIndex = 0;
        frameCount = 0;
        zoomY = 0;
        zoomX = 0;
        pageZoom = 0;
        scrollY = 0;
        scrollX = 0;
        annotReady = false;
        shareUrl = "";
        annotLocked = false;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setConfType(int confType) {
        this.confType = confType;
    }

    public void setServerName(String server) {
        this.serverName = server;
    }

    public void setMediaUrl(String server) {
        this.mediaUrl = server;
    }

    /**
     * ShareManager sets this true when it accepts a whiteboard receive start and false when it
     * accepts a whiteboard stop.
     */
    public void setAnnotReady(boolean ready) {
        this.annotReady = ready;
    }

    public void setZoomX(int zoomX) {
        this.zoomX = zoomX;
    }

    public void setZoomY(int zoomY) {
        this.zoomY = zoomY;
    }

    public void setScrollX(int scrollX) {
        this.scrollX = scrollX;
    }

    public void setScrollY(int scrollY) {
        this.scrollY = scrollY;
    }

    public void setPageZoom(int pageZoom) {
        this.pageZoom = pageZoom;
    }

    public void setShareWidth(int shareWidth) {
        this.shareWidth = shareWidth;
    }

    public void setShareHeight(int shareHeight) {
        this.shareHeight = shareHeight;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public void setRecvEnabled(boolean recvEnabled) {
        this.recvEnabled = recvEnabled;
    }

    public void setAnnotLevel(int annotLevel) {
        this.annotLevel = annotLevel;
    }

    public void setDataConfActive(boolean dataConfActive) {
        this.dataConfActive = dataConfActive;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setFrameCount(int frameCount) {
        this.frameCount = frameCount;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public void setAnnotVisible(boolean annotVisible) {
        this.annotVisible = annotVisible;
    }

    public void setPendingFlag(boolean pendingFlag) {
        this.pendingFlag = pendingFlag;
    }

    public void setAnnotLocked(boolean annotLocked) {
        this.annotLocked = annotLocked;
    }

    /** Codec limits of the data conference, as the meeting's big parameter announces them. */
    private int encodeVerType;
    private int maxBitRate;
    private int maxDecodeSizeWidth;
    private int maxDecodeSizeHeight;
    private int maxDecodeFrameRate;
    private int maxEncodeSizeWidth;
    private int maxEncodeSizeHeight;
    private int maxEncodeFrameRate;
    /**
     * Starts as an empty string, not null; like the other codec limits it is kept across reset.
     */
    private String dataCodecVersion = "";
    private int firewallMode;

    public void setEncodeVerType(int encodeVerType) {
        this.encodeVerType = encodeVerType;
    }

    public void setMaxBitRate(int maxBitRate) {
        this.maxBitRate = maxBitRate;
    }

    public void setMaxDecodeSizeWidth(int maxDecodeSizeWidth) {
        this.maxDecodeSizeWidth = maxDecodeSizeWidth;
    }

    public void setMaxDecodeSizeHeight(int maxDecodeSizeHeight) {
        this.maxDecodeSizeHeight = maxDecodeSizeHeight;
    }

    public void setMaxDecodeFrameRate(int maxDecodeFrameRate) {
        this.maxDecodeFrameRate = maxDecodeFrameRate;
    }

    public void setMaxEncodeSizeWidth(int maxEncodeSizeWidth) {
        this.maxEncodeSizeWidth = maxEncodeSizeWidth;
    }

    public void setMaxEncodeSizeHeight(int maxEncodeSizeHeight) {
        this.maxEncodeSizeHeight = maxEncodeSizeHeight;
    }

    public void setMaxEncodeFrameRate(int maxEncodeFrameRate) {
        this.maxEncodeFrameRate = maxEncodeFrameRate;
    }

    public void setDataCodecVersion(String dataCodecVersion) {
        this.dataCodecVersion = dataCodecVersion;
    }

    public void setFirewallMode(int firewallMode) {
        this.firewallMode = firewallMode;
    }
}
