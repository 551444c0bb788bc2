/*
 * Starts loading the cost summary when clicked, but only after a card id has been chosen;
 * otherwise it asks the user to pick a card first.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;

class MzDialyCostQueryClickListener implements View.OnClickListener {
    final MzDialyCostActivity activity;

    MzDialyCostQueryClickListener(MzDialyCostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (CommonUtils.isBlank(activity.userCardId)) {
            UiUtils.showToast(activity.activity, "请先选择一张就诊卡");
            // Returns early so loadCostSummary never runs with a blank card id.
            return;
        }
        activity.loadCostSummary();
    }
}
