package com.elsaria.mobilehosp.view.activity;

import android.content.Intent;
import android.view.View;

import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;

class OnlineCostRechargeClickListener implements View.OnClickListener {

    final OnlineCostQueryActivity activity;

    OnlineCostRechargeClickListener(OnlineCostQueryActivity activity) {
        this.activity = activity;
    }

    /**
     * A card must be chosen first; with a blank userCardId only a toast is shown. Otherwise
     * the text selectCard shows goes to RechargeActivity as the MzCard extra.
     */
    @Override
    public void onClick(View view) {
        if (CommonUtils.isBlank(this.activity.userCardId)) {
            UiUtils.showToast(this.activity.activity, "请先选择一张就诊卡");
            return;
        }
        Intent intent = new Intent(this.activity.activity, RechargeActivity.class);
        intent.putExtra("MzCard", UiUtils.getSpinnerValue(this.activity.selectCard));
        this.activity.startActivity(intent);
    }
}
