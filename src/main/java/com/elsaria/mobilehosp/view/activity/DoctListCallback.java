/*
 * Parses the dictionary list returned for DoctListActivity into parallel code and name lists for
 * doctor status and doctor post, then labels the status and position buttons. Entries are routed
 * by dictType. An "All" entry with an empty code goes to the front of each pair of lists, and the
 * name lists are turned into arrays kept on the activity. Any failure, including a label lookup
 * below, ends in a log line and a toast. The lists are left untouched when the code is not 1.
 */
package com.elsaria.mobilehosp.view.activity;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.ResponseDictListApi;
import com.elsaria.mobilehosp.logic.model.Dict;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

class DoctListCallback extends DecryptedStringCallback {
    final DoctListActivity activity;

    DoctListCallback(DoctListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        JLog.e(this.activity.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(this.activity.activity, this.activity.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        JLog.e(response);

        try {
            ResponseDictListApi api = new Gson().fromJson(response, ResponseDictListApi.class);
            if (api.getCode() == 1) {
                List<Dict> data = api.getData();
                // Fresh lists replace any from an earlier response, so repeated calls never pile
                // up entries, and index i of a code list always matches index i of its name list.
                this.activity.statusCodeList = new ArrayList<>();
                this.activity.statusNameList = new ArrayList<>();
                this.activity.positionCodeList = new ArrayList<>();
                this.activity.positionNameList = new ArrayList<>();
                int index = 0;

                while(true) {
                    if (index >= data.size()) {
                        // "全部" entry with an empty code comes first in both lists
                        this.activity.statusCodeList.add(0, "");
                        this.activity.statusNameList.add(0, "全部");
                        this.activity.positionCodeList.add(0, "");
                        this.activity.positionNameList.add(0, "全部");
                        this.activity.statusNames = this.activity.statusNameList.toArray(new String[this.activity.statusNameList.size()]);
                        this.activity.positionNames = this.activity.positionNameList.toArray(new String[this.activity.positionNameList.size()]);
                        // Each label shows the name whose code equals ThisApp.pushToken here, or
                        // ThisApp.hospitalCode for the position button. An empty value picks index
                        // 0, the All entry. A value found in neither list gives indexOf -1,
                        // get(-1) throws, and the catch takes over.
                        this.activity.btnStatu.setText("状态：" + this.activity.statusNameList.get(this.activity.statusCodeList.indexOf(ThisApp.pushToken)));
                        this.activity.btnPosition.setText("职称：" + this.activity.positionNameList.get(this.activity.positionCodeList.indexOf(ThisApp.hospitalCode)));
                        break;
                    }

                    // Types other than DoctStatus and DoctPost are skipped. For example, entries
                    // (DoctStatus, A, x), (DoctPost, P, y) and (DoctStatus, B, z) give status
                    // codes A, B with names x, z and position code P with name y, before the All
                    // entries are added.
                    if ("DoctStatus".equals(data.get(index).getDictType())) {
                        this.activity.statusCodeList.add(data.get(index).getDictCode());
                        this.activity.statusNameList.add(data.get(index).getDictName());
                    } else if ("DoctPost".equals(data.get(index).getDictType())) {
                        this.activity.positionCodeList.add(data.get(index).getDictCode());
                        this.activity.positionNameList.add(data.get(index).getDictName());
                    }

                    ++index;
                }
            } else {
                JLog.e(this.activity.getString(R.string.service_exception_return) + api.getMsg());
                UiUtils.showToast(this.activity.activity, api.getMsg());
            }
        } catch (Exception e) {
            JLog.e(this.activity.getString(R.string.service_access_exception) + e.toString());
            UiUtils.showToast(this.activity.activity, this.activity.getString(R.string.service_access_exception));
        }

    }
}
