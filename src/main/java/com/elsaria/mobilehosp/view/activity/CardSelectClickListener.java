/*
 * Lets a cost query run only once a patient card has been chosen: at each click it reads
 * userCardId from the owning OnlineCostQueryActivity, and a blank id gets a toast instead of a
 * query.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;

class CardSelectClickListener implements View.OnClickListener {
    final OnlineCostQueryActivity activity;

    CardSelectClickListener(OnlineCostQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (CommonUtils.isBlank(this.activity.userCardId)) {
            UiUtils.showToast(this.activity.activity, "请先选择一张就诊卡");
        } else {
            this.activity.queryCostRecords();
        }

    }
}
