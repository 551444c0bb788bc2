/*
 * Handles the reply to MyService.loadSpecDepts. It parses the JSON into a ResponseSpecDeptListApi,
 * empties the SpecialDeptDao table, and then upserts each entry of the data list, so after a run
 * with no error the table holds only what this reply contained.
 */
package com.elsaria.mobilehosp.logic.service;

import android.widget.Toast;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.ResponseSpecDeptListApi;
import com.elsaria.mobilehosp.logic.db.dao.SpecialDeptDao;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

class SpecDeptListCallback extends DecryptedStringCallback {
    final MyService service;

    SpecDeptListCallback(MyService service) {
        this.service = service;
    }

    @Override
    public void onError(Call call, Exception e) {
        JLog.e(e.getMessage());
    }

    @Override
    public void onResponse(String response) {
        try {
            ResponseSpecDeptListApi responseSpecDeptListApi = new Gson().fromJson(response, ResponseSpecDeptListApi.class);
            SpecialDeptDao specialDeptDao = new SpecialDeptDao(ThisApp.appContext);
            // Clearing comes after a successful parse but before getData() is read, so a reply
            // with a null data list leaves the table empty; the catch then logs the raw response
            // and shows a toast.
            specialDeptDao.clear();
            for (int s = 0; s < responseSpecDeptListApi.getData().size(); s++) {
                specialDeptDao.createOrUpdate(responseSpecDeptListApi.getData().get(s));
            }
        } catch (Exception e) {
            JLog.e("异常，服务端返回：" + response);
            Toast.makeText(service.getApplicationContext(), "服务访问异常!", Toast.LENGTH_SHORT).show();
        }
    }
}
