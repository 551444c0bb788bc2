package com.elsaria.mobilehosp.view.activity;

import android.widget.ExpandableListView;

import com.elsaria.mobilehosp.logic.model.MzDailyCostList;

class MzDailyCostGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

    final MzDialyCostActivity activity;

    MzDailyCostGroupExpandListener(MzDialyCostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        if (((MzDailyCostList) activity.dailyCosts.get(groupPosition)).getLists() == null) {
            activity.loadCostDetail(groupPosition, ((MzDailyCostList) activity.dailyCosts.get(groupPosition)).getChgDTime());
        }
    }
}
