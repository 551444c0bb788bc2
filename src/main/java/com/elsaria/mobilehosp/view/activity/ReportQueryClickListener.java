/*
 * Starts a fresh report query on QuertReportMzActivity for the list that pageOffset marks,
 * resetting that list's page index to 1. It then sets loaded, so ReportTypeCheckedListener reloads
 * the other list when the user switches to it.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;

/**
 * 查询报告点击回调
 */
class ReportQueryClickListener implements View.OnClickListener {

    final QuertReportMzActivity activity;

    ReportQueryClickListener(QuertReportMzActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 判断是否已选择就诊卡
        if (CommonUtils.isBlank(activity.userCardId)) {
            UiUtils.showToast(activity.activity, "请先选择一张就诊卡");
            return;
        }
        switch (activity.pageOffset) {
            case 0:
                activity.lisPageIndex = 1;
                activity.loadLisReports();
                break;
            case 1:
                activity.pacsPageIndex = 1;
                activity.loadPacsReports();
                break;
            default:
                break;
        }
        activity.loaded = true;
    }
}
