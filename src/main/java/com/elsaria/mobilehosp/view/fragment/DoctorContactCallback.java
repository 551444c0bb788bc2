/*
 * Handles the reply to a request to contact a doctor, keeping the chat user name it was built
 * with. On a success code it updates the IM contact list with that name, refreshes the doctor list
 * through UserInfoManagerNew, and opens ChatActivity. The chat receives the user name plus the
 * item position and nickname that ConsultClickListener stored on the fragment. Failure codes and
 * network errors show the same doctor-busy toast; decoding failures show a generic service error.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.content.Intent;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.im.activity.ChatActivity;
import com.elsaria.mobilehosp.im.c2c.UserInfoManagerNew;
import com.elsaria.mobilehosp.logic.api.ResponseBase;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

class DoctorContactCallback extends DecryptedStringCallback {
    final DoctListFragment doctListFragment;
    final String userName;

    DoctorContactCallback(DoctListFragment fragment, String userName) {
        doctListFragment = fragment;
        this.userName = userName;
    }

    @Override
    public void onError(Call call, Exception e) {
        if (!doctListFragment.isAdded()) {
            return;
        }
        JLog.e(doctListFragment.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(doctListFragment.activity, "该医生业务繁忙，请稍后再拨！");
    }

    @Override
    public void onResponse(String response) {
        // Exceptions raised while launching the chat, as well as decoding errors, fall into the
        // catch below.
        try {
            ResponseBase res = new Gson().fromJson(response, ResponseBase.class);
            if (res.getCode() == 1) {
                UserInfoManagerNew.getInstance().UpdateContactList(userName);
                UserInfoManagerNew.getInstance().getDoctorListFromYTY();
                Intent intent = new Intent(doctListFragment.activity, ChatActivity.class);
                // If a ChatActivity already sits in the task, the activities above it are cleared
                // instead of stacking a second chat screen on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("userName", userName);
                intent.putExtra("itemPos", doctListFragment.itemPos);
                intent.putExtra("userNick", doctListFragment.userNick);
                doctListFragment.startActivity(intent);
            } else {
                if (!doctListFragment.isAdded()) {
                    return;
                }
                JLog.e(doctListFragment.getString(R.string.service_exception_return) + res.getMsg());
                UiUtils.showToast(doctListFragment.activity, "该医生业务繁忙，请稍后再拨！");
            }
        } catch (Exception e) {
            if (!doctListFragment.isAdded()) {
                return;
            }
            JLog.e(doctListFragment.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(doctListFragment.activity, doctListFragment.getString(R.string.service_access_exception));
        }
    }
}
