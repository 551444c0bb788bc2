/*
 * Receives the decrypted card-list response after login and stores the card list in the
 * UserInfoManagerNew singleton when the server reports success. A failed request, a non-success
 * code or a parsing error is logged and shown as a toast, and none of these paths changes the
 * stored list.
 */
package com.elsaria.mobilehosp.view.activity;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.im.c2c.UserInfoManagerNew;
import com.elsaria.mobilehosp.logic.api.ResponseCardListApi;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

class LoginCardListCallback extends DecryptedStringCallback {
    final LoginActivity activity;

    LoginCardListCallback(LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e)
    {
        // Transport errors log the exception text, but the user sees only the generic timeout
        // message.
        JLog.e((new StringBuilder(String.valueOf(activity.getString(R.string.service_access_exception)))).append(e.toString()).toString());
        UiUtils.showToast(activity.activity, activity.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String responseData)
    {
        try
        {
            Gson gson = new Gson();
            ResponseCardListApi response = gson.fromJson(responseData, ResponseCardListApi.class);
            // Code 1 means success. Any other code carries a user-facing message in getMsg.
            if(response.getCode() == 1) {
                UserInfoManagerNew.getInstance().setmCardList(response.getData());
            } else {
                JLog.e((new StringBuilder(String.valueOf(activity.getString(R.string.service_exception_return)))).append(response.getMsg()).toString());
                UiUtils.showToast(activity.activity, response.getMsg());
            }
        }
        catch(Exception e)
        {
            // Anything thrown while parsing or reading the response, such as malformed JSON, ends
            // here. The exception text is shown in the toast as well as in the log.
            JLog.e((new StringBuilder(String.valueOf(activity.getString(R.string.service_access_exception)))).append(e.toString()).toString());
            UiUtils.showToast(activity.activity, (new StringBuilder(String.valueOf(activity.getString(R.string.service_access_exception)))).append(e.toString()).toString());
        }
    }
}
