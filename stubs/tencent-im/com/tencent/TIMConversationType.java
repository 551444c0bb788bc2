// Stand-in for the Tencent IM SDK v2.
package com.tencent;

public enum TIMConversationType {
    C2C, Group, System
}
