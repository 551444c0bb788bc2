/*
 * Handles the reply to a profile update, keeping the submitted values so it can copy them into the
 * cached ThisApp.userInfo once the server reports success. Each non-blank field overwrites its
 * cached counterpart, and blank fields leave the cached value as it was. With no avatar image
 * chosen, the flow ends here: the loading dialog closes, a success toast shows, and the container
 * switches to UserInfoFragment. Otherwise the image is encoded and uploaded, and this path leaves
 * the loading dialog open.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.support.v4.app.FragmentTransaction;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.ResponseStringApi;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.BitmapUtils;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

class UpdateUserInfoCallback extends DecryptedStringCallback {
    final String name;
    final String sex;
    final String birthday;
    final String address;
    final String cardId;
    final UserInfoAlterFragment userInfoFragment;

    UpdateUserInfoCallback(UserInfoAlterFragment fragment, String name, String sex, String birthday, String address, String cardId) {
        userInfoFragment = fragment;
        this.name = name;
        this.sex = sex;
        this.birthday = birthday;
        this.address = address;
        this.cardId = cardId;
    }

    @Override
    public void onError(Call call, Exception e) {
        // The loading dialog is dismissed before the isAdded check, so it closes even when the
        // fragment is gone.
        LoadingDialogUtils.dismissLoading();
        if (!userInfoFragment.isAdded()) {
            return;
        }
        JLog.e(userInfoFragment.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(userInfoFragment.activity, userInfoFragment.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        JLog.e(response);
        try {
            // A malformed body throws here and is handled by the catch at the end.
            ResponseStringApi res = new Gson().fromJson(response, ResponseStringApi.class);
            if (res.getCode() == 1) {
                if (!CommonUtils.isBlank(name)) {// 姓名不为空
                    ThisApp.userInfo.setUserName(name);
                    String nickname = !CommonUtils.isBlank(name) ? name : ThisApp.userInfo.getPhone();
                    userInfoFragment.setNickname(nickname);
                }
                if (!CommonUtils.isBlank(sex)) {// 性别不为空
                    ThisApp.userInfo.setUserSex(sex);
                }
                if (!CommonUtils.isBlank(birthday)) {// 生日不为空
                    ThisApp.userInfo.setUserBirthDay(birthday);
                }
                if (!CommonUtils.isBlank(address)) {// 地址不为空
                    ThisApp.userInfo.setUserAddress(address);
                }
                if (!CommonUtils.isBlank(cardId)) {// 身份证不为空
                    ThisApp.userInfo.setUserCardId(cardId);
                }
                // 上传头像
                if (CommonUtils.isBlank(userInfoFragment.imagePath)) {
                    LoadingDialogUtils.dismissLoading();
                    UiUtils.showToast(userInfoFragment.activity, "个人信息修改成功！");
                    // The fragment's own manager is used, and the replace targets the
                    // fragmentUserInfo container.
                    FragmentTransaction tran = userInfoFragment.getFragmentManager().beginTransaction(); // 开启一个事务
                    // 将fragment容器id和对应要切换的fragment传入
                    tran.replace(R.id.fragmentUserInfo, new UserInfoFragment());
                    tran.commit(); // 提交事务
                } else {
                    // The image at imagePath is turned into a scaled Base64 string, kept in
                    // draftPath, and sent together with fileName through uploadAvatar.
                    userInfoFragment.draftPath = BitmapUtils.encodeScaledBase64(userInfoFragment.imagePath);
                    userInfoFragment.uploadAvatar(userInfoFragment.draftPath, userInfoFragment.fileName);
                }

            } else {
                // As in onError, the dialog is closed before the attachment check.
                LoadingDialogUtils.dismissLoading();
                if (!userInfoFragment.isAdded()) {
                    return;
                }
                JLog.e(userInfoFragment.getString(R.string.service_exception_return) + res.getMsg());
                UiUtils.showToast(userInfoFragment.activity, res.getMsg());
            }
        } catch (Exception e) {
            LoadingDialogUtils.dismissLoading();
            if (!userInfoFragment.isAdded()) {
                return;
            }
            JLog.e(userInfoFragment.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(userInfoFragment.activity, userInfoFragment.getString(R.string.service_access_exception));
        }
    }
}
