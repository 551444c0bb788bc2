/*
 * Runs a prescription search for the visible tab. It copies the two fields into the fragment's
 * working begin and end dates, and saves them as that tab's range: the query pair for tab 0 and
 * the selected pair for tab 1. The page-change listener restores that range when the tab is shown
 * again. The pager adapter then refreshes only that tab's page.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.view.View;

class SearchClickListener implements View.OnClickListener {

    final OnlinePrstFragment fragment;

    SearchClickListener(OnlinePrstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.beginDate = fragment.textBeginDate.getText().toString();
        fragment.endDate = fragment.textEndDate.getText().toString();
        // Any tab index other than 0 or 1 saves no range but is still refreshed.
        switch (fragment.currentTab) {
            case 0:
                fragment.queryBeginDate = fragment.textBeginDate.getText().toString();
                fragment.queryEndDate = fragment.textEndDate.getText().toString();
                break;
            case 1:
                fragment.selectedBeginDate = fragment.textBeginDate.getText().toString();
                fragment.selectedEndDate = fragment.textEndDate.getText().toString();
                break;
            default:
                break;
        }
        fragment.adapter.refreshPage(fragment.currentTab);
    }
}
