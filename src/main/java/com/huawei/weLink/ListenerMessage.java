package com.huawei.weLink;

/**
 * One pending delivery of an event to a listener, carried in a Message to FloatWindowHandler.
 */
public class ListenerMessage {
    public final ViewDataListener listener;

    public final Integer event;

    public final Object data;

    public ListenerMessage(ViewDataListener listener, Integer event, Object data) {
        this.listener = listener;
        this.event = event;
        this.data = data;
    }
}
