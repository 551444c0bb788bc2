/*
 * On expansion, loads a daily cost group's details for that group's charge time, but only while
 * its child list is null, so a group with a list already set is not loaded again.
 */
package com.elsaria.mobilehosp.view.activity;

import android.widget.ExpandableListView;


class MzDailyCostGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

    final MzDialyCostActivity activity;

    MzDailyCostGroupExpandListener(MzDialyCostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        if (activity.dailyCosts.get(groupPosition).getLists() == null) {
            activity.loadCostDetail(groupPosition, activity.dailyCosts.get(groupPosition).getChgDTime());
        }
    }
}
