/*
 * Carries the answer of one open API call to CLMCompleteHandler.onCompleted. Code and message can
 * change after creation, but cmd is set only through the constructor.
 */
package com.huawei.cloudlink.openapi.api;

/**
 * Result of an open API call: the command it answers, a code (0 = success) and a message.
 */
public class CLMResult {
    private String cmd;

    private int code;

    private String message;

    /**
     * Leaves cmd and message null and code 0, so a default result reads as success.
     */
    public CLMResult() {
    }

    public CLMResult(String cmd, int code, String message) {
        this.cmd = cmd;
        this.code = code;
        this.message = message;
    }

    public String getCmd() {
        return cmd;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "CLMResult{cmd=" + cmd + ", code=" + code + ", message=" + message + "}";
    }
}
