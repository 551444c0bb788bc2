/*
 * Opens a report detail screen for the tapped row of OnlineReportFragment's list. The screen and
 * its extras depend on selectedReportType. With 0 it reads a LisList row from lisAdapter and
 * starts ReportDetailLisActivity. With 1 it reads a PacsList row from pacsAdapter and starts
 * ReportDetailPacsActivity. Any other value opens nothing.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.elsaria.mobilehosp.logic.model.LisList;
import com.elsaria.mobilehosp.logic.model.PacsList;
import com.elsaria.mobilehosp.view.activity.ReportDetailLisActivity;
import com.elsaria.mobilehosp.view.activity.ReportDetailPacsActivity;

class ReportItemClickListener implements AdapterView.OnItemClickListener {
    final OnlineReportFragment reportFragment;

    ReportItemClickListener(OnlineReportFragment fragment){
        reportFragment = fragment;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        // position indexes whichever adapter the list shows, so selectedReportType must match it,
        // or the cast to the row type throws; ReportTypeCheckedListener sets both together.
        switch (reportFragment.selectedReportType){
            case 0: //查询检验报告
                intent.setClass(reportFragment.activity, ReportDetailLisActivity.class);
                bundle.putString("LisType", ((LisList) reportFragment.lisAdapter.getItem(position)).getLisType());
                bundle.putString("HospId", ((LisList) reportFragment.lisAdapter.getItem(position)).getHospId());
                // The patient id is the fragment's cardLabel rather than a row field, and MzFlag
                // is always sent as "0".
                bundle.putString("MzZyPatId", reportFragment.cardLabel);
                bundle.putString("MzFlag", "0");
                bundle.putString("RptNo", ((LisList) reportFragment.lisAdapter.getItem(position)).getRptNo());
                bundle.putString("RptItem", ((LisList) reportFragment.lisAdapter.getItem(position)).getRptItemBig());

                intent.putExtras(bundle);
                reportFragment.startActivity(intent);
                break;
            case 1: //查询检查报告
                // Exam report details carry only HospId, RptNo and CheckItem.
                intent.setClass(reportFragment.activity, ReportDetailPacsActivity.class);
                bundle.putString("HospId", ((PacsList) reportFragment.pacsAdapter.getItem(position)).getHospId());
                bundle.putString("RptNo", ((PacsList) reportFragment.pacsAdapter.getItem(position)).getRptNo());
                bundle.putString("CheckItem", ((PacsList) reportFragment.pacsAdapter.getItem(position)).getCheckItem());

                intent.putExtras(bundle);
                reportFragment.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
