/*
 * Records which hospital is picked on the card-binding screen. It wipes the entered fields when
 * the user switches from one hospital to a different one.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;
import android.widget.AdapterView;

import com.elsaria.mobilehosp.logic.utils.CommonUtils;

//	选择医院
class MedCardHospSelectListener implements AdapterView.OnItemSelectedListener {

	final MedCardMzBindActivity medCardBindActivity;

	MedCardHospSelectListener(MedCardMzBindActivity activity) {
		medCardBindActivity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		String hospId = medCardBindActivity.hospList.get(position).getHospId();
		// The first pick, made while no hospital is stored, keeps the inputs, and so does picking
		// the same hospital again. Only a change between two different hospitals clears them.
		if ( ! CommonUtils.isBlank(medCardBindActivity.hospId) && ! hospId.equals(medCardBindActivity.hospId)) {
//			如果更换医院，清空输入框
			medCardBindActivity.clearInputs();
		}
		medCardBindActivity.hospId = medCardBindActivity.hospList.get(position).getHospId();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) { }
}
