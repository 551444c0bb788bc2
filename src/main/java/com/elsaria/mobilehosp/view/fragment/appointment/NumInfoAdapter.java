/*
 * Binds one bookable number to each row of the schedule list, showing its sequence number and
 * appointment time.
 */
package com.elsaria.mobilehosp.view.fragment.appointment;

import android.content.Context;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.common.base.adapter.ViewHolder;
import com.elsaria.mobilehosp.logic.model.NumInfo;

/**
 * 号源信息适配器
 */
class NumInfoAdapter extends CommonAdapter<NumInfo> {

    final AppointDoctScheduleFragment fragment;

    NumInfoAdapter(AppointDoctScheduleFragment fragment, Context context, int layoutId) {
        super(context, layoutId);
        this.fragment = fragment;
    }

    @Override
    protected void convert(ViewHolder viewHolder, NumInfo numInfo) {
        viewHolder.getConvertView();
        // A number of 5 renders as 第5号, and the time line reads 预约时间： followed by getClinTime().
        viewHolder.setText(R.id.textNumIndex, "第" + numInfo.getNumNo() + "号");
        viewHolder.setText(R.id.textClinTime, "预约时间：" + numInfo.getClinTime());
    }
}
