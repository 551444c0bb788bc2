package com.elsaria.mobilehosp.view.activity;

import android.content.Context;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.common.base.adapter.ViewHolder;
import com.elsaria.mobilehosp.logic.model.LisList;

/**
 * Binds each inpatient report record to a row: a status icon, the report item name and the report
 * date.
 */
class QueryReportZyAdapter extends CommonAdapter<LisList> {

    final QueryReportZyActivity activity;

    QueryReportZyAdapter(QueryReportZyActivity activity, Context context, int layoutId) {
        super(context, layoutId);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, LisList pacsList) {
        // The icon is green only when isOk equals "Y" ignoring case; any other value, null
        // included, gives red.
        holder.setImageResource(R.id.imgItem, "Y".equalsIgnoreCase(pacsList.getIsOk()) ? R.mipmap.ic_report_green : R.mipmap.ic_report_red);
        holder.setText(R.id.textItemName, pacsList.getRptItemBig());
        holder.setText(R.id.textItemTime, pacsList.getRptDate());
    }
}
