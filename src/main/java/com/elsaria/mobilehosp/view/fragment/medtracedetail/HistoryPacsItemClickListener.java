/*
 * Opens ReportDetailPacsActivity for the tapped row. The Bundle carries the row's hospital id,
 * report number and check item, with IsFromMed set to true.
 */
package com.elsaria.mobilehosp.view.fragment.medtracedetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.elsaria.mobilehosp.logic.model.HistoryPacs;
import com.elsaria.mobilehosp.view.activity.ReportDetailPacsActivity;

class HistoryPacsItemClickListener implements AdapterView.OnItemClickListener {
    final HistoryPacsFragment fragment;

    HistoryPacsItemClickListener(HistoryPacsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.activity, ReportDetailPacsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("IsFromMed", true);
        // Unlike the lab list, no patient id or mzFlag is passed, and the item name uses the key
        // "checkItem".
        bundle.putString("HospId", ((HistoryPacs) fragment.adapter.getItem(position)).getHospId());
        bundle.putString("RptNo", ((HistoryPacs) fragment.adapter.getItem(position)).getRptNo());
        bundle.putString("checkItem", ((HistoryPacs) fragment.adapter.getItem(position)).getCheckItem());
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }
}
