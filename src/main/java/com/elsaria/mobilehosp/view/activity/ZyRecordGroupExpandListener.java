/*
 * Expand handler that loads a group's records only on demand: a null record list triggers
 * loadZyRecords with the group position and the user card id, and a list that is already loaded is
 * reused.
 */
package com.elsaria.mobilehosp.view.activity;

import android.widget.ExpandableListView;

class ZyRecordGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final ZyRecordActivity activity;

    ZyRecordGroupExpandListener(ZyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // 展开某项时，若尚未加载则加载该条目下的就诊记录
        if (this.activity.zyPatNos.get(groupPosition).getZyRecordList() == null) {
            this.activity.loadZyRecords(groupPosition, this.activity.zyPatNos.get(groupPosition).getUserCardId());
        }
    }
}
