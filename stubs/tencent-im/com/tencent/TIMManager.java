// Stand-in for the Tencent IM SDK v2 (closed, served by no registry): sign-in, conversations and listeners, all in
// process. The login is a plain stand-in that accepts the account and signature it is given. What the IM server would
// push comes in only through the server* methods below.
package com.tencent;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();

    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    /** Per account: every conversation known locally, and the ones in the conversation list. */
    private final Map<String, Map<String, TIMConversation>> stores = new HashMap<>();
    private final Map<String, List<TIMConversation>> lists = new HashMap<>();
    private String loginUser;
    private TIMConnListener connListener;
    private TIMUserStatusListener userStatusListener;
    private TIMOfflinePushListener offlinePushListener;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /** Nothing to set up: there is no connection to open in process. */
    public void init(Context context) {
    }

    /** The stand-in prints no log. */
    public void setLogPrintEanble(boolean enable) {
    }

    /** The stand-in reports nothing. */
    public void disableAutoReport() {
    }

    public void setConnectionListener(TIMConnListener listener) {
        connListener = listener;
    }

    public void setUserStatusListener(TIMUserStatusListener listener) {
        userStatusListener = listener;
    }

    public void setOfflinePushListener(TIMOfflinePushListener listener) {
        offlinePushListener = listener;
    }

    public void login(int sdkAppId, TIMUser user, String userSig, TIMCallBack cb) {
        loginUser = user.getIdentifier();
        if (connListener != null) {
            connListener.onConnected();
        }
        cb.onSuccess();
    }

    public void logout() {
        loginUser = null;
    }

    public void logout(TIMCallBack cb) {
        logout();
        cb.onSuccess();
    }

    /** The identifier of the signed-in account, or null. */
    public String getLoginUser() {
        return loginUser;
    }

    public void addMessageListener(TIMMessageListener listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    private static String key(TIMConversationType type, String peer) {
        return type + ":" + peer;
    }

    private Map<String, TIMConversation> store() {
        String user = loginUser == null ? "" : loginUser;
        if (!stores.containsKey(user)) {
            stores.put(user, new HashMap<String, TIMConversation>());
            lists.put(user, new ArrayList<TIMConversation>());
        }
        return stores.get(user);
    }

    private List<TIMConversation> list() {
        store();
        return lists.get(loginUser == null ? "" : loginUser);
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        TIMConversation conv = store().get(key(type, peer));
        if (conv == null) {
            conv = new TIMConversation(type, peer);
            store().put(key(type, peer), conv);
        }
        if (!list().contains(conv)) {
            list().add(conv);
        }
        return conv;
    }

    public long getConversationCount() {
        return list().size();
    }

    public TIMConversation getConversationByIndex(long index) {
        return list().get((int) index);
    }

    /** Takes the conversation off the list; its local messages stay. */
    public boolean deleteConversation(TIMConversationType type, String peer) {
        TIMConversation conv = store().get(key(type, peer));
        return conv != null && list().remove(conv);
    }

    public boolean deleteConversationAndLocalMsgs(TIMConversationType type, String peer) {
        TIMConversation conv = store().remove(key(type, peer));
        if (conv == null) {
            return false;
        }
        list().remove(conv);
        conv.messages.clear();
        return true;
    }

    /**
     * What the IM server does when a message for the signed-in account arrives: the message from peer (its sender)
     * is stored in the conversation of that type and handed to every registered message listener. Returns it.
     */
    public TIMMessage serverDeliver(TIMConversationType type, String peer, TIMElem... elems) {
        TIMMessage msg = new TIMMessage();
        for (TIMElem elem : elems) {
            msg.addElement(elem);
        }
        getConversation(type, peer).receive(msg, peer);
        List<TIMMessage> msgs = Collections.singletonList(msg);
        for (TIMMessageListener listener : messageListeners) {
            listener.onNewMessages(msgs);
        }
        return msg;
    }

    /** What the IM server does when the same account signs in on another device. */
    public void serverForceOffline() {
        loginUser = null;
        if (userStatusListener != null) {
            userStatusListener.onForceOffline();
        }
    }

    /** What the IM server does for a message sent while the app is not connected: an offline push. */
    public void serverOfflinePush(String title, String content) {
        if (offlinePushListener != null) {
            offlinePushListener.handleNotification(new TIMOfflinePushNotification(title, content));
        }
    }
}
