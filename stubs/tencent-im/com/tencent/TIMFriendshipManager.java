// Stand-in for the Tencent IM SDK v2: profiles and friend lists of the signed-in account, in memory (no black lists).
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

    private TIMUserProfile profile(String identifier) {
        TIMUserProfile p = profiles.get(identifier);
        if (p == null) {
            p = new TIMUserProfile(identifier);
            profiles.put(identifier, p);
        }
        return p;
    }

    private List<TIMUserProfile> profilesOf(Iterable<String> identifiers) {
        List<TIMUserProfile> out = new ArrayList<>();
        for (String id : identifiers) {
            out.add(profile(id));
        }
        return out;
    }

    private Set<String> friendsOf(String user) {
        if (!friends.containsKey(user)) {
            friends.put(user, new LinkedHashSet<String>());
        }
        return friends.get(user);
    }

    public void addFriend(List<TIMAddFriendRequest> requests, TIMValueCallBack<List<TIMFriendResult>> cb) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user == null) {
            cb.onError(-1, "not logged in");
            return;
        }
        List<TIMFriendResult> results = new ArrayList<>();
        for (TIMAddFriendRequest req : requests) {
            boolean added = friendsOf(user).add(req.getIdentifier());
            friendsOf(req.getIdentifier()).add(user);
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
