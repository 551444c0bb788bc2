/*
 * Handles the card-detail lookup from MedCardZyBindActivity. On success it stores the patient's
 * name and phone on the activity and shows masked copies of them. On a failure code it clears the
 * card number, name, phone and both labels, so no earlier patient stays on screen. Network and
 * parse errors only log and show a toast.
 */
package com.elsaria.mobilehosp.view.activity;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseCardInfoApi;
import com.elsaria.mobilehosp.logic.model.CardInfo;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

/**
 * 就诊卡详情查询结果回调
 */
class CardInfoCallback extends DecryptedStringCallback {
    final MedCardZyBindActivity activity;

    CardInfoCallback(MedCardZyBindActivity activity) {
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
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);
        try {
            Gson gson = new Gson();
            ResponseCardInfoApi result = gson.fromJson(response, ResponseCardInfoApi.class);
            if (result.getCode() == 1) {
                CardInfo cardInfo = result.getData();
                // A success with no data leaves the existing fields as they were.
                if (cardInfo != null) {
                    activity.patName = cardInfo.getPatName();
                    activity.patPhone = cardInfo.getPatPhone();
                    // Passes 1 and the full name length as the bounds to maskText.
                    activity.textPatName.setText(activity.maskText(activity.patName, 1, activity.patName.length()));
                    // Phones shorter than 11 characters use length minus 2, others use length
                    // minus 4. For example, an 11-digit number gives 7, so 3 and 7 are passed; an
                    // 8-digit number gives 6.
                    int start = activity.patPhone.length() < 11 ? activity.patPhone.length() - 2 : activity.patPhone.length() - 4;
                    activity.textPatPhone.setText(activity.maskText(activity.patPhone, 3, start));
                }
            } else {
                // The card number is cleared as well, so a later bind has no card left from this
                // failed lookup.
                activity.zyCardNo = "";
                activity.patName = "";
                activity.patPhone = "";
                activity.textPatName.setText("");
                activity.textPatPhone.setText("");
                JLog.e(activity.getString(R.string.service_exception_return) + result.getMsg());
                UiUtils.showToast(activity.activity, result.getMsg());
            }
        } catch (Exception ex) {
            JLog.e(activity.getString(R.string.service_access_exception) + ex.toString());
            UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception));
        }
    }
}
