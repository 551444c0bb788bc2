// Stand-in for the Tencent IM SDK v2: a message (a list of elements) kept in memory by its conversation.
package com.tencent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class TIMMessage {
    private static final AtomicLong SEQ = new AtomicLong();

    private final List<TIMElem> elements = new ArrayList<>();
    TIMConversation conversation;
    String sender = "";
    boolean self;
    long timestamp;
    long seq;
    TIMMessageStatus status = TIMMessageStatus.Sending;

    /** Called when the message is stored: gives it its place in the order and its time in seconds. */
    void stamp() {
        seq = SEQ.incrementAndGet();
        timestamp = System.currentTimeMillis() / 1000;
    }

    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elements.size() ? elements.get(i) : null;
    }

    public long getElementCount() {
        return elements.size();
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public String getSender() {
        return sender;
    }

    public String getMsgId() {
        return String.valueOf(seq);
    }

    public boolean isSelf() {
        return self;
    }

    public TIMMessageStatus status() {
        return status;
    }

    public long timestamp() {
        return timestamp;
    }

    /** Deletes the message from local storage; false when it is in none. */
    public boolean remove() {
        if (conversation == null || !conversation.messages.remove(this)) {
            return false;
        }
        status = TIMMessageStatus.HasDeleted;
        return true;
    }
}
