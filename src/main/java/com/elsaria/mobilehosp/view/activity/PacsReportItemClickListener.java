/*
 * Opens ReportDetailPacsActivity for a tapped report in QueryReportZyActivity. It passes the
 * activity's inpatient number and visit count along with the row's hospital id, report number and
 * check item.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;


class PacsReportItemClickListener implements AdapterView.OnItemClickListener {
    final QueryReportZyActivity activity;

    PacsReportItemClickListener(QueryReportZyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The intent is built with activity.activity, while the start goes through the activity
        // itself.
        Intent intent = new Intent(activity.activity, ReportDetailPacsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ZyPatNo", activity.zyPatNo);//住院号
        bundle.putString("ZyTimes", activity.zyTimes);//住院次数
        // The item is looked up by position in pacsAdapter, so this relies on the list rows
        // matching the adapter positions one to one.
        bundle.putString("HospId", activity.pacsAdapter.getItem(position).getHospId());
        bundle.putString("RptNo", activity.pacsAdapter.getItem(position).getRptNo());
        bundle.putString("CheckItem", activity.pacsAdapter.getItem(position).getCheckItem());
        intent.putExtras(bundle);

        activity.startActivity(intent);
    }
}
