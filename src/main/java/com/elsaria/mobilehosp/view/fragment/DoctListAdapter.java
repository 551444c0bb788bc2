/*
 * Binds each DoctInfo in the doctor list to its row: head image, name, department, title, hospital
 * and speciality text. It also sets an action button whose background, label and click handler
 * depend on the doctor's online status.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.content.Context;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.model.DoctInfo;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.common.base.adapter.ViewHolder;

class DoctListAdapter extends CommonAdapter<DoctInfo> {
    final DoctListFragment doctListFragment;

    DoctListAdapter(DoctListFragment fragment, Context context, int layoutId) {
        super(context, layoutId);
        doctListFragment = fragment;
    }

    @Override
    protected void convert(ViewHolder holder, DoctInfo item) {
        // The row position is captured at bind time and handed to the button listeners, which
        // later look the doctor up again by this index.
        int position = holder.getPosition();
        holder.setImageUrl(R.id.imgDoctorHead, item.getDoctHeadImg());
        holder.setText(R.id.textDoctorName, item.getDoctName());
        holder.setText(R.id.textDept, item.getDeptName());
        holder.setText(R.id.textJobTitle, item.getDoctTitle());
        holder.setText(R.id.textHospName, item.getHospName());
        holder.setText(R.id.textSpeciality, item.getAskIntroduce());

        // isOnline 0 gives the offline style with a message label, and the click opens the detail
        // screen via AppointClickListener. isOnline 1 gives the online style with a consult label,
        // and the click goes to ConsultClickListener. Any other value leaves the button untouched
        // by this method.
        if (item.getIsOnline() == 0) {
            holder.setImageResource(R.id.btnAppoint, R.drawable.btn_radius_unonline);
            holder.setText(R.id.btnAppoint, "留言");
            holder.setOnClickListener(R.id.btnAppoint, new AppointClickListener(this, position));
        } else if (item.getIsOnline() == 1){
            holder.setImageResource(R.id.btnAppoint, R.drawable.btn_radius_online);
            holder.setText(R.id.btnAppoint, "咨询");
            holder.setOnClickListener(R.id.btnAppoint, new ConsultClickListener(this, position));
        }
    }
}
