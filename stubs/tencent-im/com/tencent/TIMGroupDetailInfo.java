// Stand-in for the Tencent IM SDK v2: a group's details (the app only keeps them in maps).
package com.tencent;

public class TIMGroupDetailInfo {
}
