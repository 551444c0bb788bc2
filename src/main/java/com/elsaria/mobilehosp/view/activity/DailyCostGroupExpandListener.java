/*
 * Loads a day's cost details only when needed. When a group opens and its entry in dailyCosts has
 * no child list yet, loadDetail is asked for that group and its charge date. Groups that are
 * already loaded are not fetched again.
 */
package com.elsaria.mobilehosp.view.activity;

import android.widget.ExpandableListView;

import com.elsaria.mobilehosp.logic.model.MzDailyCostList;

class DailyCostGroupExpandListener  implements ExpandableListView.OnGroupExpandListener {

    final ZyDialyCostActivity activity;

    DailyCostGroupExpandListener(ZyDialyCostActivity zyDialyCostActivity) {
        this.activity = zyDialyCostActivity;
    }


    @Override
    public void onGroupExpand(int groupPosition) {
        if(activity.dailyCosts.get(groupPosition).getLists()==null){//加载子数据
            activity.loadDetail(groupPosition,activity.dailyCosts.get(groupPosition).getChgDTime());
        }
    }
}
