/*
 * List adapter over FloorItem objects that fills each row's textItem view with the item's name
 * through CommonAdapter's convert hook. Rows are built from the layoutId given to the constructor,
 * and the AmapFloorDetailActivity passed in is kept in a final field.
 */
package com.elsaria.mobilehosp.amap;

import android.content.Context;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.amap.model.FloorItem;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.common.base.adapter.ViewHolder;

class FloorDetailAdapter extends CommonAdapter<FloorItem>{

    final AmapFloorDetailActivity floorDetailActivity;
    FloorDetailAdapter(AmapFloorDetailActivity floorDetailActivity,Context context, int layoutId) {
        super(context, layoutId);
        this.floorDetailActivity = floorDetailActivity;
    }

    @Override
    protected void convert(ViewHolder holder, FloorItem fi) {
        holder.setText(R.id.textItem,fi.getName());
    }
}
