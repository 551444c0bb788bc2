/*
 * Per-row click handler that opens AppointmentActivity for the row's hospital and passes its id in
 * the HospIdFromMap extra.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Intent;
import android.view.View;

import com.elsaria.mobilehosp.logic.model.NearestHospModel;

class NearestHospAppointListener implements View.OnClickListener {
    final NearestHospAdapter owner;
    final NearestHospModel model;

    NearestHospAppointListener(NearestHospAdapter owner, NearestHospModel model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // The intent is built with the adapter's context but started through the adapter's
        // activity.
        Intent intent = new Intent(this.owner.context, AppointmentActivity.class);
        intent.putExtra("HospIdFromMap", this.model.getHospId());
        this.owner.activity.startActivity(intent);
    }
}
