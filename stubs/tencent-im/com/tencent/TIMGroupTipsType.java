// Stand-in for the Tencent IM SDK v2: kinds of group event.
package com.tencent;

public enum TIMGroupTipsType {
    Join, Quit, ModifyGroupInfo
}
