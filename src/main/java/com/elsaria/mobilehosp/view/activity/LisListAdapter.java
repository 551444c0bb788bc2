/*
 * Binds LisList items for QuertReportMzActivity; each row shows a status icon, the item name from
 * getRptItemBig and the date from getRptDate.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Context;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.common.base.adapter.ViewHolder;
import com.elsaria.mobilehosp.logic.model.LisList;

class LisListAdapter extends CommonAdapter<LisList> {
    final QuertReportMzActivity activity;

    LisListAdapter(QuertReportMzActivity activity, Context context, int layoutId) {
        super(context, layoutId);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, LisList item) {
        // The icon is green when getIsOk is Y in either case and red for any other value,
        // including null, since equalsIgnoreCase on null is false.
        holder.setImageResource(R.id.imgItem, "Y".equalsIgnoreCase(item.getIsOk()) ? R.mipmap.ic_report_green : R.mipmap.ic_report_red);
        holder.setText(R.id.textItemName, item.getRptItemBig());
        holder.setText(R.id.textItemTime, item.getRptDate());
    }
}
