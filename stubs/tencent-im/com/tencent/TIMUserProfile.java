// Stand-in for the Tencent IM SDK v2: an account's profile as kept by the friendship manager.
package com.tencent;

public class TIMUserProfile {
    private final String identifier;
    String nickName = "";
    String faceUrl = "";

    TIMUserProfile(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public TIMFriendAllowType getAllowType() {
        return TIMFriendAllowType.TIM_FRIEND_ALLOW_ANY;
    }
}
