/*
 * Binds PacsList items for QuertReportMzActivity; each row shows the check item name and the
 * report time and hides the status image.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Context;
import android.view.View;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.common.base.adapter.ViewHolder;
import com.elsaria.mobilehosp.logic.model.PacsList;

class PacsListAdapter extends CommonAdapter<PacsList> {
    final QuertReportMzActivity activity;

    PacsListAdapter(QuertReportMzActivity activity, Context context, int layoutId) {
        super(context, layoutId);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, PacsList item) {
        // The image is hidden on every bind, so these rows never show a status icon even though
        // their layout includes one.
        holder.getView(R.id.imgItem).setVisibility(View.GONE);
        holder.setText(R.id.textItemName, item.getCheckItem());
        holder.setText(R.id.textItemTime, item.getRptDateTime());
    }
}
