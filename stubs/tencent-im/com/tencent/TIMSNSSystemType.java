// Stand-in for the Tencent IM SDK v2: kinds of friendship event.
package com.tencent;

public enum TIMSNSSystemType {
    TIM_SNS_SYSTEM_ADD_FRIEND, TIM_SNS_SYSTEM_DEL_FRIEND
}
