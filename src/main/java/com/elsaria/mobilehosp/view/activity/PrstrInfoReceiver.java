/*
 * Reloads the current tab from the first page when the confirm-order data update broadcast
 * arrives.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PrstrInfoReceiver extends BroadcastReceiver {
    final PrstrInfoActivity activity;

    PrstrInfoReceiver(PrstrInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("broadcast.confirmorder.data.update")) {
            // The page index is reset before refreshPage, so the refresh runs with the first page
            // selected instead of the last page fetched.
            activity.pageIndex = 1;
            activity.pagerAdapter.refreshPage(activity.currentTab);
        }
    }
}
