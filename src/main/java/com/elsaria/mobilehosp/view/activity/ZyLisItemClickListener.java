/*
 * Handles a tap on a report row. It reads the tapped item's type, hospital ID, report number and
 * RptItemBig from lisAdapter, adds the activity's zyPatNo and zyTimes, and starts
 * ReportDetailLisActivity with these extras.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;


/**
 * 报告记录条目点击
 */
class ZyLisItemClickListener implements AdapterView.OnItemClickListener {


    final QueryReportZyActivity activity;
    ZyLisItemClickListener(QueryReportZyActivity activity){
        this.activity=activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity.activity, ReportDetailLisActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("LisType", activity.lisAdapter.getItem(position).getLisType());
        bundle.putString("HospId", activity.lisAdapter.getItem(position).getHospId());
        bundle.putString("MzZyPatId", activity.zyPatNo);//住院患者查询用住院号查询
        // MzFlag is fixed to "1", and the detail screen receives the same zyPatNo under both
        // MzZyPatId and ZyPatNo.
        bundle.putString("MzFlag", "1");
        bundle.putString("ZyPatNo", activity.zyPatNo);
        bundle.putString("ZyTimes", activity.zyTimes);
        bundle.putString("RptNo", activity.lisAdapter.getItem(position).getRptNo());
        bundle.putString("RptItem", activity.lisAdapter.getItem(position).getRptItemBig());
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
