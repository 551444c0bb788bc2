/*
 * Fills the recharge screen's card spinner from a list of inpatient numbers. On a code of 1 it
 * replaces the activity's list, builds one label per entry, takes the first entry's number and
 * hospital id as the current choice, then attaches and refreshes the spinner adapter and selects
 * position 0.
 */
package com.elsaria.mobilehosp.view.activity;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseHospZyPatNoListApi;
import com.elsaria.mobilehosp.logic.model.HospZyPatNo;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

class ZyPatNoCallback extends DecryptedStringCallback {

    private final RechargeActivity activity;

    ZyPatNoCallback(RechargeActivity activity) {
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
            ResponseHospZyPatNoListApi api = gson.fromJson(response, ResponseHospZyPatNoListApi.class);
            if (api.getCode() == 1) {
                activity.zyPatNos.clear();
                activity.zyPatNos.addAll(api.getData());

                // One entry gives a single "number(name)" label. Any other count, including zero,
                // puts the 全部住院卡 label first and inserts a blank HospZyPatNo at index 0, so labels
                // and list stay aligned: three entries give four labels and four list items.
                if (activity.zyPatNos.size() == 1) {
                    activity.cardLabels.add(activity.zyPatNos.get(0).getZyPatNo() + "(" + activity.zyPatNos.get(0).getPatName() + ")");
                } else {
                    activity.cardLabels.add("全部住院卡");

                    for (HospZyPatNo item : activity.zyPatNos) {
                        activity.cardLabels.add(item.getZyPatNo() + "(" + item.getPatName() + ")");
                    }

                    activity.zyPatNos.add(0, new HospZyPatNo());
                }

                // With several entries this reads the blank placeholder, so the spinner starts on
                // the all-cards choice.
                activity.zyCard = activity.zyPatNos.get(0).getZyPatNo();
                activity.hospId = activity.zyPatNos.get(0).getHospId();

                activity.spinnerMzCard.setAdapter(activity.mzCardAdapter);

                activity.mzCardAdapter.notifyDataSetChanged();
                activity.spinnerMzCard.setSelection(0);
            } else {
                JLog.e(activity.getString(R.string.service_exception_return) + api.getMsg());
                UiUtils.showToast(activity.activity, api.getMsg());
            }
        } catch (Exception e) {
            JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception));
        }
    }
}
