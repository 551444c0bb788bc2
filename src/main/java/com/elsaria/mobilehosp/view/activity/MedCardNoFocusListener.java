/*
 * Queries the outpatient card whenever the number field gains or loses focus. It only does so for
 * a non-empty number that differs from the last one queried.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import com.elsaria.mobilehosp.logic.utils.UiUtils;

//	卡号变化时查询门诊卡
class MedCardNoFocusListener implements View.OnFocusChangeListener {

	final MedCardMzBindActivity medCardBindActivity;

	MedCardNoFocusListener(MedCardMzBindActivity activity) {
		medCardBindActivity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (UiUtils.getTextViewValue(medCardBindActivity.textCardNo).length() > 0 &&
				! UiUtils.getTextViewValue(medCardBindActivity.textCardNo).equals(medCardBindActivity.mzCardNo)) {
			// The number is stored before the query, so later focus changes with the same text do
			// not repeat the lookup.
			medCardBindActivity.mzCardNo = UiUtils.getTextViewValue(medCardBindActivity.textCardNo);
			medCardBindActivity.queryMzCardInfo(true);
		}
	}
}
