/*
 * Fills each row of the nearest drug store list with a store's name and formatted distance, and
 * gives the row a click listener that carries that store.
 */
package com.elsaria.mobilehosp.pay;

import android.content.Context;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.model.NearestDrugStore;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.common.base.adapter.ViewHolder;

class DrugStoreAdapter extends CommonAdapter<NearestDrugStore> {
    final NearestDrugStorePopup popup;

    DrugStoreAdapter(NearestDrugStorePopup popup, Context context, int layoutId) {
        super(context, layoutId);
        this.popup = popup;
    }

    @Override
    protected void convert(ViewHolder holder, NearestDrugStore store) {
        holder.setText(R.id.textDrugStoreName, store.getShopName());
        holder.setText(R.id.textDrugStoreDistance, CommonUtils.formatDistance(store.getFlowSpace()));
        // A fresh listener is bound each time convert runs, so the row reports the store it was
        // last bound to rather than an earlier one.
        holder.setOnClickListener(R.id.layoutNearestDrugStore, new DrugStoreItemClickListener(this, store));
    }
}
