/*
 * List adapter for the doctor list that fills each row with a MyDoctorModel's head image and name.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Context;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.common.base.adapter.ViewHolder;
import com.elsaria.mobilehosp.logic.model.MyDoctorModel;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;

class MyDoctorAdapter extends CommonAdapter<MyDoctorModel> {

    final MyDoctorActivity activity;

    MyDoctorAdapter(MyDoctorActivity activity,Context context, int layoutId) {
        super(context, layoutId);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder viewHolder, MyDoctorModel item) {
        // A blank head image URL is replaced by an empty string, so setImageUrl never receives the
        // raw blank value.
        viewHolder.setImageUrl(R.id.iv_avatar, CommonUtils.isBlank(item.getDoctHeadImg())?"":item.getDoctHeadImg());
        viewHolder.setText(R.id.friend_name, item.getDoctName());
    }
}
