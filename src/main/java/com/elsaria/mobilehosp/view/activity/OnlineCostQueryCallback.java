/*
 * Turns the reply of an online cost query into the activity's costRecords list and hands it to
 * costAdapter. Each server record is copied into a fresh OnlineCostQueryData with its sum charge
 * and date, and each of its sub-items into a fresh CostQueryItemModel with name, charge and
 * department. Null data clears the list and shows a no-data toast; a non-1 code or a parse failure
 * only shows a toast and leaves the list as it was.
 */
package com.elsaria.mobilehosp.view.activity;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseCostQueryApi;
import com.elsaria.mobilehosp.logic.model.CostQueryItemModel;
import com.elsaria.mobilehosp.logic.model.OnlineCostQueryData;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import java.util.List;

import okhttp3.Call;

class OnlineCostQueryCallback extends DecryptedStringCallback {
    final OnlineCostQueryActivity activity;

    OnlineCostQueryCallback(OnlineCostQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
        // The log names an access exception while the user sees the timeout message.
        UiUtils.showToast(activity.activity,
                activity.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);
        try {
            Gson gson = new Gson();
            ResponseCostQueryApi
                    responseObj = gson.fromJson(response, ResponseCostQueryApi.class);
            if (responseObj.getCode() == 1) {
                List<OnlineCostQueryData> costQueryDatas = responseObj.getData();
                if (costQueryDatas != null) {
                    // Cleared before refilling so a repeated query replaces the earlier rows
                    // instead of appending to them.
                    activity.costRecords.clear();
                    for (int i=0; i<costQueryDatas.size(); i++) {
                        // Only the fields set below are carried over; for example a reply of two
                        // days, the first with three items, yields two records, the first holding
                        // three sub-items in reply order.
                        OnlineCostQueryData cost = new OnlineCostQueryData();
                        cost.setSumChg(costQueryDatas.get(i).getSumChg());
                        cost.setSumDate(costQueryDatas.get(i).getSumDate());
                        if (costQueryDatas.get(i).getList() != null) {
                            List<CostQueryItemModel> subItems = costQueryDatas.get(i).getList();
                            if (subItems.size()>0) {
                                for (int j=0; j<subItems.size(); j++) {
                                    CostQueryItemModel subItem = new CostQueryItemModel();
                                    subItem.setItemName(subItems.get(j).getItemName());
                                    subItem.setItemChg(subItems.get(j).getItemChg());
                                    subItem.setItemDept(subItems.get(j).getItemDept());
                                    cost.addSubItem(subItem);
                                }
                            }
                        }
                        activity.costRecords.add(cost);
                    }
                    // Passes the activity's own costRecords list, the same instance filled above.
                    activity.costAdapter.setData(activity.costRecords);
                } else {
                    // Clearing and passing the empty list makes the adapter drop rows from any
                    // earlier query.
                    activity.costRecords.clear();
                    activity.costAdapter.setData(activity.costRecords);
                    UiUtils.showToast(activity.activity, "暂无数据！");
                }
            } else {
                JLog.e(activity.getString(R.string.service_exception_return)+responseObj.getMsg());
                UiUtils.showToast(activity.activity, responseObj.getMsg());
            }
        } catch (Exception e) {
            JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(activity.activity,
                    activity.getString(R.string.service_access_exception));
        }
    }
}
