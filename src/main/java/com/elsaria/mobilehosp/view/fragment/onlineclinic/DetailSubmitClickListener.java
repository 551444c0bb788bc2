/*
 * Picks the next step when the detail page is submitted. If no card number is shown, it goes
 * straight to goToDisease. Otherwise it queries the balance of the card using the stored hospId
 * and mzCard.
 */
package com.elsaria.mobilehosp.view.fragment.onlineclinic;

import android.view.View;

import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;

class DetailSubmitClickListener implements View.OnClickListener {
    DetailSubmitClickListener(OnlineClinicDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String mzCardNo = fragment.textMzCard.getText().toString();
        JLog.e("--->>" + fragment.mzCard);
        // The visible text decides the branch. The query, however, uses the stored fields, which
        // CardSelectListener sets only when both IDs are non-blank.
        if (mzCardNo == null || CommonUtils.isBlank(mzCardNo)) {
            fragment.goToDisease();
        } else {
            fragment.queryMzCardBalance(fragment.hospId, fragment.mzCard);
        }
    }

    final OnlineClinicDetailFragment fragment;
}
