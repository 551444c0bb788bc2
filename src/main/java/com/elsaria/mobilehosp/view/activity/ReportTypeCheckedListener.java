/*
 * Switches QuertReportMzActivity between the lis and pacs report lists. It updates the column
 * heading, sets pageOffset for the paging and query listeners, and swaps the list adapter.
 */
package com.elsaria.mobilehosp.view.activity;

import android.widget.RadioGroup;

import com.elsaria.mobilehosp.R;

/**
 * 选中不同报告类型，进行不同处理
 */
class ReportTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final QuertReportMzActivity activity;

    ReportTypeCheckedListener(QuertReportMzActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radioBtnLis:
                activity.textItem.setText(activity.getString(R.string.report_column_item));
                // 如已执行过查询，重新加载
                if (activity.loaded) {
                    activity.lisPageIndex = 1;
                    activity.loadLisReports();
                    activity.loaded = false;
                }
                // pageOffset must match the adapter being shown, so ReportLoadMoreListener pages
                // the right list.
                activity.pageOffset = 0;
                activity.listViewReport.setAdapter(activity.lisAdapter);
                break;
            case R.id.radioBtnPacs:
                activity.textItem.setText(activity.getString(R.string.report_column_item2));
                // 如已执行过查询，重新加载
                if (activity.loaded) {
                    activity.pacsPageIndex = 1;
                    activity.loadPacsReports();
                    activity.loaded = false;
                }
                activity.pageOffset = 1;
                activity.listViewReport.setAdapter(activity.pacsAdapter);
                break;
            default:
                break;
        }
    }
}
