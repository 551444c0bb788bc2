/*
 * Receives the result of a nickname update through the messaging SDK callback and only writes it
 * to the log: the error code on failure and a short note on success.
 */
package com.elsaria.mobilehosp.view.activity;

import com.jiongbull.jlog.JLog;
import com.tencent.TIMCallBack;

class NickNameCallback implements TIMCallBack {
    private final MedCardMzBindActivity activity;

    NickNameCallback(MedCardMzBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String desc) {
        JLog.e("setNickName failed: " + code + " desc");
    }

    @Override
    public void onSuccess() {
        JLog.d("setNickName succ");
    }
};
