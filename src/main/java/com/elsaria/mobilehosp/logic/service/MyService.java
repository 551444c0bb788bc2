/*
 * A started Android service that refreshes locally stored reference data from the server. Each
 * start command spawns a thread running SyncRunnable, which sends requests for hospitals,
 * provinces, two city lists and special departments. Each request is a form POST to
 * ThisApp.serverUrl whose requestData parameter is a RequestBase built by ThisApp.createRequest,
 * and each has its own callback that parses the reply and writes it through a DAO. The hospital
 * callback calls loadHospDepts once per hospital, which adds one department request for each.
 */
package com.elsaria.mobilehosp.logic.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class MyService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        System.out.println("onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        System.out.println("onStartCommand");
        // Each start command launches a new thread, so repeated starts run syncs that overlap
        // against the same tables.
        new Thread(new SyncRunnable()).start();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public class SyncRunnable implements Runnable {
        @Override
        public void run() {
            loadHospitals();
            loadProvinces();
            loadFujianCities();
            loadFuzhouAreas();
            loadSpecDepts();
        }
    }

    private void loadProvinces() {
        Map<String, Object> proMap = new HashMap<>();
        proMap.put("Type", "province");
        // A null ParentCode is put in explicitly, so the key is present in the request map; how it
        // is written out depends on RequestBase.
        proMap.put("ParentCode", null);
        RequestBase proReq = ThisApp.createRequest("GetProCityArea", proMap);
        OkHttpUtils.post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", proReq.toString())
                .build()
                .execute(new ProvinceCallback(MyService.this));
    }

    private void loadSpecDepts() {
        Map<String, Object> specMap = new HashMap<>();
        // The empty map means this request carries no parameters beyond whatever createRequest
        // adds.
        RequestBase specReq = ThisApp.createRequest("GetSpecDeptList", specMap);
        OkHttpUtils.post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", specReq.toString())
                .build()
                .execute(new SpecDeptListCallback(MyService.this));
    }

    private void loadFujianCities() {
        Map<String, Object> proMap = new HashMap<>();
        proMap.put("Type", "city");
        proMap.put("ParentCode", "350000");
        RequestBase proReq = ThisApp.createRequest("GetProCityArea", proMap);
        OkHttpUtils.post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", proReq.toString())
                .build()
                .execute(new FujianCityCallback(MyService.this));
    }

    private void loadFuzhouAreas() {
        Map<String, Object> proMap = new HashMap<>();
        // Uses the same Type value as loadFujianCities; only ParentCode differs, and the reply
        // goes to FuzhouAreaCallback.
        proMap.put("Type", "city");
        proMap.put("ParentCode", "350100");
        RequestBase proReq = ThisApp.createRequest("GetProCityArea", proMap);
        OkHttpUtils.post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", proReq.toString())
                .build()
                .execute(new FuzhouAreaCallback(MyService.this));
    }

    private void loadHospitals() {
        Map<String, Object> hospMap = new HashMap<>();
        hospMap.put("OrderType", "");
        // Only page 1, with a page size of 100, is requested, and no later page is fetched, so
        // HospListCallback sees just that first page.
        hospMap.put("PageIndex", 1);
        hospMap.put("PageSize", 100);
        RequestBase hospReq = ThisApp.createRequest("GetHospList", hospMap);
        OkHttpUtils.post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", hospReq.toString())
                .build()
                .execute(new HospListCallback(MyService.this));
    }

    /**
     * Package-private so that HospListCallback can call it once for each hospital it stores; each
     * call is a separate request, and DeptListCallback upserts its reply.
     */
    final void loadHospDepts(String hospId) {
        Map<String, Object> deptMap = new HashMap<>();
        deptMap.put("HospId", hospId);
        deptMap.put("PageIndex", 1);
        deptMap.put("PageSize", 100);
        RequestBase deptReq = ThisApp.createRequest("GetHospDeptList", deptMap);
        OkHttpUtils.post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", deptReq.toString())
                .build()
                .execute(new DeptListCallback(MyService.this));
    }

}
