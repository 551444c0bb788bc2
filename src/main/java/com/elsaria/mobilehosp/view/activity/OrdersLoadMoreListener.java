/*
 * Fetches the next page of orders when OrdersManageActivity's list asks for more.
 */
package com.elsaria.mobilehosp.view.activity;

import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreListView;

class OrdersLoadMoreListener implements LoadMoreListView.OnLoadMoreListener
{
    final OrdersManageActivity activity;

    OrdersLoadMoreListener(OrdersManageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLoadMore()
    {
        // Advances pageIndex and reloads only while the adapter holds fewer items than tabIndex.
        // Otherwise the request is ignored.
        if (activity.ordersAdapter.getCount() < activity.tabIndex)
        {
            activity.pageIndex ++;
            activity.loadOrders();
        }
    }
}
