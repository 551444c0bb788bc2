/*
 * Fills each row of HistoryPacsFragment's list with the check item name and the report time as the
 * server sent it.
 */
package com.elsaria.mobilehosp.view.fragment.medtracedetail;

import android.content.Context;
import android.view.View;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.common.base.adapter.ViewHolder;
import com.elsaria.mobilehosp.logic.model.HistoryPacs;

class HistoryPacsAdapter extends CommonAdapter<HistoryPacs> {
    final HistoryPacsFragment fragment;

    HistoryPacsAdapter(HistoryPacsFragment fragment, Context context, int layoutId) {
        super(context, layoutId);
        this.fragment = fragment;
    }

    @Override
    protected void convert(ViewHolder holder, HistoryPacs item) {
        // The row icon is set to GONE on every bind, so recycled rows never show it.
        holder.getView(R.id.imgItem).setVisibility(View.GONE);
        holder.setText(R.id.textItemName, item.getCheckItem());
        // The time is shown whole, with no trimming at the first space.
        holder.setText(R.id.textItemTime, item.getRptDateTime());
    }
}
