/*
 * Two lists side by side, floors on the left and departments on the right, both filled from one
 * request to the hospital server. onCreate builds the adapters and attaches them to their lists
 * before loadFloors posts the request, so both exist before FloorDataCallback, which is given this
 * activity, can run. A tap on a floor goes to FloorItemClickListener, which is also given the
 * activity.
 */
package com.elsaria.mobilehosp.amap;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.view.activity.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 楼层分布: the floors from the hospital server on the left, the tapped floor's departments on
 * the right.
 */
public class AmapFloorDetailActivity extends BaseActivity {
    /** Floor guide request; the reply is read as FloorResponse. */
    static final String OP_FLOOR_LIST = "GetFloorList";

    FloorListAdapter floorAdapter;
    FloorDetailAdapter deptAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amap_floor_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarAmapFloorDetail);
        toolbar.setNavigationIcon(R.drawable.btn_back);
        toolbar.setNavigationOnClickListener(new FloorDetailCloseListener(this));
        // Both adapters are built with the same row layout.
        floorAdapter = new FloorListAdapter(this, this, R.layout.layout_item_floor);
        deptAdapter = new FloorDetailAdapter(this, this, R.layout.layout_item_floor);
        ListView listViewFloor = (ListView) findViewById(R.id.listViewFloor);
        listViewFloor.setAdapter(floorAdapter);
        listViewFloor.setOnItemClickListener(new FloorItemClickListener(this));
        ((ListView) findViewById(R.id.listViewDept)).setAdapter(deptAdapter);
        loadFloors();
    }

    void loadFloors() {
        Map<String, Object> map = new HashMap<>();
        // The hospital id is fixed in the code, so every call asks for the same hospital's floors.
        map.put("HospId", "0ec2eadf-908a-45ca-adfc-d108da40561e");
        RequestBase request = ThisApp.createRequest(OP_FLOOR_LIST, map);
        // The whole request travels as one form field, requestData, holding the request's text
        // form; the reply arrives asynchronously at FloorDataCallback.
        OkHttpUtils.post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", request.toString())
                .build()
                .execute(new FloorDataCallback(this));
    }
}
