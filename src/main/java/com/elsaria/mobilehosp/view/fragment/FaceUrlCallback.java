/*
 * Result callback for setting the avatar URL on the Tencent IM profile. Both outcomes are only
 * logged, and a failure is logged with its code and description.
 */
package com.elsaria.mobilehosp.view.fragment;

import com.jiongbull.jlog.JLog;
import com.tencent.TIMCallBack;

class FaceUrlCallback implements TIMCallBack {
    final UserInfoAlterFragment fragment;

    FaceUrlCallback(UserInfoAlterFragment fragment) {
        this.fragment = fragment;
    }

    // 修改头像
    @Override
    public void onError(int code, String desc) {
        JLog.e("setFaceUrl failed: " + code + " desc" + desc);
    }

    @Override
    public void onSuccess() {
        JLog.e("setFaceUrl succ");
    }
}
