/*
 * Loads the next report page when the list reaches its end, but only while the selected type's
 * adapter holds fewer rows than that type's total.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreListView;

class ReportLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
    final OnlineReportFragment reportFragment;

    ReportLoadMoreListener(OnlineReportFragment fragment){
        reportFragment = fragment;
    }

    @Override
    public void onLoadMore() {
        switch (reportFragment.selectedReportType){
            case 0: //查询检验报告
                // With 20 rows shown and lisTotal 45, lisPageIndex is raised before loadLisList is
                // called; at 45 of 45 nothing is requested.
                if(reportFragment.lisAdapter.getCount() < reportFragment.lisTotal){
                    reportFragment.lisPageIndex++;
                    reportFragment.loadLisList();
                }
                break;
            case 1: //查询检查报告
                if(reportFragment.pacsAdapter.getCount() < reportFragment.pacsTotal){
                    reportFragment.pacsPageIndex++;
                    reportFragment.loadPacsList();
                }
                break;
            default:
                break;
        }
    }
}
