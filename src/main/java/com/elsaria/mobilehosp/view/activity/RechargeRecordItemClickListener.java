/*
 * Opens the recharge record detail screen for a tapped row, passing the adapter's item at that
 * position as the RechargeInfo extra.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class RechargeRecordItemClickListener implements AdapterView.OnItemClickListener {

    final RechargeRecordActivity activity;

    RechargeRecordItemClickListener(RechargeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        Intent intent = new Intent(activity.activity, RechargeRecordDtlActivity.class);
        // The row's position indexes the adapter directly, and the item must be a type that
        // putExtra accepts.
        intent.putExtra("RechargeInfo", activity.adapter.getItem(position));
        activity.startActivity(intent);
    }
}
