/*
 * Opens the detail screen for a tapped report row on QuertReportMzActivity. The activity's
 * pageOffset picks the tab and the adapter that position indexes. Tab 0 sends a lisAdapter row's
 * fields to ReportDetailLisActivity, and tab 1 sends a pacsAdapter row's fields to
 * ReportDetailPacsActivity, both as string extras in one Bundle.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;


class QuertReportItemClickListener implements AdapterView.OnItemClickListener {

    final QuertReportMzActivity activity;

    QuertReportItemClickListener(QuertReportMzActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A new Intent and Bundle are built for each tap, so no extras carry over from an earlier
        // tap.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // ListView数据
        switch (activity.pageOffset) {
            // Only pageOffset 0 and 1 are handled. Any other value matches no case, and the tap
            // starts nothing.
            case 0:
                intent.setClass(activity.activity, ReportDetailLisActivity.class);
                // position indexes the adapter of the current tab, so each case must read from its
                // own adapter.
                bundle.putString("LisType", activity.lisAdapter.getItem(position).getLisType());
                bundle.putString("HospId", activity.lisAdapter.getItem(position).getHospId());
                // MzZyPatId carries reportType as it stands. MzFlag is always "0" from this
                // screen.
                bundle.putString("MzZyPatId", activity.reportType);
                bundle.putString("MzFlag", "0");
                bundle.putString("RptNo", activity.lisAdapter.getItem(position).getRptNo());
                bundle.putString("RptItem", activity.lisAdapter.getItem(position).getRptItemBig());
                intent.putExtras(bundle);
                activity.startActivity(intent);
                break;

            // This tab sends only HospId, RptNo and CheckItem, read from pacsAdapter at the tapped
            // position.
            case 1:
                intent.setClass(activity.activity, ReportDetailPacsActivity.class);
                bundle.putString("HospId", activity.pacsAdapter.getItem(position).getHospId());
                bundle.putString("RptNo", activity.pacsAdapter.getItem(position).getRptNo());
                bundle.putString("CheckItem", activity.pacsAdapter.getItem(position).getCheckItem());
                intent.putExtras(bundle);
                activity.startActivity(intent);
                break;
        }
    }
}
