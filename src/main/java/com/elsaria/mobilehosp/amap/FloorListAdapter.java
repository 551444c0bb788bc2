/*
 * Binds each FloorItem to a row by writing its name into textItem; rows are added by
 * FloorDataCallback and read back by position in FloorItemClickListener.
 */
package com.elsaria.mobilehosp.amap;

import android.content.Context;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.amap.model.FloorItem;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.common.base.adapter.ViewHolder;

/**
 * 楼层适配器
 *
 */

class FloorListAdapter extends CommonAdapter<FloorItem> {
    final AmapFloorDetailActivity activity;

    FloorListAdapter(AmapFloorDetailActivity activity, Context context, int layoutId) {
        super(context, layoutId);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, FloorItem item) {
        holder.setText(R.id.textItem, item.getName());
    }
}
