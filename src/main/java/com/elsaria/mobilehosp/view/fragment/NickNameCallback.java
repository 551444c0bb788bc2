/*
 * Result callback for setting the nickname on the Tencent IM profile. Success and failure are only
 * written to the log, so the screen shows neither.
 */
package com.elsaria.mobilehosp.view.fragment;

import com.jiongbull.jlog.JLog;
import com.tencent.TIMCallBack;

class NickNameCallback implements TIMCallBack {
    final UserInfoAlterFragment fragment;

    NickNameCallback(UserInfoAlterFragment fragment) {
        this.fragment = fragment;
    }

    // 修改昵称
    @Override
    public void onError(int code, String desc) {
        JLog.e("setNickName failed: " + code + " desc");
    }

    @Override
    public void onSuccess() {
        JLog.e("setNickName succ");
    }
}
