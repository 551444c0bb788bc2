/*
 * Keeps the fragment's checkedMap in step with one group's checkbox. Checking it marks that group
 * and clears every other group, so at most one group stays checked through this path, while
 * unchecking clears only that group.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.view.View;
import android.widget.CheckBox;

class GroupCheckClickListener implements View.OnClickListener {
    final PrstrInfoListFragment.PrstrListAdapter adapter;
    final CheckBox checkBox;
    final int groupPosition;

    GroupCheckClickListener(PrstrInfoListFragment.PrstrListAdapter adapter, CheckBox checkBoxSelectPrstr, int groupPosition) {
        this.adapter = adapter;
        this.checkBox = checkBoxSelectPrstr;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onClick(View view) {
        // A CheckBox toggles itself before its click listener runs, so isChecked already reports
        // the new state here.
        if (checkBox.isChecked()) {
            adapter.fragment.checkedMap.put(groupPosition, true);
            // 单选模式 只选中当前项，取消其他项的选中状态
            for (int i = 0; i < adapter.fragment.prstrList.size(); i++) {
                if (i != groupPosition) {
                    adapter.fragment.checkedMap.put(i, false);
                }
            }
            //刷新
            adapter.fragment.listAdapter.notifyDataSetChanged();
        } else {
            adapter.fragment.checkedMap.put(groupPosition, false);
        }
    }

}
