/*
 * Handles the reply to MyService.loadProvinces, the request of Type province with a null
 * ParentCode. The JSON becomes a ResponseProCityAreaApi, and each item in its data list is
 * upserted through ProCityAreaDao, the same table the two city callbacks fill, with nothing
 * cleared first.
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

class ProvinceCallback extends DecryptedStringCallback {
    final MyService service;

    ProvinceCallback(MyService service) {
        this.service = service;
    }

    @Override
    public void onError(Call call, Exception e) {
        JLog.e(e.getMessage());
    }

    @Override
    public void onResponse(String response) {
        // A parse error or a null data list is caught here, logged together with the raw response,
        // and reported by a short toast; earlier upserts are not rolled back.
        try {
            ResponseProCityAreaApi responseProCityAreaApi = new Gson().fromJson(response, ResponseProCityAreaApi.class);
            ProCityAreaDao proCityAreaDao = new ProCityAreaDao(ThisApp.appContext);
            for (int p = 0; p < responseProCityAreaApi.getData().size(); p++) {
                proCityAreaDao.createOrUpdate(responseProCityAreaApi.getData().get(p));
            }
        } catch (Exception e) {
            JLog.e("异常，服务端返回：" + response);
            Toast.makeText(service.getApplicationContext(), "服务访问异常!", Toast.LENGTH_SHORT).show();
        }
    }
}
