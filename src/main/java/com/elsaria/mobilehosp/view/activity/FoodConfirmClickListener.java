/*
 * Checkout button for FoodActivity. When the total count is above zero, it collects every order
 * line whose dish count is not "0" and pairs each one with the first dish whose id matches. It
 * then passes both lists and the total price to FoodConfirmActivity. Otherwise it shows an alert
 * asking the user to choose items.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Intent;
import android.view.View;

import com.elsaria.mobilehosp.amap.util.AlertUtils;
import com.elsaria.mobilehosp.logic.model.FoodDishes;
import com.elsaria.mobilehosp.logic.model.FoodOrderChild;

import java.util.ArrayList;

class FoodConfirmClickListener implements View.OnClickListener {

	final FoodActivity activity;

	FoodConfirmClickListener(FoodActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(activity.totalCount > 0){
			ArrayList<FoodOrderChild> shopCartList = new ArrayList<FoodOrderChild>();
			ArrayList<FoodDishes> dishesList = new ArrayList<FoodDishes>();
			for(FoodOrderChild child:activity.orderList){
				// Counts are compared as text, so only the exact string "0" is skipped.
				if(!child.getDishesNum().equals("0")){
					shopCartList.add(child);
					// The search breaks on the first match; a line with no matching dish still
					// goes into shopCartList but adds nothing to dishesList, so the two lists can
					// differ in length.
					for(FoodDishes dishes:activity.dishes){
						if(dishes.getId().equals(child.getDishesId())){
							dishesList.add(dishes);
							break;
						}
					}
				}
			}
			Intent intent = new Intent(activity.activity, FoodConfirmActivity.class);
			intent.putExtra("shopCart", shopCartList);
			intent.putExtra("dishesList", dishesList);
			intent.putExtra("totalPrice", activity.totalPrice);
			activity.startActivity(intent);
		}else{
			AlertUtils.showMessage(activity.activity, "请选择商品！");
		}
	}
}
