/*
 * Group-click handler for PrstrInfoListFragment's expandable list. It consumes each header tap, so
 * expanding and collapsing is left to the code alone.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.view.View;
import android.widget.ExpandableListView;

class PrstrGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final PrstrInfoListFragment fragment;

    PrstrGroupClickListener(PrstrInfoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // 设置false会展开/折叠，设置true什么也不会发生
        return true;
    }
}
