// Stand-in for the Tencent IM SDK v2: how a group's messages are received.
package com.tencent;

public enum TIMGroupReceiveMessageOpt {
    ReceiveNotNotify
}
