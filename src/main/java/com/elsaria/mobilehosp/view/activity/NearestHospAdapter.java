/*
 * Binds each NearestHospModel row of NearestHospActivity's list. It shows the hospital name, and
 * the getFlowSpace value formatted by CommonUtils.formatDistance as the distance text. It also
 * sets two click handlers, each built with this adapter and the row's model. A tap on the row goes
 * to NearestHospLocateListener and the appointment button to NearestHospAppointListener.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Context;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.common.base.adapter.ViewHolder;
import com.elsaria.mobilehosp.logic.model.NearestHospModel;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;

class NearestHospAdapter extends CommonAdapter<NearestHospModel>
{
    final NearestHospActivity activity;

    NearestHospAdapter(NearestHospActivity activity, Context context, int layoutId)
    {
        super(context, layoutId);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder viewholder, NearestHospModel nearesthospmodel)
    {
        viewholder.setText(R.id.textHospName, nearesthospmodel.getHospName());
        viewholder.setText(R.id.textHospDistance, CommonUtils.formatDistance(nearesthospmodel.getFlowSpace()));
        // New listeners are made on every bind because a recycled row view must point at the model
        // it now shows.
        viewholder.setOnClickListener(R.id.layoutNearestHosp, new NearestHospLocateListener(this, nearesthospmodel));
        viewholder.setOnClickListener(R.id.btnToAppointmnet, new NearestHospAppointListener(this, nearesthospmodel));
    }
}
