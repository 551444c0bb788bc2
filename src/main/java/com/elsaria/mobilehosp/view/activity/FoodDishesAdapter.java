/*
 * Binds each dish row of FoodActivity's menu and reads that dish's quantity from
 * activity.orderList at the same position, so the two lists must line up one-to-one. Rows show the
 * image, name, description, monthly sales and price. The minus icon and the count appear only when
 * the quantity is above zero. The plus and minus buttons get listeners that hold this adapter, the
 * position and the holder.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Context;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.common.base.adapter.ViewHolder;
import com.elsaria.mobilehosp.logic.model.FoodDishes;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;

class FoodDishesAdapter extends CommonAdapter<FoodDishes> {

	final FoodActivity activity;

	FoodDishesAdapter(FoodActivity activity, Context context, int layoutId) {
		super(context, layoutId);
		this.activity = activity;
	}

	@Override
	protected void convert(ViewHolder holder, FoodDishes item) {
		final int position = holder.getPosition();
		// A blank image path skips loading; otherwise the relative path is appended to a fixed
		// server base.
		if(!CommonUtils.isBlank(item.getImg())){
			holder.setImageUrl(R.id.imgFood, "http://wx.hospital.example:9951"+item.getImg());
		}
		holder.setText(R.id.textFoodName, item.getName());
		holder.setText(R.id.textFoodDesc, item.getFoodDesc());
		// Blank sales show a none-yet label; otherwise e.g. 15 becomes the monthly-sales text with
		// 15 portions.
		holder.setText(R.id.textFoodSoulNum, CommonUtils.isBlank(item.getFoodSoulNum())?"暂无":("月销"+item.getFoodSoulNum()+"份"));
		holder.setText(R.id.textFoodPrice, "￥"+item.getMoney());
		// The count string is parsed as an integer; "2" shows both the minus icon and the count,
		// "0" hides them, and non-numeric text throws.
		holder.setVisible(R.id.imgFoodSub, Integer.valueOf(activity.orderList.get(position).getDishesNum()) > 0);
		holder.setVisible(R.id.textFoodNum, Integer.valueOf(activity.orderList.get(position).getDishesNum()) > 0);
		holder.setText(R.id.textFoodNum, activity.orderList.get(position).getDishesNum());
		holder.setOnClickListener(R.id.imgFoodAdd, new FoodAddClickListener(this, position, holder));
		holder.setOnClickListener(R.id.imgFoodSub, new FoodCountClickListener(this, position, holder));
	}

}
