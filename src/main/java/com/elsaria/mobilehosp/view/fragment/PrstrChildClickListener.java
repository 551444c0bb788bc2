/*
 * Child-click handler for PrstrInfoListFragment's expandable list. It returns true, so every child
 * click counts as handled and nothing more happens.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.view.View;
import android.widget.ExpandableListView;

class PrstrChildClickListener implements ExpandableListView.OnChildClickListener {

    final PrstrInfoListFragment fragment;

    PrstrChildClickListener(PrstrInfoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        return true;
    }
}
