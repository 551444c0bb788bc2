/*
 * Runs a report query for the selected type starting at page 1 once a visit card is chosen; with a
 * blank userCardId it only shows a toast asking for a card.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.view.View;

import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;

class ReportQueryClickListener implements View.OnClickListener {
    final OnlineReportFragment reportFragment;

    ReportQueryClickListener(OnlineReportFragment fragment){
        reportFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(CommonUtils.isBlank(reportFragment.userCardId)){
            UiUtils.showToast(reportFragment.activity, "请先选择一张就诊卡");
        }
        else{
            switch (reportFragment.selectedReportType){
                case 0: //查询检验报告
                    reportFragment.lisPageIndex = 1;
                    reportFragment.loadLisList();
                    break;
                case 1: //查询检查报告
                    reportFragment.pacsPageIndex = 1;
                    reportFragment.loadPacsList();
                    break;
                default:
                    break;
            }
            // Marks that a query has run, so ReportTypeCheckedListener reloads page 1 of the other
            // type on the next tab switch and then clears the flag.
            reportFragment.loading = true;
        }
    }
}
