/*
 * Fills each drug row on ConfirmOrderActivity's confirmation screen from a ConfirmOrderObject:
 * image, name, specification, the price prefixed with a yuan sign, and the quantity after a count
 * label. The activity reference is kept but nothing in binding reads it.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Context;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.common.base.adapter.ViewHolder;
import com.elsaria.mobilehosp.logic.model.ConfirmOrderObject;

class ConfirmDrugAdapter extends CommonAdapter<ConfirmOrderObject> {

	final ConfirmOrderActivity activity;

	ConfirmDrugAdapter(ConfirmOrderActivity activity, Context context, int layoutId) {
		super(context, layoutId);
		this.activity = activity;
	}

	@Override
	protected void convert(ViewHolder holder, ConfirmOrderObject item) {
		holder.setImageUrl(R.id.imgDrug, item.getObjectImg());
		holder.setText(R.id.textDrugName, item.getObjectName());
		holder.setText(R.id.textDrugSpecil, item.getObjectSpecil());
		holder.setText(R.id.textDrugPrice, "¥"+item.getObjectPrice());
		holder.setText(R.id.textDrugCount, "数量："+item.getObjectCount());
	}

}
