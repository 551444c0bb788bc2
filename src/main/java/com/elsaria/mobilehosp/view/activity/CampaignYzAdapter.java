/*
 * Binds each CampaignYz record to one list row, showing the doctor's head image, name and post,
 * department and hospital. A click on the row goes to CampaignYzDetailClickListener, which reads
 * this adapter's inherited context and its activity field.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Context;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.common.base.adapter.ViewHolder;
import com.elsaria.mobilehosp.logic.model.CampaignYz;

/**
 * 应诊医生列表适配器
 */

class CampaignYzAdapter extends CommonAdapter<CampaignYz> {

    /**
     * Kept so that row click listeners can start the detail screen through this activity.
     */
    final CampaignYZActivity activity;

    CampaignYzAdapter(CampaignYZActivity campaignYZActivity, Context context, int i) {

        super(context, i);
        this.activity = campaignYZActivity;
    }

    @Override
    protected void convert(ViewHolder holder, CampaignYz s) {

        holder.setImageUrl(R.id.imgDoctorHead, s.getDoctUrl());
        // Name and post are joined by a tab, so a null post would appear as the text null.
        holder.setText(R.id.textDoctNameAndPost, s.getDoctName() + "\t" + s.getPostName());
        holder.setText(R.id.textDeptName, s.getDeptName());
        holder.setText(R.id.textHospName, s.getHospName());

        // A new listener is made on each bind and holds record s, so a reused row view opens the
        // doctor it now shows.
        holder.setOnClickListener(R.id.layoutYZDoct, new CampaignYzDetailClickListener(this, s));
    }

}
