/*
 * Binds one pending registration order to a list row for RegRecordReadyFragment. It fills the same
 * doctor, date, department, ticket and outpatient fields as the history rows, but sets no status
 * text or image.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.content.Context;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.common.base.adapter.ViewHolder;
import com.elsaria.mobilehosp.logic.model.RegOrderModel;

class RegRecordReadyAdapter extends CommonAdapter<RegOrderModel> {

    final RegRecordReadyFragment fragment;

    RegRecordReadyAdapter(RegRecordReadyFragment fragment, Context context,
                          int layoutId) {
        super(context, layoutId);
        this.fragment = fragment;
    }

    @Override
    protected void convert(ViewHolder holder, RegOrderModel regOrderModel) {

        // The holder's position is read at bind time and handed, together with the booking id, to
        // the fragment's CancelBookingClickListener on the button.
        int pos = holder.getPosition();

        // 医生头像
        holder.setImageUrl(R.id.imgDoctImage, regOrderModel.getDoctHeadImg());
        // 日期和号数
        holder.setText(R.id.clinDate_and_haoshu,
                regOrderModel.getClinDate() + "  " + regOrderModel.getClinTime() +
                        "      第" + regOrderModel.getClinNumNo() + "号");
        // 医生和职称
        holder.setText(R.id.doctName_and_doctTitle,
                regOrderModel.getDoctName() + "  " + regOrderModel.getDoctTitle());
        // 科室名称
        holder.setText(R.id.deptName, regOrderModel.getDeptName());
        // 取号凭条
        holder.setText(R.id.numId, "取号凭条：" + regOrderModel.getPatGetCertNo());
        // 门诊号
        holder.setText(R.id.clinId, "门诊号：" + regOrderModel.getPatMzNo());
        // 设置事件
        holder.setOnClickListener(R.id.button,
                fragment.new CancelBookingClickListener(regOrderModel.getBookId(), pos));
    }

}
