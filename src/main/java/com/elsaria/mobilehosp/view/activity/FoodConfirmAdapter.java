/*
 * List adapter for the food confirmation screen that shows each dish's name, cart quantity and
 * line total. The first time a dish is bound, it is also recorded into the activity's sbBuffer and
 * sbTemp builders.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Context;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.common.base.adapter.ViewHolder;
import com.elsaria.mobilehosp.logic.model.FoodDishes;
import com.elsaria.mobilehosp.logic.model.FoodOrderChild;

class FoodConfirmAdapter extends CommonAdapter<FoodDishes> {

    final FoodConfirmActivity activity;

    FoodConfirmAdapter(FoodConfirmActivity activity,Context context, int layoutId) {
        super(context, layoutId);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder viewHolder, FoodDishes item) {
        int num = 0;
        // The quantity stays 0 when the dish is not in shopCart; if the dish appears more than
        // once, the last match wins.
        for (FoodOrderChild tt:activity.shopCart){//遍历购物车，取该菜品的数量
            if (tt.getDishesId().equals(item.getId())){
                num = Integer.valueOf(tt.getDishesNum());
            }
        }
        String entry = item.getId()+"_"+item.getMoney()+"_"+num+",";
        // Putting a comma in front of both sides matches only whole entries, so rebinding a row
        // never appends twice, and 1_5_2, is not found inside 11_5_2,.
        if (!(","+activity.sbBuffer).contains(","+entry)) {
            activity.sbBuffer.append(entry);
            activity.sbTemp.append((item.getName()+"x"+num)+"|");
        }
        viewHolder.setText(R.id.textFoodConfirmName, item.getName());
        viewHolder.setText(R.id.textFoodConfirmNum,"X"+num);
        // Rounds to two decimals: money 12.5 with num 3 gives 3750 / 100.0 = 37.5.
        viewHolder.setText(R.id.textFoodConfirmPrice,"￥"+ Math.round(Double.valueOf(item.getMoney())*num*100)/100.0);
    }
}
