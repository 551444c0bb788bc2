/*
 * Fills MedCardZyActivity's list from the server's reply to a patient number list request. Both
 * callbacks dismiss the loading dialog first, and a network error shows a timeout toast. A reply
 * is parsed with Gson into ResponseHospZyPatNoListApi, and code 1 replaces the list content. Any
 * other code shows the server's msg, and a parse failure shows a general access error.
 */
package com.elsaria.mobilehosp.view.activity;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseHospZyPatNoListApi;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

class MedCardZyPatListCallback extends DecryptedStringCallback {
    final MedCardZyActivity activity;

    MedCardZyPatListCallback(MedCardZyActivity medCardZyActivity) {
        this.activity = medCardZyActivity;
    }



    @Override
    public void onError(Call call, Exception e) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(activity.activity, activity.getString(R.string.service_exception_timeout));
    }


    @Override
    public void onResponse(String response) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);

        try {
            ResponseHospZyPatNoListApi responseHospZyPatNoListApi = new Gson().fromJson(response, ResponseHospZyPatNoListApi.class);

            // Any code other than 1 leaves the current rows and checked states as they were.
            if (responseHospZyPatNoListApi.getCode() == 1) {
                // checkedStates is cleared together with the adapter, so no checked flag from the
                // old rows carries over to new rows at the same positions.
                activity.checkedStates.clear();
                activity.adapter.clear();
                activity.adapter.addAll(responseHospZyPatNoListApi.getData());
            } else {
                JLog.e(activity.getString(R.string.service_exception_return) + responseHospZyPatNoListApi.getMsg());
                UiUtils.showToast(activity.activity, responseHospZyPatNoListApi.getMsg());
            }
        } catch (Exception e) {
            JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception));
        }

    }
}
