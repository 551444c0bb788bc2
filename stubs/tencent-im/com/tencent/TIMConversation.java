// Stand-in for the Tencent IM SDK v2: one conversation, its messages (oldest first) and its read mark.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    final List<TIMMessage> messages = new ArrayList<>();
    private long readSeq;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /** Hands back up to count messages, newest first, older than lastMsg when one is given. */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> cb) {
        List<TIMMessage> out = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0 && out.size() < count; i--) {
            TIMMessage m = messages.get(i);
            if (lastMsg == null || m.seq < lastMsg.seq) {
                out.add(m);
            }
        }
        cb.onSuccess(out);
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user == null) {
            msg.status = TIMMessageStatus.SendFail;
            cb.onError(-1, "not logged in");
            return;
        }
        if (msg.conversation != this) {
            msg.conversation = this;
            msg.sender = user;
            msg.self = true;
            msg.stamp();
            messages.add(msg);
        }
        msg.status = TIMMessageStatus.SendSucc;
        cb.onSuccess(msg);
    }

    /** Stores a message that the IM server pushed into this conversation. */
    void receive(TIMMessage msg, String sender) {
        msg.conversation = this;
        msg.sender = sender;
        msg.self = false;
        msg.stamp();
        msg.status = TIMMessageStatus.SendSucc;
        messages.add(msg);
    }

    /** Marks this message and every older one as read; null marks all. */
    public void setReadMessage(TIMMessage msg) {
        if (msg != null) {
            readSeq = Math.max(readSeq, msg.seq);
        } else if (!messages.isEmpty()) {
            readSeq = Math.max(readSeq, messages.get(messages.size() - 1).seq);
        }
    }

    public long getUnreadMessageNum() {
        long n = 0;
        for (TIMMessage m : messages) {
            if (!m.self && m.seq > readSeq) {
                n++;
            }
        }
        return n;
    }
}
