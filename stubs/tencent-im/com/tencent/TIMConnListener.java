// Stand-in for the Tencent IM SDK v2: connection state of the IM link.
package com.tencent;

public interface TIMConnListener {
    void onConnected();

    void onDisconnected(int code, String desc);

    void onWifiNeedAuth(String name);
}
