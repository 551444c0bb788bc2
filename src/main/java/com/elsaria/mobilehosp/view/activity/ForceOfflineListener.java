/*
 * Reacts to the messaging SDK reporting that this account was forced offline. It shows the alert
 * on ThisApp.currentActivity rather than on the stored MainActivity. The dialog cannot be
 * cancelled, so its single button, handled by LogoutClickListener, is the only way to dismiss it.
 */
package com.elsaria.mobilehosp.view.activity;

import android.app.Activity;
import android.app.AlertDialog;

import com.jiongbull.jlog.JLog;
import com.tencent.TIMUserStatusListener;
import com.elsaria.mobilehosp.app.ThisApp;

class ForceOfflineListener implements TIMUserStatusListener {
    final MainActivity activity;

    ForceOfflineListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onForceOffline() {
        JLog.d("onForceOffline");

        Activity currentActivity = ThisApp.currentActivity;
        new AlertDialog.Builder(currentActivity).setTitle("提醒").setCancelable(false).setMessage("您的账号在其他设备登陆，您被迫下线").setNegativeButton("确定", new LogoutClickListener(this, currentActivity)).create().show();
    }
}
