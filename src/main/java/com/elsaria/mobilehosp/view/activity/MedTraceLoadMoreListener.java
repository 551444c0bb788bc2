/*
 * Load-more handler that, while the adapter holds fewer rows than the activity's cardIndex,
 * advances pageIndex and then calls requestClinList; for example, 20 rows against 35 loads more.
 */
package com.elsaria.mobilehosp.view.activity;

import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreListView;

class MedTraceLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {

    final MedTraceActivity activity;

    MedTraceLoadMoreListener(MedTraceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (activity.adapter.getCount() < activity.cardIndex) {
            activity.pageIndex++;
            activity.requestClinList();
        }
    }
}
