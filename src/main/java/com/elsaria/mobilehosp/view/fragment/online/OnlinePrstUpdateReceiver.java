/*
 * Listens for the order-confirmed broadcast and refreshes the currently shown tab of the
 * prescription fragment from its first page.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class OnlinePrstUpdateReceiver extends BroadcastReceiver {
    private final OnlinePrstFragment fragment;
    
    OnlinePrstUpdateReceiver(OnlinePrstFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("broadcast.confirmorder.data.update")) {
            // The page index is reset before refreshPage is called, so the refresh starts again at
            // page 1.
            fragment.pageIndex = 1;
            fragment.adapter.refreshPage(fragment.currentTab);
        }
    }
}
