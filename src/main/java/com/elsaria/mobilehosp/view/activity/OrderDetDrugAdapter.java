/*
 * Fills one row of the order-detail drug list for each prescription item. It maps the item's
 * image, name, usage, price, specification, frequency and count onto the row's views.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Context;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.common.base.adapter.ViewHolder;
import com.elsaria.mobilehosp.logic.model.OrderPrstrObject;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;

//	界面设置
class OrderDetDrugAdapter extends CommonAdapter<OrderPrstrObject> {

	/**
	 * The adapter keeps a reference to the owning detail screen, but row filling uses only the
	 * item passed in.
	 */
	final OrderDetActivity orderDetActivity;

	OrderDetDrugAdapter(OrderDetActivity activity, Context context, int layoutId) {
		super(context, layoutId);
		orderDetActivity = activity;
    }

    @Override
	protected void convert(ViewHolder holder, OrderPrstrObject item) {
		holder.setImageUrl(R.id.imgDrug, item.getDrugImgWebPath());
		holder.setText(R.id.textDrugName, CommonUtils.firstNonBlank(item.getDrugName()));
		holder.setText(R.id.textDrugExecMethodName, CommonUtils.firstNonBlank(item.getDrugExecMethodName()));
		// The price is formatted with 2 as the formatDecimal digits argument and gets a leading ¥
		// sign.
		holder.setText(R.id.textDrugPrice, "¥" +
				CommonUtils.formatDecimal(item.getDrugPrice(), 2));
		holder.setText(R.id.textDrugSpecil, CommonUtils.firstNonBlank(item.getDrugSpecil()));
		holder.setText(R.id.textDrugExecFreqName, CommonUtils.firstNonBlank(item.getDrugExecFreqName()));
		// The count is formatted with 1 as the digits argument and placed between 共 and 个.
		holder.setText(R.id.textDrugCount, "共" + CommonUtils.formatDecimal(item.getDrugCount(), 1) + "个");
	}
}
