/*
 * Handles the server reply to a request that makes one medical card the default, where the card is
 * given by its adapter position. On code 1 it clears the default flag on every card in the
 * adapter, sets it on the card at that position and refreshes the list. Any other code, a network
 * error or an exception leads to a log entry and a toast. The loading dialog is dismissed first on
 * every path.
 */
package com.elsaria.mobilehosp.view.activity;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseBase;
import com.elsaria.mobilehosp.logic.api.ResponseStringApi;
import com.elsaria.mobilehosp.logic.model.Card;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

class MedCardDefaultCallback extends DecryptedStringCallback {
    final MedCardMzActivity activity;
    /**
     * Adapter index captured when the request was sent; the adapter must still hold the same cards
     * in the same order when the reply arrives.
     */
    final int position;

    MedCardDefaultCallback(MedCardMzActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    public void onError(Call call, Exception e) {
        LoadingDialogUtils.dismissLoading();

        JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(activity.activity, activity.getString(R.string.service_exception_timeout));
    }

    public void onResponse(String response) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);
        try {
            Gson gson = new Gson();
            // The JSON is parsed as ResponseStringApi, but only the shared code and msg fields are
            // read.
            ResponseBase msg = gson.fromJson(response, ResponseStringApi.class);
            // Code 1 is treated as success; any other code shows the server's own message.
            if (msg.getCode() == 1) {
                // only the selected card stays marked as default
                for (int i = 0; i < activity.cardAdapter.getCount(); i++) {
                    Card card = activity.cardAdapter.getItem(i);
                    card.setIsDefault("N");
                }

                Card card = activity.cardAdapter.getItem(position);
                card.setIsDefault("Y");
                activity.cardAdapter.notifyDataSetChanged();
            } else {
                JLog.e(activity.getString(R.string.service_exception_return) + msg.getMsg());
                UiUtils.showToast(activity.activity, msg.getMsg());
            }
        } catch (Exception e) {
            JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception));
        }
    }
}
