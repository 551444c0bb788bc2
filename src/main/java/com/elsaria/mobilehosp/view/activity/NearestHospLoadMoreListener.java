/*
 * Runs when NearestHospActivity's list reaches its end. While the adapter holds fewer rows than
 * the server total in dataOffset, it advances pageIndex by one and requests that page. With 20 of
 * 25 rows loaded it asks for the next page, and with 25 of 25 it does nothing.
 */
package com.elsaria.mobilehosp.view.activity;

import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreListView;

class NearestHospLoadMoreListener
    implements LoadMoreListView.OnLoadMoreListener
{
    final NearestHospActivity activity;

    NearestHospLoadMoreListener(NearestHospActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLoadMore()
    {
        if (activity.adapter.getCount() < activity.dataOffset)
        {
            activity.pageIndex = activity.pageIndex + 1;
            activity.loadNearestHosp();
        }
    }
}
