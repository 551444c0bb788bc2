/*
 * Adapter that renders each PacsList entry as a row showing the check item and its report time.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Context;
import android.view.View;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.common.base.adapter.ViewHolder;
import com.elsaria.mobilehosp.logic.model.PacsList;

class ZyPacsListAdapter extends CommonAdapter<PacsList> {
    final QueryReportZyActivity activity;

    ZyPacsListAdapter(QueryReportZyActivity activity, Context context, int layoutId) {
        super(context, layoutId);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, PacsList pacs) {
        // The item icon is hidden on every row, so these rows show only text even though the row
        // layout contains an image view.
        holder.getView(R.id.imgItem).setVisibility(View.GONE);
        holder.setText(R.id.textItemName, pacs.getCheckItem());
        holder.setText(R.id.textItemTime, pacs.getRptDateTime());
    }
}
