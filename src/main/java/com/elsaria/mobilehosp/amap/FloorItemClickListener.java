/*
 * When a floor row is tapped, the department list is emptied and refilled with that floor's items,
 * so only one floor's departments show at a time.
 */
package com.elsaria.mobilehosp.amap;

import android.view.View;
import android.widget.AdapterView;

/**
 * 楼层列表点击响应
 */

class FloorItemClickListener implements AdapterView.OnItemClickListener {
    final AmapFloorDetailActivity activity;

    FloorItemClickListener(AmapFloorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.deptAdapter.clear();
        activity.deptAdapter.addAll(activity.floorAdapter.getItem(position).getItems());
    }
}
