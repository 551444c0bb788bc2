/*
 * Handles load-more events from an expandable list by requesting the next page of cost summaries,
 * but only while the adapter holds fewer groups than the activity's cardIndex.
 */
package com.elsaria.mobilehosp.view.activity;

import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreExpandableListView;

class DailyCostLoadMoreListener implements LoadMoreExpandableListView.LoadMoreListener {
    final MzDialyCostActivity activity;

    DailyCostLoadMoreListener(MzDialyCostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (activity.dailyCostAdapter.getGroupCount() < activity.cardIndex) {
            activity.pageIndex++;
            activity.loadCostSummary();
        }
    }
}
