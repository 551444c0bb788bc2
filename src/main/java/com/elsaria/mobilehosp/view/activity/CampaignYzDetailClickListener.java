/*
 * Opens CampaignYZDetailActivity for one doctor record when its row is clicked, and passes the
 * record as a Parcelable.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elsaria.mobilehosp.logic.model.CampaignYz;

class CampaignYzDetailClickListener implements View.OnClickListener {

    final CampaignYzAdapter adapter;
    final CampaignYz campaignYz;

    CampaignYzDetailClickListener(CampaignYzAdapter campaignYzAdapter, CampaignYz campaignYz) {
        this.adapter = campaignYzAdapter;
        this.campaignYz = campaignYz;
    }


    @Override
    public void onClick(View view) {
        // The intent is built from the adapter's context but is started through the adapter's
        // activity.
        Intent intent = new Intent(adapter.context, CampaignYZDetailActivity.class);
        Bundle bundle = new Bundle();
        // The detail screen must read the record with this same DoctInfo key.
        bundle.putParcelable("DoctInfo", campaignYz);
        intent.putExtras(bundle);
        adapter.activity.startActivity(intent);
    }
}
