/*
 * Opens the detail screen for one treatment trace entry when its row is clicked.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Intent;
import android.view.View;

import com.elsaria.mobilehosp.logic.model.MedTraceModel;

class MedTraceItemListener implements View.OnClickListener {

    final MedTraceAdapter adapter;

    final MedTraceModel model;

    MedTraceItemListener(MedTraceAdapter adapter, MedTraceModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // The Intent uses the adapter's context, but the launch goes through the adapter's
        // activity.
        Intent intent = new Intent(adapter.context, MedTraceDetailActivity.class);
        // The detail screen must read these four extras with the same keys: hospital id, patient
        // id, visit type flag and visit count.
        intent.putExtra("HOSPID", model.getHospId());
        intent.putExtra("MZZYPATID", model.getMzZyPatId());
        intent.putExtra("MZFLAG", model.getPatInType());
        intent.putExtra("MZZYTIMES", model.getMzZyTimes());
        adapter.activity.startActivity(intent);
    }
}
