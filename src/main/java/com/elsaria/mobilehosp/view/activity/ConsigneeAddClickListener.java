/*
 * Opens the consignee detail screen in add mode when the attached view is clicked, passing the
 * mode to that screen in an extras bundle.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ConsigneeAddClickListener implements View.OnClickListener {
    final ConsigneeActivity activity;

    ConsigneeAddClickListener(ConsigneeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, ConsigneeDetActivity.class);
        Bundle bundle = new Bundle();
        // "OPERATE" set to "add" is the only extra, so no position or existing record goes with
        // it.
        bundle.putString("OPERATE", "add");
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
