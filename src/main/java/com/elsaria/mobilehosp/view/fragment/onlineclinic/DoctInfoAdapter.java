/*
 * Fills one doctor row of the main fragment's list from a DoctInfo: photo, name, session label,
 * title, department, fee and remaining count.
 */
package com.elsaria.mobilehosp.view.fragment.onlineclinic;

import android.content.Context;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.common.base.adapter.ViewHolder;
import com.elsaria.mobilehosp.logic.model.DoctInfo;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;

class DoctInfoAdapter extends CommonAdapter<DoctInfo> {
    final OnlineClinicMainFragment fragment;

    DoctInfoAdapter(OnlineClinicMainFragment fragment, Context context, int layoutId) {
        super(context, layoutId);
        this.fragment = fragment;
    }

    @Override
    protected void convert(ViewHolder holder, DoctInfo doctInfo) {
        // A blank AmOrPm gives no label, "am" in any case gives 上午 (morning), and any other
        // non-blank value, not only "pm", gives 下午 (afternoon).
        String amOrPmStr = "";
        if (CommonUtils.isBlank(doctInfo.getAmOrPm())) {
            amOrPmStr = "";
        } else if ("am".equalsIgnoreCase(doctInfo.getAmOrPm())) {
            amOrPmStr = "上午";
        } else {
            amOrPmStr = "下午";
        }
        holder.setImageUrl(R.id.imgDoctImage, doctInfo.getDoctHeadImg());
        holder.setText(R.id.textDoctName, CommonUtils.firstNonBlank(new String[]{doctInfo.getDoctName()}));
        holder.setText(R.id.textAmOrPm, amOrPmStr);
        holder.setText(R.id.textDoctTitle, doctInfo.getDoctTitle());
        holder.setText(R.id.textDeptName, CommonUtils.firstNonBlank(new String[]{doctInfo.getDeptName()}));
        // Blank values show nothing rather than a bare unit; e.g. a fee of "15" shows "15元" and a
        // count of "3" shows "3个号".
        holder.setText(R.id.textDoctRegChgSum, CommonUtils.isBlank(doctInfo.getDoctRegChgSum()) ? "" : doctInfo.getDoctRegChgSum() + "元");
        holder.setText(R.id.textNumCount, CommonUtils.isBlank(doctInfo.getHaveCount()) ? "" : doctInfo.getHaveCount() + "个号");
    }
}
