/*
 * Load-more handler that requests the next daily-cost page only while the adapter holds fewer
 * groups than pageCount.
 */
package com.elsaria.mobilehosp.view.activity;

import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreExpandableListView;

class ZyDialyCostLoadMoreListener implements LoadMoreExpandableListView.LoadMoreListener
{
    final ZyDialyCostActivity activity;

    ZyDialyCostLoadMoreListener(ZyDialyCostActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLoadMore()
    {
        if(activity.adapter.getGroupCount() < activity.pageCount)
        {
            // pageIndex is raised before loadDailyCosts so the request asks for the next page.
            // Example: with 20 groups and pageCount 35 it loads, but with 35 groups it stops.
            activity.pageIndex = activity.pageIndex + 1;
            activity.loadDailyCosts();
        }
    }

}
