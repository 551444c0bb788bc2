// Stand-in for the Tencent IM SDK v2: kinds of message element.
package com.tencent;

public enum TIMElemType {
    Text, Image, Sound, File, Video, Custom, GroupTips, GroupSystem, SNSTips, ProfileTips
}
