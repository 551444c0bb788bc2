/*
 * Plain data holder for a member's corporate settings: six int fields and one list of strings,
 * each read and written through its own getter and setter with no checks or conversion.
 */
package com.huawei.tup.login;

import java.util.List;

public class LoginMemberCorpResult {
    /**
     * The six int fields start at 0 until a setter runs, and any int is accepted, so no range is
     * enforced here.
     */
    private int enable_uc;
    private int enable_cloud_disk;
    private int enable_record_capability;
    private int enable_conf_call;
    private int enable_pstn;
    private int enable_live;
    /**
     * Stays null until setSensitive_word is called.
     */
    private List<String> sensitive_word;

    public int getEnable_cloud_disk() {
        return enable_cloud_disk;
    }

    public int getEnable_conf_call() {
        return enable_conf_call;
    }

    public int getEnable_live() {
        return enable_live;
    }

    public int getEnable_pstn() {
        return enable_pstn;
    }

    public int getEnable_record_capability() {
        return enable_record_capability;
    }

    public int getEnable_uc() {
        return enable_uc;
    }

    /**
     * Returns the held list itself, so a caller that changes it changes this object's list too.
     */
    public List<String> getSensitive_word() {
        return sensitive_word;
    }

    public void setEnable_cloud_disk(int enable_cloud_disk) {
        this.enable_cloud_disk = enable_cloud_disk;
    }

    public void setEnable_conf_call(int enable_conf_call) {
        this.enable_conf_call = enable_conf_call;
    }

    public void setEnable_live(int enable_live) {
        this.enable_live = enable_live;
    }

    public void setEnable_pstn(int enable_pstn) {
        this.enable_pstn = enable_pstn;
    }

    public void setEnable_record_capability(int enable_record_capability) {
        this.enable_record_capability = enable_record_capability;
    }

    public void setEnable_uc(int enable_uc) {
        this.enable_uc = enable_uc;
    }

    public void setSensitive_word(List<String> sensitive_word) {
        this.sensitive_word = sensitive_word;
    }
}
