/*
 * Fills each row of HistoryLisFragment's report list with a status icon, the report's item name
 * and the date part of its report time.
 */
package com.elsaria.mobilehosp.view.fragment.medtracedetail;

import android.content.Context;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.common.base.adapter.ViewHolder;
import com.elsaria.mobilehosp.logic.model.HistoryLis;

class HistoryLisAdapter extends CommonAdapter<HistoryLis> {
    final HistoryLisFragment fragment;

    HistoryLisAdapter(HistoryLisFragment fragment, Context context, int layoutId) {
        super(context, layoutId);
        this.fragment = fragment;
    }

    @Override
    protected void convert(ViewHolder holder, HistoryLis item) {
        // A green icon when isOk is "Y" in any letter case; null or any other value gives red.
        holder.setImageResource(R.id.imgItem, "Y".equalsIgnoreCase(item.getIsOk()) ? R.mipmap.ic_report_green : R.mipmap.ic_report_red);
        holder.setText(R.id.textItemName, item.getRptItemBig());
        // Only the text before the first space is kept, so "a b" shows "a"; a null time shows an
        // empty string.
        holder.setText(R.id.textItemTime, item.getRptDate() != null ? item.getRptDate().split(" ")[0] : "");
    }
}
