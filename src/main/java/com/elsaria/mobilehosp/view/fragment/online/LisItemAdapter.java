/*
 * Binds one lab report row: a status icon, the report's item name and its report date.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.content.Context;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.common.base.adapter.ViewHolder;
import com.elsaria.mobilehosp.logic.model.LisList;

class LisItemAdapter extends CommonAdapter<LisList> {

    final OnlineReportFragment fragment;

    LisItemAdapter(OnlineReportFragment fragment, Context context, int layoutId) {
        super(context, layoutId);
        this.fragment = fragment;
    }

    @Override
    protected void convert(ViewHolder holder, LisList item) {
        // The icon is green only when the ok flag equals "Y" in either case. Any other value,
        // including null, gives red, because equalsIgnoreCase returns false for null.
        holder.setImageResource(R.id.imgItem,
                "Y".equalsIgnoreCase(item.getIsOk()) ? R.mipmap.ic_report_green : R.mipmap.ic_report_red);
        holder.setText(R.id.textItemName, item.getRptItemBig());
        holder.setText(R.id.textItemTime, item.getRptDate());
    }
}
