/*
 * Holds one element of a message together with that message and the row's display data: side,
 * time, conversation type, sender name and status. ChatMsgListAdapter reads the element, the side
 * and the time; type, sender name and status have setters only.
 */
package com.elsaria.mobilehosp.im.model;

import com.tencent.TIMConversationType;
import com.tencent.TIMElem;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;

/**
 * One row of the chat list: one element of a message with what the row shows about its message.
 */
public class ChatEntity {
    private TIMMessage message;
    /**
     * The element this row shows; a message with several elements yields several entities that
     * share one message.
     */
    private TIMElem elem;
    /**
     * Chooses the row's side and bubble colour in ChatMsgListAdapter.
     */
    private boolean isSelf;
    /**
     * Compared with the previous row's time by DateHelper.LongInterval to decide whether the time
     * label shows.
     */
    private long time;
    private TIMConversationType type;
    private String senderName;
    private TIMMessageStatus status;

    public TIMMessage getMessage() {
        return message;
    }

    public void setMessage(TIMMessage message) {
        this.message = message;
    }

    public TIMElem getElem() {
        return elem;
    }

    public void setElem(TIMElem elem) {
        this.elem = elem;
    }

    public boolean getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(boolean isSelf) {
        this.isSelf = isSelf;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(TIMConversationType type) {
        this.type = type;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setStatus(TIMMessageStatus status) {
        this.status = status;
    }
}
