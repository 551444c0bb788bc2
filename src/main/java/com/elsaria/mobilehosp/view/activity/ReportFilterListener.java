/*
 * Refills ReportDetailLisActivity's lab-result adapter from the full lisDetails list when the
 * radio choice changes. The choices keep all rows, rows with a blank level, or rows with a
 * non-blank level. The adapter is cleared first each time, so rows never pile up across switches.
 * An unknown id leaves the list unchanged.
 */
package com.elsaria.mobilehosp.view.activity;

import android.widget.RadioGroup;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.model.LisDetail;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;

class ReportFilterListener implements RadioGroup.OnCheckedChangeListener {

	final ReportDetailLisActivity activity;

	ReportFilterListener(ReportDetailLisActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId){
			case R.id.radioBtnAll:
				activity.adapter.clear();
				activity.adapter.addAll(activity.lisDetails);
				break;
			case R.id.radioBtnNormal:
				activity.adapter.clear();
				for(LisDetail model:activity.lisDetails){
					// Rows whose check item equals the report_item string pass under both filters,
					// so they stay visible whichever filter is chosen.
					if(CommonUtils.isBlank(model.getLevel()) || activity.getString(R.string.report_item).equals(model.getCheckItem())){
						activity.adapter.add(model);
					}
				}
				break;
			case R.id.radioBtnUnNormal:
				activity.adapter.clear();
				for(LisDetail model:activity.lisDetails){
					if(!CommonUtils.isBlank(model.getLevel()) || activity.getString(R.string.report_item).equals(model.getCheckItem())){
						activity.adapter.add(model);
					}
				}
				break;
			default:
				break;
		}
	}
}
