/*
 * Result callback for the Tencent IM logout started by the user-info fragment. A failure is logged
 * at debug level with its code and message, and success does nothing.
 */
package com.elsaria.mobilehosp.view.fragment;

import com.jiongbull.jlog.JLog;
import com.tencent.TIMCallBack;

class LogoutCallback implements TIMCallBack {
    final UserInfoFragment fragment;

    LogoutCallback(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int code, String desc) {
        JLog.d("logout failed. code: " + code + " errmsg: " + desc);
    }

    @Override
    public void onSuccess() {

    }
}
