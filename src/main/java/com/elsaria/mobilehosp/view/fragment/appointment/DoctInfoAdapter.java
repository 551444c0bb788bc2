/*
 * Binds one doctor to each row of the main appointment list: name, department, title, hospital,
 * specialty text and head image.
 */
package com.elsaria.mobilehosp.view.fragment.appointment;

import android.content.Context;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.common.base.adapter.ViewHolder;
import com.elsaria.mobilehosp.logic.model.DoctInfo;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;

/**
 * 医生信息适配器
 */
class DoctInfoAdapter extends CommonAdapter<DoctInfo> {

    final AppointMainFragment fragment;

    DoctInfoAdapter(AppointMainFragment fragment, Context context, int layoutId) {
        super(context, layoutId);
        this.fragment = fragment;
    }

    @Override
    protected void convert(ViewHolder viewHolder, DoctInfo doctInfo) {
        viewHolder.getConvertView();
        // Each text field goes through CommonUtils.isBlank, so blank values show as empty. The
        // department keeps its 所属科室： prefix even when its name is empty.
        viewHolder.setText(
                R.id.textDoctorName,
                CommonUtils.isBlank(doctInfo.getDoctName()) ? "" : doctInfo.getDoctName()
        );
        viewHolder.setText(
                R.id.textDept,
                "所属科室："
                        + (CommonUtils.isBlank(doctInfo.getDeptName()) ? "" : doctInfo.getDeptName())
        );
        // The title always gets one leading space, so an empty title still renders as a single
        // space.
        viewHolder.setText(
                R.id.textJobTitle,
                " " + (CommonUtils.isBlank(doctInfo.getDoctTitle()) ? "" : doctInfo.getDoctTitle())
        );
        viewHolder.setText(
                R.id.textHospName,
                CommonUtils.isBlank(doctInfo.getHospName()) ? "" : doctInfo.getHospName()
        );
        // ViewHolder.setImageUrl loads the head image; unlike the text fields, this value is
        // passed without a blank check.
        viewHolder.setImageUrl(R.id.imgDoctorHead, doctInfo.getDoctHeadImg());
        viewHolder.setText(
                R.id.textSpeciality,
                CommonUtils.isBlank(doctInfo.getDoctWorkDrstr()) ? "" : doctInfo.getDoctWorkDrstr()
        );
    }
}
