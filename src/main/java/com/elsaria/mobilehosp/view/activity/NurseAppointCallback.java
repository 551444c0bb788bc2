/*
 * Handles the nursing item list reply: keeps the raw items on the activity and builds one display
 * line per item in the activity's itemNames.
 */
package com.elsaria.mobilehosp.view.activity;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseNursingItemApi;
import com.elsaria.mobilehosp.logic.model.NursingItem;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

class NurseAppointCallback extends DecryptedStringCallback {

    final NurseAppointActivity activity;

    NurseAppointCallback(NurseAppointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
        // Every error shows the timeout message, whatever the exception was; the real cause only
        // goes to the log.
        UiUtils.showToast(activity.activity, activity.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        JLog.e(response);
        try {
            Gson gson = new Gson();
            ResponseNursingItemApi resp = gson.fromJson(response, ResponseNursingItemApi.class);
            if (resp.getCode() == 1) {
                // nursingItems receives the list from the reply, and the loop below reads that
                // same list.
                activity.nursingItems = resp.getData();
                // One display line per item: name, price and description
                for (NursingItem item : activity.nursingItems) {
                    // Each blank part is shown as "无". Example: name "A", money "30", empty
                    // description give "A  30元  无".
                    String name = CommonUtils.isBlank(item.getName()) ? "无  " : item.getName() + "  ";
                    String money = CommonUtils.isBlank(item.getMoney()) ? "无  " : item.getMoney() + "元  ";
                    String desc = CommonUtils.isBlank(item.getNursingDesc()) ? "无" : item.getNursingDesc();
                    // Lines are appended to itemNames; nothing in this method clears it first.
                    activity.itemNames.add(name + money + desc);
                }
            } else {
                JLog.e(activity.getString(R.string.service_exception_return) + resp.getMsg());
                UiUtils.showToast(activity.activity, activity.getString(R.string.service_exception_return) + resp.getMsg());
            }
        } catch (Exception e) {
            JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception));
        }
    }
}
