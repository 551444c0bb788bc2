/*
 * On a row click, broadcasts the chosen store's id, name and coordinates through the adapter's
 * context, then closes the popup.
 */
package com.elsaria.mobilehosp.pay;

import android.content.Intent;
import android.view.View;

import com.elsaria.mobilehosp.logic.model.NearestDrugStore;

class DrugStoreItemClickListener implements View.OnClickListener {
    final DrugStoreAdapter adapter;
    final NearestDrugStore store;

    DrugStoreItemClickListener(DrugStoreAdapter adapter, NearestDrugStore store) {
        this.adapter = adapter;
        this.store = store;
    }

    @Override
    public void onClick(View v) {
        // Receivers must register for this exact action string and read the same extra keys to get
        // the selection.
        Intent broadcast = new Intent("broadcast.drugstorepopup.data.update");
        broadcast.putExtra("ShopId", store.getShopId());
        broadcast.putExtra("ShopName", store.getShopName());
        broadcast.putExtra("Latitude", store.getLatitude());
        broadcast.putExtra("Longitude", store.getLongitude());
        adapter.context.sendBroadcast(broadcast);

        adapter.popup.dismiss();
    }
}
