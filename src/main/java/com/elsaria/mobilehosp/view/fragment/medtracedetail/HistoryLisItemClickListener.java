/*
 * Opens ReportDetailLisActivity for the tapped lab report. The Bundle carries the row's type,
 * hospital id, report number and item name, the fragment's patient id and mzFlag, and IsFromMed
 * set to true.
 */
package com.elsaria.mobilehosp.view.fragment.medtracedetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.elsaria.mobilehosp.logic.model.HistoryLis;
import com.elsaria.mobilehosp.view.activity.ReportDetailLisActivity;

class HistoryLisItemClickListener implements AdapterView.OnItemClickListener {
    final HistoryLisFragment fragment;

    HistoryLisItemClickListener(HistoryLisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.activity, ReportDetailLisActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("IsFromMed", true);
        // position indexes the adapter directly; the item is fetched and cast to HistoryLis again
        // for each field.
        bundle.putString("LisType", ((HistoryLis) fragment.adapter.getItem(position)).getLisType());
        bundle.putString("HospId", ((HistoryLis) fragment.adapter.getItem(position)).getHospId());
        // These two values come from the fragment, not the row, so every report opened from this
        // list shares them.
        bundle.putString("MzZyPatId", fragment.mzZyPatId);
        bundle.putString("MzFlag", fragment.mzFlag);
        bundle.putString("RptNo", ((HistoryLis) fragment.adapter.getItem(position)).getRptNo());
        bundle.putString("RptItem", ((HistoryLis) fragment.adapter.getItem(position)).getRptItemBig());
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }
}
