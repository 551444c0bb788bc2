/*
 * Compares the installed version code with the server's version list for the about screen,
 * dismissing the loading dialog on every outcome. The last entry of the returned list is taken as
 * the one to compare. Equal codes hide the new-version image, and any difference sets
 * versionChecked and shows a new-version label. Errors and failure codes show the message in a
 * toast.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import com.google.gson.Gson;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;
import com.elsaria.mobilehosp.logic.api.ResponseVersionApi;
import com.elsaria.mobilehosp.logic.model.VersionUpdateInfo;
import com.elsaria.mobilehosp.logic.utils.AppVersionUtils;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;

import okhttp3.Call;

class VersionCheckCallback extends DecryptedStringCallback {

    final AboutAndHelpActivity activity;

    VersionCheckCallback(AboutAndHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        LoadingDialogUtils.dismissLoading();
        UiUtils.showToast(activity, "服务出错：" + e.toString());
    }

    @Override
    public void onResponse(String response) {
        LoadingDialogUtils.dismissLoading();
        try {
            Gson gson = new Gson();
            ResponseVersionApi responseJson = gson.fromJson(response, ResponseVersionApi.class);
            if (responseJson.getCode() == 1) {
                // A missing or empty list stops here with a toast and leaves the screen unchanged.
                if (responseJson.getData() == null || responseJson.getData().size() == 0) {
                    UiUtils.showToast(activity, "服务端没有版本数据！");
                    return;
                }
                int currentVer = AppVersionUtils.getVersionCode(activity.getApplicationContext());
                // The entry's version is unboxed with intValue(), so a null version throws into
                // the catch below.
                int newVer = ((VersionUpdateInfo) responseJson.getData().get(responseJson.getData().size() - 1)).getCurrentVersion().intValue();
                // Any difference takes the else branch; for example, installed 12 and server 13
                // set versionChecked and the label.
                if (currentVer == newVer) {
                    activity.imgNew.setVisibility(View.GONE);
                } else {
                    activity.versionChecked = true;
                    activity.textVersionNew.setText("发现新版本");
                }
            } else {
                UiUtils.showToast(activity, "服务出错：" + responseJson.getMsg());
            }
        } catch (Exception e) {
            UiUtils.showToast(activity, "服务出错：" + e.toString());
        }
    }
}
