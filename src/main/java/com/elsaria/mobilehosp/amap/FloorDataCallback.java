/*
 * Handles the floor list response for the floor detail screen: the body is logged, parsed with
 * Gson into FloorResponse, and on code 1 its data is appended to the floor adapter.
 */
package com.elsaria.mobilehosp.amap;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.amap.model.FloorResponse;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

/**
 * 楼层分布详情回调
 */

class FloorDataCallback extends DecryptedStringCallback {
    final AmapFloorDetailActivity activity;

    FloorDataCallback(AmapFloorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String content) {
        JLog.e(content);
        try {
            FloorResponse response = new Gson().fromJson(
                    content, FloorResponse.class);
            // Any other code only logs a marker line and leaves the list as it was.
            if (response.getCode() == 1) {
                activity.floorAdapter.addAll(response.getData());
            } else {
                JLog.e("----");
            }
        } catch (Exception e) {
            // Parse failures, or a null response from empty content, end up here and are only
            // printed.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Call call, Exception e) {

    }
}
