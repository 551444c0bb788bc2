/*
 * Handles the reply to MyService.loadFuzhouAreas, the city request with ParentCode 350100. It
 * upserts every entry of the parsed ResponseProCityAreaApi data list into the same ProCityAreaDao
 * table, without clearing it, so earlier province and city rows are kept.
 */
package com.elsaria.mobilehosp.logic.service;

import android.widget.Toast;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.ResponseProCityAreaApi;
import com.elsaria.mobilehosp.logic.db.dao.ProCityAreaDao;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

class FuzhouAreaCallback extends DecryptedStringCallback {
    final MyService service;

    FuzhouAreaCallback(MyService service) {
        this.service = service;
    }

    @Override
    public void onError(Call call, Exception e) {
        JLog.e(e.getMessage());
    }

    @Override
    public void onResponse(String response) {
        // A parse failure or a null data list is caught below: the raw response is logged and a
        // short toast is shown, and entries already upserted are not undone.
        try {
            ResponseProCityAreaApi responseProCityAreaApi = new Gson().fromJson(response, ResponseProCityAreaApi.class);
            ProCityAreaDao proCityAreaDao = new ProCityAreaDao(ThisApp.appContext);
            for (int a = 0; a < responseProCityAreaApi.getData().size(); a++) {
                proCityAreaDao.createOrUpdate(responseProCityAreaApi.getData().get(a));
            }
        } catch (Exception e) {
            JLog.e("异常，服务端返回：" + response);
            Toast.makeText(service.getApplicationContext(), "服务访问异常!", Toast.LENGTH_SHORT).show();
        }
    }
}
