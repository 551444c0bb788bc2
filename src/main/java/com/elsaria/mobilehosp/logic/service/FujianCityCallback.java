/*
 * Handles the reply to MyService.loadFujianCities, the city request with ParentCode 350000. It
 * parses the JSON into a ResponseProCityAreaApi and upserts each entry of its data list through
 * ProCityAreaDao. Nothing is cleared first, so rows missing from a newer reply are kept.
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

class FujianCityCallback extends DecryptedStringCallback {
    final MyService service;

    FujianCityCallback(MyService service) {
        this.service = service;
    }

    @Override
    public void onError(Call call, Exception e) {
        JLog.e(e.getMessage());
    }

    @Override
    public void onResponse(String response) {
        // Any exception, including one from a null data list, lands in the catch, which logs the
        // raw response text and shows a short toast; rows written before the failure remain.
        try {
            ResponseProCityAreaApi responseProCityAreaApi = new Gson().fromJson(response, ResponseProCityAreaApi.class);
            ProCityAreaDao proCityAreaDao = new ProCityAreaDao(ThisApp.appContext);
            for (int c = 0; c < responseProCityAreaApi.getData().size(); c++) {
                proCityAreaDao.createOrUpdate(responseProCityAreaApi.getData().get(c));
            }
        } catch (Exception e) {
            JLog.e("异常，服务端返回：" + response);
            Toast.makeText(service.getApplicationContext(), "服务访问异常!", Toast.LENGTH_SHORT).show();
        }
    }
}
