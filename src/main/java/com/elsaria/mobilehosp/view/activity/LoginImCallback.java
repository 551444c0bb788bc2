/*
 * Handles the result of logging in to the Tencent IM server from LoginActivity. On failure it
 * shows a toast and retries through LoginToIMServer, counting failures in the activity's mode
 * field. On success it checks that the IM login user is the expected user id. If so, it reloads
 * the data held in UserInfoManagerNew, starts IMLoginBroadcastTask on a new thread, and then
 * initialises CloudLink, finishes, or opens the next screen; a mismatch triggers another login.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Intent;

import com.jiongbull.jlog.JLog;
import com.tencent.TIMCallBack;
import com.tencent.TIMManager;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.im.c2c.UserInfoManagerNew;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;

/**
 * 登录IM回调
 */

class LoginImCallback implements TIMCallBack {
    final LoginActivity activity;
    final String loginUserId;

    LoginImCallback(LoginActivity loginActivity, String userId) {
        this.activity = loginActivity;
        this.loginUserId = userId;
    }


    @Override
    public void onError(int code, String errmsg) {
        JLog.e(LoginActivity.TAG, "login failed. code: " + code + " errmsg: " + errmsg);
        UiUtils.showToast(activity.activity, "网络故障，请检查网络后重新登录");
        // Retries while mode is below 5. Because mode rises by one on each failure, retries stop
        // once it reaches 5, and then only the loading dialog is hidden.
        if (activity.mode<5) {
            activity.LoginToIMServer();
            activity.mode++;
        } else {
            LoadingDialogUtils.dismissLoading();
        }
    }

    @Override
    public void onSuccess() {

        LoadingDialogUtils.dismissLoading();

        JLog.d("登录腾讯云成功"+ TIMManager.getInstance().getLoginUser());

        // A mismatch, such as a different account being logged in, falls to the else branch and
        // logs in again. That path does not change mode.
        if (TIMManager.getInstance().getLoginUser().equals(loginUserId)) {//确认登录的是当前账号
            MainActivity.isRunning = true;
            // Cached data is cleared before the profile, contacts and doctor lists are fetched, so
            // the fetches start from emptied data.
            UserInfoManagerNew.getInstance().ClearData();
            UserInfoManagerNew.getInstance().getSelfProfile();//获取自己资料
            UserInfoManagerNew.getInstance().getContactsListFromServer();//获取联系人资料
            UserInfoManagerNew.getInstance().getDoctorListFromYTY();//获取医生资料
            new Thread(new IMLoginBroadcastTask(this)).start();
            // fromLink takes priority over the isFinished extra, and the loading dialog stays up
            // while CloudLink initialises.
            if (activity.fromLink) {
                LoadingDialogUtils.showLoading(activity.activity, R.string.online_progress_loading);
                activity.initCloudLink();
            } else if (activity.getIntent().getBooleanExtra("isFinished", false)) {
                activity.finish();
            } else {
                // With a target class, the login screen finishes and then starts that class.
                // Without one, MainActivity starts and the login activity stays open.
                if (activity.afterLoginClass != null) {
                    Intent intent = new Intent(ThisApp.currentActivity, activity.afterLoginClass);
                    activity.finish();
                    activity.startActivity(intent);
                } else {
                    activity.startActivity(new Intent(ThisApp.currentActivity, MainActivity.class));
                }
            }
        }
        else {
            activity.LoginToIMServer();
        }

    }
}
