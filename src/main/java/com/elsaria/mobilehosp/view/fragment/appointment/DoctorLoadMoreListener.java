/*
 * Requests the next doctor page on load-more while fewer rows are shown than the server's total.
 */
package com.elsaria.mobilehosp.view.fragment.appointment;

import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreListView;

class DoctorLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
    final AppointMainFragment fragment;

    DoctorLoadMoreListener(AppointMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // With 20 rows and doctorCount 35, pageIndex goes up and a load starts; at 35 of 35
        // nothing happens.
        if (fragment.doctorAdapter.getCount() < fragment.doctorCount) {
            fragment.pageIndex++;
            fragment.loadDoctorList();
        }
    }
}
