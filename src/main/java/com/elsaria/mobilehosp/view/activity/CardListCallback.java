/*
 * Loads the medical card list response for MedCardMzActivity. The response text is parsed with
 * Gson into ResponseCardListApi. A code of 1 replaces the activity's cards and also stores them in
 * UserInfoManagerNew. Any other code shows the server's message. Transport errors and parse
 * failures each show a fixed service message instead.
 */
package com.elsaria.mobilehosp.view.activity;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;
import com.elsaria.mobilehosp.im.c2c.UserInfoManagerNew;
import com.elsaria.mobilehosp.logic.api.ResponseCardListApi;
import com.elsaria.mobilehosp.logic.utils.UiUtils;

import okhttp3.Call;

class CardListCallback extends DecryptedStringCallback
{
    final MedCardMzActivity activity;

    CardListCallback(MedCardMzActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e)
    {
        JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(activity.activity, activity.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String text)
    {
        JLog.e(text);

        try
        {
            Gson gson = new Gson();
            ResponseCardListApi response = gson.fromJson(text, ResponseCardListApi.class);

            // Only code 1 counts as success. Any other value shows getMsg() and leaves the current
            // list and checkedStates as they are.
            if (response.getCode() == 1)
            {
                // checkedStates is emptied along with the adapter, so neither one keeps flags or
                // rows from the previous load.
                activity.checkedStates.clear();
                activity.cardAdapter.clear();
                activity.cardAdapter.addAll(response.getData());

                UserInfoManagerNew.getInstance().setmCardList(response.getData());
            }
            else
            {
                JLog.e(activity.getString(R.string.service_exception_return) + response.getMsg());
                UiUtils.showToast(activity.activity, response.getMsg());
            }
        }
        catch (Exception e)
        {
            JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception));
        }
    }
}
