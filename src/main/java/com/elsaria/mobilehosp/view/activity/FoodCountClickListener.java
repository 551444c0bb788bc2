/*
 * Click handler for one dish row. It asks the food activity to change the dish count, passing
 * false and the row position, then shows or hides the row's count controls based on the count that
 * comes back.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.common.base.adapter.ViewHolder;

class FoodCountClickListener implements View.OnClickListener {
    final FoodDishesAdapter foodAdapter;
    final int position;
    final ViewHolder holder ;

    FoodCountClickListener(FoodDishesAdapter foodAdapter, int position, ViewHolder holder)  {
        this.foodAdapter=foodAdapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int foodCount1 = this.foodAdapter.activity.changeDishCount(false, position);
        // A count of 0 or below hides both the imgFoodSub control and the count text. A count
        // above 0 shows both with the number, so 2 shows "2".
        if (foodCount1 > 0) {
            holder.setVisible(R.id.imgFoodSub, true);
            holder.setVisible(R.id.textFoodNum, true);
            holder.setText(R.id.textFoodNum, String.valueOf(foodCount1));
        } else {
            holder.setVisible(R.id.imgFoodSub, false);
            holder.setVisible(R.id.textFoodNum, false);
        }
    }
}
