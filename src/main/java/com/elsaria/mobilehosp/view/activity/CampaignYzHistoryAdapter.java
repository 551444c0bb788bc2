/*
 * Fills each row of the campaign appointment history list from one CampaignYz, setting the
 * hospital, department, doctor, phone and date text views.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Context;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.common.base.adapter.ViewHolder;
import com.elsaria.mobilehosp.logic.model.CampaignYz;

/**
 * 院区门诊预约列表适配器
 */
class CampaignYzHistoryAdapter extends CommonAdapter<CampaignYz> {
    final CampaignYZHistoryActivity activity;

    CampaignYzHistoryAdapter(CampaignYZHistoryActivity activity, Context context, int layoutId) {
        super(context, layoutId);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, CampaignYz campaignYz) {
        holder.setText(R.id.textHospName, campaignYz.getHospName());
        holder.setText(R.id.textDeptName, campaignYz.getDeptName());
        holder.setText(R.id.textDoctName, campaignYz.getDoctName());
        holder.setText(R.id.textBookPhone, campaignYz.getBookPhone());
        // Date and half-day share one view, joined by two spaces, so a row reads as the date, then
        // "  ", then the AM/PM value.
        holder.setText(R.id.textBookDate, campaignYz.getYZDate() + "  " + campaignYz.getAmOrPm());
    }
}
