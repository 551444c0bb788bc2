package com.huawei.weLink;

/**
 * Receives the events that ListenerService dispatches by event id (100001, 100017, ...).
 */
public interface ViewDataListener {
    void onViewDataChanged(int event, Object data);
}
