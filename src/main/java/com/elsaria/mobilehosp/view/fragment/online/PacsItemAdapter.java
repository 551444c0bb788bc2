/*
 * Binds one imaging report row. It uses the same view ids as the lab row, hides the status icon,
 * and shows the check item and the report time.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.content.Context;
import android.view.View;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.common.base.adapter.ViewHolder;
import com.elsaria.mobilehosp.logic.model.PacsList;

class PacsItemAdapter extends CommonAdapter<PacsList> {

    final OnlineReportFragment fragment;

    PacsItemAdapter(OnlineReportFragment fragment, Context context, int layoutId) {
        super(context, layoutId);
        this.fragment = fragment;
    }

    @Override
    protected void convert(ViewHolder holder, PacsList item) {
        // The icon is hidden on every bind, because no status is shown for these rows.
        holder.getView(R.id.imgItem).setVisibility(View.GONE);
        holder.setText(R.id.textItemName, item.getCheckItem());
        holder.setText(R.id.textItemTime, item.getRptDateTime());
    }
}
