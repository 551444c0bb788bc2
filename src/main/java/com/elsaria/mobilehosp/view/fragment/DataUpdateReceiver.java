/*
 * Receives the history-refresh broadcast that RegRecordHistoryFragment registers it for. On that
 * action it restarts paging from the first page and reloads the fragment's list.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DataUpdateReceiver extends BroadcastReceiver {

    final RegRecordHistoryFragment owner;

    DataUpdateReceiver(RegRecordHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("broadcast.regrecordhistory.data.update".equals(intent.getAction())) {
            // Reset before loadData, which copies pageIndex into the request.
            owner.pageIndex = 1;
            owner.loadData();
        }
    }

}
