/*
 * Handles the reply to saving edited user information. On success it shows a confirmation, stores
 * the returned file path as the user's avatar URL both locally with the file server prefix and on
 * the IM profile, and swaps the edit form back to UserInfoFragment. An error code shows the
 * server's own message, and transport or parse failures show a generic one.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.support.v4.app.FragmentTransaction;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.ResponseStringApi;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

class UserInfoAlterCallback extends DecryptedStringCallback {
    final UserInfoAlterFragment fragment;

    UserInfoAlterCallback(UserInfoAlterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        if (!fragment.isAdded()) {
            return;
        }
        JLog.e(fragment.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(fragment.activity, fragment.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        // The loading dialog is dismissed before parsing, so it closes on success, on an error
        // code and on a parse failure alike.
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);
        try {
            ResponseStringApi resp = new Gson().fromJson(response, ResponseStringApi.class);
            if (resp.getCode() == 1) {
                UiUtils.showToast(fragment.activity, "个人信息修改成功！");
                // The returned data is appended to fileServerUrl for the local copy, while
                // setImFaceUrl below receives the bare value.
                ThisApp.userInfo.setUserUrl(ThisApp.fileServerUrl + resp.getData());
                fragment.setImFaceUrl(resp.getData());

                FragmentTransaction fragmentTransaction = fragment.getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fragmentUserInfo, new UserInfoFragment());
                // No back-stack entry is added, so Back cannot undo this swap to the info view.
                fragmentTransaction.commit();

            } else {
                if (!fragment.isAdded()) {
                    return;
                }
                JLog.e(fragment.getString(R.string.service_exception_return) + resp.getMsg());
                UiUtils.showToast(fragment.activity, resp.getMsg());
            }

        } catch (Exception e) {
            if (!fragment.isAdded()) {
                return;
            }
            JLog.e(fragment.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(fragment.activity, fragment.getString(R.string.service_access_exception));
        }
    }
}
