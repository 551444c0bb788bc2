/*
 * Toggles select-all in PrstrInfoListFragment: depending on allSelected, it sets the check box to
 * the opposite state and calls deselectAll or selectAll.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.view.View;

class PrstrSelectAllClickListener implements View.OnClickListener {

    final PrstrInfoListFragment fragment;

    PrstrSelectAllClickListener(PrstrInfoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // allSelected is not changed here, so selectAll and deselectAll must update it for the
        // next click to toggle back.
        if (fragment.allSelected) {
            fragment.checkBoxSelectAll.setChecked(false);
            fragment.deselectAll();
        } else {
            fragment.checkBoxSelectAll.setChecked(true);
            fragment.selectAll();
        }
    }
}
