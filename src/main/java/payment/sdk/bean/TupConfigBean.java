/*
 * A plain holder of a meeting's data conference settings, filled through its setters and read
 * through its getters. It does no checking, trimming or conversion. Its String fields start as
 * null and its int fields as 0 until a setter runs.
 */
package payment.sdk.bean;

/**
 * Data conference parameters of a meeting, as the meeting page hands them over (DataConfController).
 */
public class TupConfigBean {
    /**
     * Each setter stores the value exactly as given, null included, so callers must check values
     * they depend on.
     */
    private String confId;
    private int m;
    private int t;
    private String accessCode;
    private String cmAddress;
    private String confName;
    private String cryptKey;
    private String hostKey;
    private String partSecureConfNum;
    private String participantId;
    private String pinCode;
    private String sbcServerAddress;
    private String serverIp;
    private String siteId;
    private String siteUrl;
    private String stgServerAddress;
    private String userId;
    private String userName;
    /**
     * An int, so an unset role reads as 0, which cannot be told apart from a role explicitly set
     * to 0.
     */
    private int userRole;
    private String userUri;
    private String bindNumber;

    public String getConfId() {
        return confId;
    }

    /**
     * Later calls overwrite earlier ones; the bean keeps only the last value of each field.
     */
    public void setConfId(String confId) {
        this.confId = confId;
    }

    public int getM() {
        return m;
    }

    public void setM(int m) {
        this.m = m;
    }

    public int getT() {
        return t;
    }

    public void setT(int t) {
        this.t = t;
    }

    public String getAccessCode() {
        return accessCode;
    }

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    public String getCmAddress() {
        return cmAddress;
    }

    public void setCmAddress(String cmAddress) {
        this.cmAddress = cmAddress;
    }

    public void setConfName(String confName) {
        this.confName = confName;
    }

    /**
     * Returns the stored reference as it was set, or null if setCryptKey never ran.
     */
    public String getCryptKey() {
        return cryptKey;
    }

    public void setCryptKey(String cryptKey) {
        this.cryptKey = cryptKey;
    }

    public String getHostKey() {
        return hostKey;
    }

    public void setHostKey(String hostKey) {
        this.hostKey = hostKey;
    }

    public void setPartSecureConfNum(String partSecureConfNum) {
        this.partSecureConfNum = partSecureConfNum;
    }

    public String getParticipantId() {
        return participantId;
    }

    public void setParticipantId(String participantId) {
        this.participantId = participantId;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public String getSbcServerAddress() {
        return sbcServerAddress;
    }

    public void setSbcServerAddress(String sbcServerAddress) {
        this.sbcServerAddress = sbcServerAddress;
    }

    /**
     * Returns the server address exactly as set; it is not parsed or validated here.
     */
    public String getServerIp() {
        return serverIp;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setStgServerAddress(String stgServerAddress) {
        this.stgServerAddress = stgServerAddress;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    public String getUserUri() {
        return userUri;
    }

    public void setUserUri(String userUri) {
        this.userUri = userUri;
    }

    /**
     * Null until setBindNumber is called, like every other String field here.
     */
    public String getBindNumber() {
        return bindNumber;
    }

    public void setBindNumber(String bindNumber) {
        this.bindNumber = bindNumber;
    }
}
