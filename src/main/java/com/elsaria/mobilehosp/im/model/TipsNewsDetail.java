/*
 * Holds a single record URL string behind a plain getter and setter.
 */
package com.elsaria.mobilehosp.im.model;

public class TipsNewsDetail {
    private String RecordUrl;

    public String getRecordUrl() {
        return RecordUrl;
    }

    public void setRecordUrl(String recordUrl) {
        RecordUrl = recordUrl;
    }
}
