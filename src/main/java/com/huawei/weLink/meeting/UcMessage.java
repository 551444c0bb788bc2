package com.huawei.weLink.meeting;

/**
 * Extended (UC) messages of the data conference, told apart by their name space.
 */
public final class UcMessage {
    private UcMessage() {
    }

    public enum Type {
        /** "uc_component_status_update": a component of the conference changed its status. */
        UC_COMPONENT_STATUS_UPDATE
    }
}
