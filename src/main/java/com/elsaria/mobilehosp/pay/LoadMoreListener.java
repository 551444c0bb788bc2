/*
 * Requests the next page of drug stores when the list reaches its end, but only while fewer rows
 * are loaded than the server's total.
 */
package com.elsaria.mobilehosp.pay;

import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreListView;

/**
 * 功能：最近药店列表加载更多
 */
class LoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
    final NearestDrugStorePopup popup;

    LoadMoreListener(NearestDrugStorePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onLoadMore() {
        // With 10 of 25 stores shown, pageIndex goes to 2; once the count reaches totalRecords,
        // further calls do nothing.
        if (popup.adapter.getCount() < popup.totalRecords) {
            popup.pageIndex++;
            popup.loadDrugStores();
        }
    }
}
