/*
 * Click handler that opens ConsigneeActivity with IsFromSelect set to true, started for a result
 * so the chosen consignee comes back to ConfirmOrderActivity under consigneeRequestCode.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Intent;
import android.view.View;

class ConsigneeSelectClickListener implements View.OnClickListener {

    final ConfirmOrderActivity activity;

    ConsigneeSelectClickListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.activity, ConsigneeActivity.class);
        intent.putExtra("IsFromSelect", true);
        activity.startActivityForResult(intent, activity.consigneeRequestCode);
    }
}
