/*
 * Receives the result of logging in to the Tencent IM service for the welcome screen. On failure
 * it logs, shows a network-fault toast and still moves on to the main screen. On success it loads
 * user, contact, doctor and card data, starts a broadcast thread and moves on.
 */
package com.elsaria.mobilehosp.view.activity;

import com.jiongbull.jlog.JLog;
import com.tencent.TIMCallBack;
import com.tencent.TIMManager;
import com.elsaria.mobilehosp.im.c2c.UserInfoManagerNew;
import com.elsaria.mobilehosp.logic.utils.UiUtils;

class ImLoginCallback implements TIMCallBack {

    final WelcomeActivity activity;
    final String account;

    ImLoginCallback(WelcomeActivity activity, String account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void onError(int code, String desc) {
        JLog.e(WelcomeActivity.TAG, "login failed. code: " + code + " errmsg: " + desc);
        UiUtils.showToast(activity, "网络故障，请检查网络后重新登录");
        activity.delayToMain();
    }

    @Override
    public void onSuccess() {
        JLog.d(WelcomeActivity.TAG, "登录腾讯云成功:" + TIMManager.getInstance().getLoginUser());
        // A logged-in user other than the expected account skips all loading and repeats the IM
        // login instead.
        if (TIMManager.getInstance().getLoginUser().equals(account)) {
            MainActivity.isRunning = true;
            // Cached data is cleared first so the fetches below start from empty.
            UserInfoManagerNew.getInstance().ClearData();
            UserInfoManagerNew.getInstance().getSelfProfile(); // 获取当前登陆信息
            UserInfoManagerNew.getInstance().getContactsListFromServer(); // 获取联系人列表
            UserInfoManagerNew.getInstance().getDoctorListFromYTY(); // 获取医生相关信息
            UserInfoManagerNew.getInstance().getCardList(); // 获取就诊人列表
            new Thread(new LoginBroadcastRunnable(this)).start();
            activity.delayToMain();
        } else {
            activity.LoginToIMServer();
        }
    }
}
