package com.elsaria.mobilehosp.im.model;

import com.tencent.TIMGroupReceiveMessageOpt;

/**
 * A group the user belongs to: name, type ("Public", "Private", "ChatRoom") and how its messages are received
 * (null until set: received and notified).
 */
public class GroupInfo {
    private String name;
    private String type;
    private TIMGroupReceiveMessageOpt messageOpt;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public TIMGroupReceiveMessageOpt getMessageOpt() {
        return messageOpt;
    }
}
