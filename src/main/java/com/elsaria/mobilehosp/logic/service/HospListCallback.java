/*
 * Handles the hospital-list reply from MyService.loadHospitals. It empties both the hospital and
 * the department tables, upserts each hospital, and for each one asks the service to fetch that
 * hospital's departments, which DeptListCallback then writes into the emptied department table.
 */
package com.elsaria.mobilehosp.logic.service;

import android.widget.Toast;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.ResponseHospListApi;
import com.elsaria.mobilehosp.logic.db.dao.DeptDao;
import com.elsaria.mobilehosp.logic.db.dao.HospDao;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

class HospListCallback extends DecryptedStringCallback {
    final MyService service;

    HospListCallback(MyService service) {
        this.service = service;
    }

    @Override
    public void onError(Call call, Exception e) {
        JLog.e(e.getMessage());
    }

    @Override
    public void onResponse(String response) {
        try {
            ResponseHospListApi responseHospListApi = new Gson().fromJson(response, ResponseHospListApi.class);
            HospDao hospDao = new HospDao(ThisApp.appContext);
            // Clearing happens after parsing succeeds but before the list is read, so a reply
            // whose data or list is null leaves both tables empty.
            hospDao.clear();
            DeptDao deptDao = new DeptDao(ThisApp.appContext);
            deptDao.clear();
            for (int j = 0; j < responseHospListApi.getData().getList().size(); j++) {
                hospDao.createOrUpdate(responseHospListApi.getData().getList().get(j));
                service.loadHospDepts(responseHospListApi.getData().getList().get(j).getHospId());
            }
        } catch (Exception e) {
            // Unlike the sibling callbacks, this logs the exception text rather than the server
            // response.
            JLog.e("异常，服务端返回：" + e.toString());
            Toast.makeText(service.getApplicationContext(), "服务访问异常!", Toast.LENGTH_SHORT).show();
        }
    }
}
