/*
 * Child-click handler for the ZyRecordActivity expandable list that opens a detail screen for one
 * record. The target screen depends on ThisApp.isNewInstall, and the group's HospId and ZyPatNo
 * plus the record's ZyTimes and ChgSum are passed as extras.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.elsaria.mobilehosp.app.ThisApp;

class ZyRecordChildClickListener implements ExpandableListView.OnChildClickListener {
    final ZyRecordActivity activity;

    ZyRecordChildClickListener(ZyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Child 0 triggers nothing, so child n maps to record n-1: child 1 opens the group's first
        // record.
        if (childPosition > 0) {
            Intent intent = new Intent(this.activity.activity, ThisApp.isNewInstall ? QueryReportZyActivity.class : ZyDialyCostActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("HospId", this.activity.zyPatNos.get(groupPosition).getHospId());
            bundle.putString("ZyPatNo", this.activity.zyPatNos.get(groupPosition).getZyPatNo());
            bundle.putString("ZyTimes", this.activity.zyPatNos.get(groupPosition).getZyRecordList().get(childPosition - 1).getZyTimes());
            bundle.putString("ChgSum", this.activity.zyPatNos.get(groupPosition).getZyRecordList().get(childPosition - 1).getChgSum());
            intent.putExtras(bundle);
            this.activity.startActivity(intent);
        }

        // Returning false reports the click as not handled.
        return false;
    }
}
