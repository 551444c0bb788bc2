// Stand-in for the Tencent IM SDK v2: profiles and friend lists of the signed-in account, in memory (no black lists).
// What the app's server keeps on the IM server (accounts with their profiles, friendships) comes in only through the
// server* methods below, which may be called from the server's threads.
package com.tencent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    private final Map<String, TIMUserProfile> profiles = new HashMap<>();
    private final Map<String, Set<String>> friends = new HashMap<>();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    private synchronized TIMUserProfile profile(String identifier) {
        TIMUserProfile p = profiles.get(identifier);
        if (p == null) {
            p = new TIMUserProfile(identifier);
            profiles.put(identifier, p);
        }
        return p;
    }

    private synchronized List<TIMUserProfile> profilesOf(Iterable<String> identifiers) {
        List<TIMUserProfile> out = new ArrayList<>();
        for (String id : identifiers) {
            out.add(profile(id));
        }
        return out;
    }

    private synchronized Set<String> friendsOf(String user) {
        if (!friends.containsKey(user)) {
            friends.put(user, new LinkedHashSet<String>());
        }
        return friends.get(user);
    }

    private synchronized boolean befriend(String user, String other) {
        friendsOf(other).add(user);
        return friendsOf(user).add(other);
    }

    /** What the IM server holds for an account that the app's server imported: its nickname and face URL. */
    public synchronized void serverImportAccount(String identifier, String nickName, String faceUrl) {
        TIMUserProfile p = profile(identifier);
        p.nickName = nickName;
        p.faceUrl = faceUrl;
    }

    /** A friendship that the app's server made on the IM server between two accounts. */
    public void serverAddFriend(String user, String other) {
        befriend(user, other);
    }

    public void addFriend(List<TIMAddFriendRequest> requests, TIMValueCallBack<List<TIMFriendResult>> cb) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user == null) {
            cb.onError(-1, "not logged in");
            return;
        }
        List<TIMFriendResult> results = new ArrayList<>();
        for (TIMAddFriendRequest req : requests) {
            boolean added = befriend(user, req.getIdentifier());
            if (added) { // the IM server tells the account of its new friend
                TIMManager.getInstance().serverDeliver(TIMConversationType.System, "",
                        new TIMSNSSystemElem(TIMSNSSystemType.TIM_SNS_SYSTEM_ADD_FRIEND, req.getIdentifier()));
            }
            results.add(new TIMFriendResult(added
                    ? TIMFriendStatus.TIM_FRIEND_STATUS_SUCC : TIMFriendStatus.TIM_ADD_FRIEND_STATUS_ALREADY_FRIEND));
        }
        cb.onSuccess(results);
    }

    public void getFriendList(TIMValueCallBack<List<TIMUserProfile>> cb) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user == null) {
            cb.onError(-1, "not logged in");
            return;
        }
        cb.onSuccess(profilesOf(friendsOf(user)));
    }

    public void getFriendsProfile(List<String> identifiers, TIMValueCallBack<List<TIMUserProfile>> cb) {
        cb.onSuccess(profilesOf(identifiers));
    }

    public void getSelfProfile(TIMValueCallBack<TIMUserProfile> cb) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user == null) {
            cb.onError(-1, "not logged in");
            return;
        }
        cb.onSuccess(profile(user));
    }

    public void getBlackList(TIMValueCallBack<List<String>> cb) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user == null) {
            cb.onError(-1, "not logged in");
            return;
        }
        cb.onSuccess(new ArrayList<String>()); // nothing here ever puts an account on a black list
    }

    public void setNickName(String nickName, TIMCallBack cb) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user == null) {
            cb.onError(-1, "not logged in");
            return;
        }
        profile(user).nickName = nickName;
        cb.onSuccess();
    }

    public void setFaceUrl(String faceUrl, TIMCallBack cb) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user == null) {
            cb.onError(-1, "not logged in");
            return;
        }
        profile(user).faceUrl = faceUrl;
        cb.onSuccess();
    }
}
