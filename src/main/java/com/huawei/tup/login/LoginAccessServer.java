/*
 * Holds one access server entry: its service addresses, backup addresses, integer flags, a
 * priority and a nested LoginUportalStgInfo. Accessors use camelCase names over snake_case fields.
 * With Gson's default naming the field names as written are the JSON keys, so renaming a field
 * changes the key. Nothing is validated or copied: nulls, empty strings and the caller's own list
 * are stored as given.
 */
package com.huawei.tup.login;

import java.util.List;

public class LoginAccessServer {
    //access_server
    private String httpsproxy_uri;
    private String androidpush_uri;
    private String server_name;
    private String eserver_uri;
    private String eserver_uri_backup;
    private String conf_uri;
    private String conf_type;
    private String svn_uri;
    private String prophoto_uri;
    private String sip_uri;
    /**
     * The list object passed in is stored itself, so later changes made through the caller's
     * reference show up here.
     */
    private List<String> ms_uri_array;
    private LoginUportalStgInfo stg_info;
    private String eab_uri;
    private String ms_param_path_uri;
    private String maa_uri;
    private String maa_uri_backup;
    private String ms_param_uri;
    private String tms_server;
    /**
     * Flags are kept as int, not boolean; the no-argument constructor leaves them 0.
     */
    private int is_srtp;
    private int is_siptls;
    private int is_mainsite;
    /**
     * Not set by the long constructor; only setPriority assigns it, so it is 0 otherwise.
     */
    private int priority;
    private String maa_proxy_uri;
    private String onebox_address_uri;
    /**
     * Also outside the long constructor; stays null unless setHttpProxyUri is called.
     */
    private String http_proxy_uri;

    /**
     * Leaves every field at its Java default, for building an entry with setters.
     */
    public LoginAccessServer(){

    }

    /**
     * Takes 23 of the 25 fields in declaration order, skipping priority and http_proxy_uri. Many
     * String parameters sit side by side, so two swapped arguments still compile and callers must
     * match positions carefully.
     */
    public LoginAccessServer(String httpsproxy_uri, String androidpush_uri,
                             String server_name, String eserver_uri, String eserver_uri_backup,
                             String conf_uri, String conf_type, String svn_uri,
                             String prophoto_uri, String sip_uri, List<String> ms_uri_array,
                             LoginUportalStgInfo stg_info, String eab_uri, String ms_param_path_uri,
                             String maa_uri, String maa_uri_backup, String ms_param_uri,
                             String tms_server, int is_srtp, int is_siptls, int is_mainsite, String maa_proxy_uri,
                             String onebox_address_uri){
        this.httpsproxy_uri = httpsproxy_uri;
        this.androidpush_uri = androidpush_uri;
        this.server_name = server_name;
        this.eserver_uri = eserver_uri;
        this.eserver_uri_backup = eserver_uri_backup;
        this.conf_uri = conf_uri;
        this.conf_type = conf_type;
        this.svn_uri = svn_uri;
        this.prophoto_uri = prophoto_uri;
        this.sip_uri = sip_uri;
        this.ms_uri_array = ms_uri_array;
        this.stg_info = stg_info;
        this.eab_uri = eab_uri;
        this.ms_param_path_uri = ms_param_path_uri;
        this.maa_uri = maa_uri;
        this.maa_uri_backup = maa_uri_backup;
        this.ms_param_uri = ms_param_uri;
        this.tms_server = tms_server;
        this.is_srtp = is_srtp;
        this.is_siptls = is_siptls;
        this.is_mainsite = is_mainsite;
        this.maa_proxy_uri = maa_proxy_uri;
        this.onebox_address_uri = onebox_address_uri;
    }

    public String getAndroidpushUri() {
        return androidpush_uri;
    }

    public String getConfType() {
        return conf_type;
    }

    public String getConfUri() {
        return conf_uri;
    }

    public String getEabUri() {
        return eab_uri;
    }

    public String getEserverUri() {
        return eserver_uri;
    }

    public String getEserverUriBackup() {
        return eserver_uri_backup;
    }

    public String getHttpProxyUri() {
        return http_proxy_uri;
    }

    public String getHttpsproxyUri() {
        return httpsproxy_uri;
    }

