package com.huawei.cloudlink.openapi.api;

/**
 * A member invited by clmCreateMeetingWithMembers: display name and number.
 */
public class CLMParticipant {
    private String name;

    private String number;

    public CLMParticipant(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
