/*
 * Binds one DoctInfo to each row of the doctor search list. Each row shows the doctor name, the
 * department, and a clinic label built from the date and the half day.
 */
package com.elsaria.mobilehosp.view.fragment.onlineclinic;

import android.content.Context;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.common.base.adapter.ViewHolder;
import com.elsaria.mobilehosp.logic.model.DoctInfo;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;

class DoctSearchAdapter extends CommonAdapter<DoctInfo> {
    DoctSearchAdapter(DoctSearchFragment fragment, Context context, int layoutId) {
        super(context, layoutId);
        this.fragment = fragment;
    }

    @Override
    protected void convert(ViewHolder holder, DoctInfo doctInfo) {
        String clinDate = doctInfo.getClinDate();
        String amOrPm = doctInfo.getAmOrPm();
        String time;
        // A blank half day adds no suffix. "am" in any letter case gives 上午, and any other
        // non-blank value, not only "pm", gives 下午.
        if (CommonUtils.isBlank(amOrPm)) {
            time = "";
        } else if ("am".equalsIgnoreCase(amOrPm)) {
            time = "上午";
        } else {
            time = "下午";
        }
        // Only the date part of the clinic date is shown, followed by the half day
        if (!CommonUtils.isBlank(clinDate)) {
            // The text before the first space is kept, so "X Y" with "AM" gives "X上午", and a value
            // with no space is kept whole. A blank date gives an empty label even when the half
            // day is set.
            clinDate = clinDate.split(" ")[0] + time;
        } else {
            clinDate = "";
        }

        holder.setText(R.id.textDoctName, doctInfo.getDoctName());
        holder.setText(R.id.textDeptName, doctInfo.getDeptName());
        holder.setText(R.id.textClinDate, clinDate);
    }

    final DoctSearchFragment fragment;
}
