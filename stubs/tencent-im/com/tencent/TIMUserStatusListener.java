// Stand-in for the Tencent IM SDK v2: told when the account is signed in elsewhere.
package com.tencent;

public interface TIMUserStatusListener {
    void onForceOffline();
}
