/*
 * Holds the result of pulling certificate files out of an archive: the server certificate and key
 * file names, each empty until set, and a code string that starts as "0". extractPemFiles sets
 * only the two names.
 */
package com.huawei.cloudlink.commonmodule.util;

public class CertFileNames {
    private String serverCertName = "";

    private String serverKeyName = "";

    private String code = "0";

    public String getServerCertName() {
        return this.serverCertName;
    }

    public String getServerKeyName() {
        return this.serverKeyName;
    }

    public String getCode() {
        return this.code;
    }

    public void setServerCertName(String serverCertName) {
        this.serverCertName = serverCertName;
    }

    public void setServerKeyName(String serverKeyName) {
        this.serverKeyName = serverKeyName;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
