/*
 * Binds each CampaignYz row of CampaignYZDetailActivity. It shows a date line built from the date
 * part of getYZDate plus the AmOrPm value, and a fixed label followed by getYZBookNum. It also
 * sets the get-number button, whose ConfirmNumClickListener carries the row's date, model and
 * position.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Context;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.common.base.adapter.ViewHolder;
import com.elsaria.mobilehosp.logic.model.CampaignYz;

class YzAdapter extends CommonAdapter<CampaignYz>
{
    final CampaignYZDetailActivity activity;

    YzAdapter(CampaignYZDetailActivity activity, Context context, int layoutId)
    {
        super(context, layoutId);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder viewholder, CampaignYz campaignyz)
    {
        // The row position is read here so the confirm listener knows which row was tapped.
        int i = viewholder.getPosition();
        final String date;
        // A null date becomes an empty string. Otherwise only the text before the first space is
        // kept, so a date followed by a time keeps just the date, and a value without a space is
        // kept whole.
        if (campaignyz.getYZDate() == null)
        {
            date = "";
        } else
        {
            date = campaignyz.getYZDate().split(" ")[0];
        }
        viewholder.setText(R.id.textYzDate, (new StringBuilder()).append(date).append("  ").append(campaignyz.getAmOrPm()).toString());
        viewholder.setText(R.id.textYZNumber, (new StringBuilder()).append("\u5269\u4F59\u53F7\u6E90: ").append(String.valueOf(campaignyz.getYZBookNum())).toString());
        viewholder.setOnClickListener(R.id.btnGetNum, new ConfirmNumClickListener(this, date, campaignyz, i));
    }
}
