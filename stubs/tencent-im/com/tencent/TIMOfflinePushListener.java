// Stand-in for the Tencent IM SDK v2: receives the pushes sent while the user is offline.
package com.tencent;

public interface TIMOfflinePushListener {
    void handleNotification(TIMOfflinePushNotification notification);
}
