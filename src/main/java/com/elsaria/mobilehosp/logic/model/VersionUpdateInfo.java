/*
 * Data holder for an app update notice: the app name and number, the current version, a download
 * address, an IsMust marker and an update log. The fields are declared after the accessors, which
 * Java allows; each has a getter and setter, and nothing is checked.
 */
package com.elsaria.mobilehosp.logic.model;

public class VersionUpdateInfo {
    public String getAppName() {
        return AppName;
    }

    public String getAppNo() {
        return AppNo;
    }

    public Integer getCurrentVersion() {
        return CurrentVersion;
    }

    public String getDownUrl() {
        return DownUrl;
    }

    public String getIsMust() {
        return IsMust;
    }

    public String getUpdateLog() {
        return UpdateLog;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public void setAppNo(String appNo) {
        AppNo = appNo;
    }

    public void setCurrentVersion(Integer currentVersion) {
        CurrentVersion = currentVersion;
    }

    public void setDownUrl(String downUrl) {
        DownUrl = downUrl;
    }

    public void setIsMust(String isMust) {
        IsMust = isMust;
    }

    public void setUpdateLog(String updateLog) {
        UpdateLog = updateLog;
    }

    private String AppName;
    private String AppNo;
    /**
     * A boxed Integer, so it can be null; unboxing it into an int without a null check throws
     * NullPointerException.
     */
    private Integer CurrentVersion;
    private String DownUrl;
    private String IsMust;
    private String UpdateLog;
}
