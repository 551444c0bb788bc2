/*
 * Back-button handler for PayOrderABCActivity that broadcasts a payment data update on every click
 * and then picks how to leave the screen based on the activity's opType.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Intent;
import android.view.View;

import com.elsaria.mobilehosp.app.ThisApp;

class PayOrderBackClickListener implements View.OnClickListener {

    final PayOrderABCActivity activity;

    PayOrderBackClickListener(PayOrderABCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("broadcast.abcpay.data.update");
        activity.sendBroadcast(intent);
        // Types "10" and "30" just finish. For "20", ThisApp.pushRegId decides: "ImmediatePay"
        // opens OrdersManageActivity and then finishes, and "ManagePay" only finishes. Any other
        // value, or any other opType, leaves the screen open after the broadcast.
        switch (activity.opType) {
            case "10":
            case "30":
                activity.finish();
                break;
            case "20":
                if ("ImmediatePay".equals(ThisApp.pushRegId)) {
                    Intent ordersIntent = new Intent(activity.activity, OrdersManageActivity.class);
                    activity.startActivity(ordersIntent);
                    activity.finish();
                } else if ("ManagePay".equals(ThisApp.pushRegId)) {
                    activity.finish();
                }
                break;
            default:

                break;
        }
    }
}
