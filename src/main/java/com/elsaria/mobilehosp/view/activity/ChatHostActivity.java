/*
 * Callback for the IM server login made from MainActivity. On failure it logs and toasts the code
 * and message. On success it marks MainActivity as running, reloads the user's profile, contacts,
 * doctor list and card list, and then starts ChatHostImLoginRunnable on a new thread.
 */
package com.elsaria.mobilehosp.view.activity;

import com.jiongbull.jlog.JLog;
import com.tencent.TIMCallBack;
import com.elsaria.mobilehosp.im.c2c.UserInfoManagerNew;
import com.elsaria.mobilehosp.logic.utils.UiUtils;

class ChatHostActivity implements TIMCallBack {

    final MainActivity activity;
    ChatHostActivity(MainActivity activity){
        this.activity=activity;
    }

    @Override
    public void onError(int i, String s) {
        JLog.e(MainActivity.TAG, "login failed. code: " + i + " errmsg: " + s);
        UiUtils.showToast(activity.activity, "IMServer登录失败:" + i + ":" + s);
    }

    @Override
    public void onSuccess() {
        JLog.d(MainActivity.TAG, "login succ");
        MainActivity.isRunning = true;
        // Cached data is cleared before the four fetches so that they refill it.
        UserInfoManagerNew.getInstance().ClearData();
        UserInfoManagerNew.getInstance().getSelfProfile();
        UserInfoManagerNew.getInstance().getContactsListFromServer();
        UserInfoManagerNew.getInstance().getDoctorListFromYTY();
        UserInfoManagerNew.getInstance().getCardList();
        new Thread(new ChatHostImLoginRunnable(this)).start();
    }
}
