/*
 * Opens the detail screen for one online clinic history record when its row is clicked.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Intent;
import android.view.View;

import com.elsaria.mobilehosp.logic.model.OnlineClinicInfo;

class OnlineClinicHistoryItemListener implements View.OnClickListener {

    final OnlineClinicHistoryAdapter adapter;

    final OnlineClinicInfo info;

    OnlineClinicHistoryItemListener(OnlineClinicHistoryAdapter adapter, OnlineClinicInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, OnlineClinicHistoryDtlActivity.class);
        // The whole record goes as one extra under "OnlineClinicInfo", so the detail screen must
        // read it with that key.
        intent.putExtra("OnlineClinicInfo", info);
        // The Intent uses the adapter's context; the activity launches it.
        adapter.activity.startActivity(intent);
    }
}
