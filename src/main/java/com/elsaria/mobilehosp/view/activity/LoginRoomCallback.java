/*
 * Handles the reply that supplies the room number and admission number used as login name and
 * password, and passes them to the login activity's input check when both are present.
 * ResponseJsonUtils parses the reply into an MSTModel. Every outcome other than passing the pair
 * on closes the loading dialog and shows an alert; on the success path the dialog stays open for
 * the login steps that follow.
 */
package com.elsaria.mobilehosp.view.activity;

import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.amap.util.AlertUtils;
import com.elsaria.mobilehosp.logic.api.ResponseDataApi;
import com.elsaria.mobilehosp.logic.model.MSTModel;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.ResponseJsonUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

/**
 * 获取房间号和密码的回调
 */
class LoginRoomCallback extends DecryptedStringCallback {

    final LoginActivity activity;

    LoginRoomCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(activity.activity, activity.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        JLog.e(response);
        try {
            ResponseDataApi<MSTModel> responseApi = ResponseJsonUtils.parseData(response, MSTModel.class);
            if (responseApi.getCode() == 1) {
                // 房间号
                String userName = responseApi.getData().getRoomNo();
                // 入院号
                String password = responseApi.getData().getIpNo();

                // A blank value, such as an empty room number from the server, stops the login
                // here instead of passing empty credentials on.
                if (!CommonUtils.isBlank(userName) && !CommonUtils.isBlank(password)) {
                    // 检查用户输入
                    activity.checkLoginInput(userName, password);
                } else {
                    LoadingDialogUtils.dismissLoading();
                    AlertUtils.show(activity.activity, "房间号与密码不可为空");
                }
            } else {
                // 获取房间号和密码失败
                LoadingDialogUtils.dismissLoading();
                JLog.e(activity.getString(R.string.service_exception_return) + responseApi.getMsg());
                AlertUtils.show(activity.activity, responseApi.getMsg());
            }
        } catch (Exception e) { // json解析异常
            LoadingDialogUtils.dismissLoading();
            // This branch logs the whole raw reply rather than the exception, so the log shows
            // exactly what the server sent.
            JLog.e(activity.getString(R.string.service_exception_return) + response);
            AlertUtils.show(activity.activity, activity.getString(R.string.service_access_exception));
        }
    }
}
