// Stand-in for the Tencent IM SDK v2: who may add an account as a friend.
package com.tencent;

public enum TIMFriendAllowType {
    TIM_FRIEND_ALLOW_ANY
}
