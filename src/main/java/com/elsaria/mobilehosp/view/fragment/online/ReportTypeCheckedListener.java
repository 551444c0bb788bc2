/*
 * Handles switching between the lab and exam report tabs of OnlineReportFragment. For the chosen
 * tab it moves the slider indicator and sets the item column title. It reloads page 1 if the
 * loading flag is set, then records selectedReportType and puts that tab's adapter on the list.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.view.View;
import android.widget.RadioGroup;

import com.elsaria.mobilehosp.R;

class ReportTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final OnlineReportFragment reportFragment;

    ReportTypeCheckedListener(OnlineReportFragment fragment){
        reportFragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId){
            case R.id.radioBtnOnlineReportLis:  //检验报告
                reportFragment.viewLeft.setVisibility(View.VISIBLE);   //滑块左移
                reportFragment.viewRight.setVisibility(View.INVISIBLE);

                reportFragment.textItem.setText(reportFragment.getString(R.string.report_column_item));

                // Clearing loading here means only the first switch after a query reloads: query
                // on the lab tab, switch to exam and exam page 1 loads, switch back to lab and
                // nothing loads.
                if(reportFragment.loading){
                    reportFragment.lisPageIndex = 1;
                    reportFragment.loadLisList();
                    reportFragment.loading = false;
                }
                // Type and adapter change together so ReportItemClickListener and
                // ReportLoadMoreListener read the adapter on screen.
                reportFragment.selectedReportType = 0;
                reportFragment.listViewReport.setAdapter(reportFragment.lisAdapter);
                break;
            case R.id.radioBtnOnlineReportPacs: //检查报告
                reportFragment.viewLeft.setVisibility(View.INVISIBLE);   //滑块右移
                reportFragment.viewRight.setVisibility(View.VISIBLE);

                reportFragment.textItem.setText(reportFragment.getString(R.string.report_column_item2));

                if(reportFragment.loading){
                    reportFragment.pacsPageIndex = 1;
                    reportFragment.loadPacsList();
                    reportFragment.loading = false;
                }
                reportFragment.selectedReportType = 1;
                reportFragment.listViewReport.setAdapter(reportFragment.pacsAdapter);
                break;
            default:
                break;
        }
    }
}
