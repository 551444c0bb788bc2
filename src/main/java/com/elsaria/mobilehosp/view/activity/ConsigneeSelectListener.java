/*
 * On any click, starts ConsigneeActivity in selection mode (IsFromSelect true) for a result that
 * returns to ConfirmOrderActivity tagged with its consigneeRequestCode.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Intent;
import android.view.View;

class ConsigneeSelectListener implements View.OnClickListener {

    final ConfirmOrderActivity activity;

    ConsigneeSelectListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.activity, ConsigneeActivity.class);
        intent.putExtra("IsFromSelect", true);
        activity.startActivityForResult(intent, activity.consigneeRequestCode);

    }
}
