/*
 * When a visit card is picked, records its card number and user card id on the report fragment. It
 * then reloads the selected report list from page 1.
 */
package com.elsaria.mobilehosp.view.fragment.online;

import android.view.View;
import android.widget.AdapterView;

import com.elsaria.mobilehosp.logic.model.Card;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;

/**
 * 用于选择就诊卡的回调事件
 */
class ReportCardSelectListener implements AdapterView.OnItemSelectedListener {

    final OnlineReportFragment reportFragment;

    ReportCardSelectListener(OnlineReportFragment reportFragment) {
        this.reportFragment = reportFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes cards directly, so the spinner must list cards in the same order. With
        // no cards, the earlier values are kept.
        if (reportFragment.cards.size() > 0) {
            reportFragment.cardLabel = ((Card) reportFragment.cards.get(position)).getMzCard();
            reportFragment.userCardId = ((Card) reportFragment.cards.get(position)).getUserCardId();
        }

        // Reached when no card exists and none was chosen before.
        if (CommonUtils.isBlank(reportFragment.userCardId)) {
            UiUtils.showToast(reportFragment.activity, "请先选择一张就诊卡");
            return;
        }

        // Type 0 reloads the lis list and type 1 the pacs list. Any other value loads nothing, but
        // loading is still set.
        switch (reportFragment.selectedReportType) {
            case 0:
                reportFragment.lisPageIndex = 1;
                reportFragment.loadLisList();
                break;

            case 1:
                reportFragment.pacsPageIndex = 1;
                reportFragment.loadPacsList();
                break;
        }

        reportFragment.loading = true;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
