/*
 * Handles the reply to the address-list request sent when the generate-orders button is tapped. It
 * parses the JSON into a ResponseConsigneeListApi and picks a consignee. It then collects the
 * prescription numbers of the checked groups from the fragment's checkedMap and prstrList, and
 * opens ConfirmOrderActivity with them in a Bundle. A server code other than 1, or any exception
 * while parsing or building the Intent, ends in a logged error and a toast. If no prescription is
 * checked, a toast asks the user to choose one and no screen is opened.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseConsigneeListApi;
import com.elsaria.mobilehosp.logic.model.ConsigneeInfo;
import com.elsaria.mobilehosp.logic.model.PrstrModel;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;
import com.elsaria.mobilehosp.view.activity.ConfirmOrderActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

class ConsigneeListCallback extends DecryptedStringCallback {
    final PrstrInfoListFragment fragment;

    ConsigneeListCallback(PrstrInfoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        // When the fragment is detached, getString would throw because it needs the fragment's
        // resources, so the failure is dropped silently.
        if (!fragment.isAdded()) {
            return;
        }
        JLog.e(fragment.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(fragment.context, fragment.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String jsonObject) {
        try {
            Gson gson = new Gson();
            ResponseConsigneeListApi api = gson.fromJson(jsonObject, ResponseConsigneeListApi.class);
            if (api.getCode() == 1) {
                List<ConsigneeInfo> listData = api.getData();
                // 默认收货地址
                ConsigneeInfo chosenConsignee = null;
                int chosenIndex = -1;
                // The loop never breaks, so if several entries are marked "Y" the last one wins;
                // defaults at positions 1 and 3 give chosenIndex 3.
                for (int i = 0; i < listData.size(); i++) {
                    // 选定默认地址
                    if ("Y".equals(listData.get(i).getIsDefault())) {
                        chosenConsignee = listData.get(i);
                        chosenIndex = i;
                    }
                }
                // Without any default the first address is used; an empty list leaves
                // chosenConsignee null and chosenIndex -1, and both are still passed on in the
                // Bundle.
                if (listData.size() > 0 && chosenConsignee == null) {
                    chosenConsignee = listData.get(0);
                    chosenIndex = 0;
                }
                ArrayList<String> prstrNoList = new ArrayList<>();
                // Keys are group positions in prstrList and only entries mapped to true
                // contribute, so the order of numbers follows the HashMap's key iteration.
                for (int index : fragment.checkedMap.keySet()) {
                    if (fragment.checkedMap.get(index)) {
                        prstrNoList.add(fragment.prstrList.get(index).getPrstrNo());
                    }
                }
                PrstrModel prstrInfo = new PrstrModel();
                if (prstrNoList.size() > 0) {
                    // 查找第一个选中的处方
                    for (PrstrModel p : fragment.prstrList) {
                        if (p.getPrstrNo().equals(prstrNoList.get(0))) {
                            prstrInfo = p;
                            break;
                        }
                    }
                    Intent intent = new Intent(fragment.context, ConfirmOrderActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("PrstrNoList", prstrNoList);
                    bundle.putInt("ConsigneePosition", chosenIndex);
                    bundle.putParcelable("ConsigneeInfo", chosenConsignee);
                    // TYPE: 处方类型为3时为1并附带MZCARD，否则为0
                    if (!CommonUtils.isBlank(prstrInfo.getPrsctrType()) && prstrInfo.getPrsctrType().equals("3")) {
                        bundle.putString("TYPE", "1");
                        bundle.putString("MZCARD", prstrInfo.getUserId());
                    } else {
                        bundle.putString("TYPE", "0");
                        bundle.putString("MZCARD", "");
                    }
                    intent.putExtras(bundle);
                    fragment.context.startActivity(intent);
                } else {
                    UiUtils.showToast(fragment.context, "请先选择处方！");
                }
            } else {
                if (!fragment.isAdded()) {
                    return;
                }
                JLog.e(fragment.getString(R.string.service_exception_return) + api.getMsg());
                UiUtils.showToast(fragment.context, fragment.getString(R.string.service_exception_return) + api.getMsg());
            }
        } catch (Exception e) {
            if (!fragment.isAdded()) {
                return;
            }
            JLog.e(fragment.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(fragment.context, fragment.getString(R.string.service_access_exception));
        }
    }
}
