/*
 * Handles the department-list reply for one hospital, requested by MyService.loadHospDepts: it
 * parses the JSON into a ResponseDeptListApi with Gson and upserts each department through
 * DeptDao.
 */
package com.elsaria.mobilehosp.logic.service;

import android.widget.Toast;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.ResponseDeptListApi;
import com.elsaria.mobilehosp.logic.db.dao.DeptDao;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

class DeptListCallback extends DecryptedStringCallback {
    final MyService service;

    DeptListCallback(MyService service) {
        this.service = service;
    }

    @Override
    public void onError(Call call, Exception e) {
        JLog.e(e.getMessage());
    }

    @Override
    public void onResponse(String response) {
        // A malformed body, or a null getData() or getList(), throws into the catch, which logs
        // the raw response and shows a short toast. Departments written before the failure stay in
        // the table.
        try {
            ResponseDeptListApi responseDeptListApi = new Gson().fromJson(response, ResponseDeptListApi.class);
            DeptDao deptDao = new DeptDao(ThisApp.appContext);
            for (int k = 0; k < responseDeptListApi.getData().getList().size(); k++) {
                deptDao.createOrUpdate(responseDeptListApi.getData().getList().get(k));
            }
        } catch (Exception e) {
            JLog.e("异常，服务端返回：" + response);
            Toast.makeText(service.getApplicationContext(), "服务访问异常!", Toast.LENGTH_SHORT).show();
        }
    }
}