    /**
     * Returns the raw int as stored; nothing maps it to true or false.
     */
    public int getIsMainSite() {
        return is_mainsite;
    }

    public int getIsSiptls() {
        return is_siptls;
    }

    public int getIsSrtp() {
        return is_srtp;
    }

    public String getMaaProxyUri() {
        return maa_proxy_uri;
    }

    public String getMaaUri() {
        return maa_uri;
    }

    public String getMaaUriBackup() {
        return maa_uri_backup;
    }

    public String getMsParamPathUri() {
        return ms_param_path_uri;
    }

    public String getMsParamUri() {
        return ms_param_uri;
    }

    /**
     * Returns the stored list, not a copy, so callers can change this entry through it.
     */
    public List<String> getMsUriArray() {
        return ms_uri_array;
    }

    public String getOneboxAddressUri() {
        return onebox_address_uri;
    }

    /**
     * Stays 0 for entries built with the long constructor unless setPriority was called.
     */
    public int getPriority() {
        return priority;
    }

    public String getProphotoUri() {
        return prophoto_uri;
    }

    public String getServerName() {
        return server_name;
    }

    public String getSipUri() {
        return sip_uri;
    }

    /**
     * Returns the nested object itself; changes to it affect this entry.
     */
    public LoginUportalStgInfo getStgInfo() {
        return stg_info;
    }

    public String getSvnUri() {
        return svn_uri;
    }

    public String getTmsServer() {
        return tms_server;
    }


    public void setAndroidpushUri(String androidpushUri) {
        this.androidpush_uri = androidpushUri;
    }

    public void setConfType(String confType) {
        this.conf_type = confType;
    }

    public void setConfUri(String confUri) {
        this.conf_uri = confUri;
    }

    public void setEabUri(String eabUri) {
        this.eab_uri = eabUri;
    }

    public void setEserverUri(String eserverUri) {
        this.eserver_uri = eserverUri;
    }

    public void setEserverUriBackup(String eserverUriBackup) {
        this.eserver_uri_backup = eserverUriBackup;
    }

    public void setHttpProxyUri(String httpProxyUri) {
        this.http_proxy_uri = httpProxyUri;
    }

    public void setHttpsproxyUri(String httpsproxyUri) {
        this.httpsproxy_uri = httpsproxyUri;
    }

    /**
     * Stores any int, with no check that it is 0 or 1.
     */
    public void setIsMainSite(int isMainSite) {
        this.is_mainsite = isMainSite;
    }

    public void setIsSiptls(int isSiptls) {
        this.is_siptls = isSiptls;
    }

    public void setIsSrtp(int isSrtp) {
        this.is_srtp = isSrtp;
    }

    public void setMaaProxyUri(String maaProxyUri) {
        this.maa_proxy_uri = maaProxyUri;
    }

    public void setMaaUri(String maaUri) {
        this.maa_uri = maaUri;
    }

    public void setMaaUriBackup(String maaUriBackup) {
        this.maa_uri_backup = maaUriBackup;
    }

    public void setMsParamPathUri(String msParamPathUri) {
        this.ms_param_path_uri = msParamPathUri;
    }

    public void setMsParamUri(String msParamUri) {
        this.ms_param_uri = msParamUri;
    }

    /**
     * Keeps the given list reference, so the caller and this entry share it.
     */
    public void setMsUriArray(List<String> msUriArray) {
        this.ms_uri_array = msUriArray;
    }

    public void setOneboxAddressUri(String oneboxAddressUri) {
        this.onebox_address_uri = oneboxAddressUri;
    }

    /**
     * Stores any int, including negatives; no ordering among entries is enforced here.
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setProphotoUri(String prophotoUri) {
        this.prophoto_uri = prophotoUri;
    }

    public void setServerName(String serverName) {
        this.server_name = serverName;
    }

    public void setSipUri(String sipUri) {
        this.sip_uri = sipUri;
    }

    /**
     * Replaces the nested object reference; passing null clears it.
     */
    public void setStgInfo(LoginUportalStgInfo stgInfo) {
        this.stg_info = stgInfo;
    }

    public void setSvnUri(String svnUri) {
        this.svn_uri = svnUri;
    }

    public void setTmsServer(String tmsServer) {
        this.tms_server = tmsServer;
    }
}
