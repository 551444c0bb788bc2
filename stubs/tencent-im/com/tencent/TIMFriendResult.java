// Stand-in for the Tencent IM SDK v2.
package com.tencent;

public class TIMFriendResult {
    private final TIMFriendStatus status;

    TIMFriendResult(TIMFriendStatus status) {
        this.status = status;
    }

    public TIMFriendStatus getStatus() {
        return status;
    }
}
