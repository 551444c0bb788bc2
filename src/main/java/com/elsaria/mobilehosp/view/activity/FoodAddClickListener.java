/*
 * Click handler for a dish row's add button: it raises that dish's count through the activity,
 * reached via the adapter, then updates the row.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.common.base.adapter.ViewHolder;

/**
 * FoodDishesAdapter添加商品点击事件
 *
 */
class FoodAddClickListener implements View.OnClickListener {

    final FoodDishesAdapter adapter;
    final int position;
    final ViewHolder holder;

    FoodAddClickListener(FoodDishesAdapter adapter,int position,ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int count = adapter.activity.changeDishCount(true, position);

        // A result of 1 or more shows the minus button and the number, for example "1" after the
        // first tap; zero or less hides both.
        if (count <= 0) {
            holder.setVisible(R.id.imgFoodSub, false);
            holder.setVisible(R.id.textFoodNum, false);
        } else {
            holder.setVisible(R.id.imgFoodSub, true);
            holder.setVisible(R.id.textFoodNum, true);
            holder.setText(R.id.textFoodNum, String.valueOf(count));
        }
    }
}
