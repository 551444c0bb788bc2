/*
 * Binds each FoodOrder to a row in the user's food order list. The order title is a '|' separated
 * list of items, each optionally followed by 'x' and a count, and convert shortens it into a name
 * line and a summary line. The fragment's current status, shared by all rows, picks the status
 * text and which date to show. It also decides whether the cancel control appears and which
 * confirm flow that control starts.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.content.Context;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.common.base.adapter.ViewHolder;
import com.elsaria.mobilehosp.logic.model.FoodOrder;

class FoodOrderAdapter extends CommonAdapter<FoodOrder> {

    final MyFoodFragment fragment;

    FoodOrderAdapter(MyFoodFragment fragment, Context context, int layoutId) {
        super(context, layoutId);
        this.fragment = fragment;
    }

    @Override
    protected void convert(ViewHolder holder, FoodOrder item) {
        String orderTitle = item.getOrderTitle();
        String descTitle = "";


        if (orderTitle.contains("|")) {
            int index = 0;
            int numSize = 1;
            // count the items separated by '|'
            while ((index = orderTitle.indexOf("|", index)) != -1) {
                index++;
                numSize++;
            }
            if (orderTitle.contains("x")) {
                // Cuts at the first 'x' of the whole title, so the example yields "Rice " followed
                // by 等2种商品 (2 kinds of items in all).
                descTitle = orderTitle.substring(0, orderTitle.indexOf("x")) + "等" + numSize + "种商品";
            } else {
                descTitle = orderTitle.substring(0, orderTitle.indexOf("|")) + "等" + numSize + "种商品";
            }
        } else {
            if (orderTitle.contains("x")) {
                descTitle = item.getOrderTitle().substring(0, orderTitle.indexOf("x")) + " 1种商品";
            } else {
                descTitle = item.getOrderTitle() + " 1种商品";
            }
        }

        String[] orderSplit = orderTitle.split("\\|");
        StringBuffer orderBf = new StringBuffer();
        // Each item loses everything from its first 'x' onward, so the example's name line becomes
        // "Rice |Soup ".
        if (orderTitle.contains("x")) {
            for (int i = 0; i < orderSplit.length; i++) {
                orderBf.append(orderSplit[i].contains("x") ? orderSplit[i].substring(0, orderSplit[i].indexOf("x")) : orderSplit[i]);
                if (i < orderSplit.length - 1) {
                    orderBf.append("|");
                }
            }
        } else {
            orderBf.append(orderTitle);
        }

        holder.setText(R.id.textFoodName, orderBf.toString());
        holder.setText(R.id.textFoodMoney, item.getOrderMoney() + "元");
        holder.setText(R.id.textFoodDesc, descTitle);
        // Statuses 0 and 6 both show the order as pending with a cancel control, but they start
        // different confirm flows. Any value other than 0, 1, 2 or 6 sets none of the status, date
        // or cancel views.
        switch (fragment.status) {
            case 0:
                holder.setText(R.id.textFoodStatus, "订单待处理");
                holder.setText(R.id.textFoodDate, item.getCreateDate());
                holder.setVisible(R.id.textFoodCancel, true);
                holder.setOnClickListener(R.id.textFoodCancel, new DeleteOrderClickListener(this, item));
                break;
            case 1:
                holder.setText(R.id.textFoodStatus, "商家已接单");
                holder.setText(R.id.textFoodDate, item.getAuditDate());
                holder.setVisible(R.id.textFoodCancel, false);
                break;
            case 2:
                holder.setText(R.id.textFoodStatus, "订单已送达");
                holder.setText(R.id.textFoodDate, item.getCreateDate());
                holder.setVisible(R.id.textFoodCancel, false);
                break;
            case 6:
                holder.setText(R.id.textFoodStatus, "订单待处理");
                holder.setText(R.id.textFoodDate, item.getCreateDate());
                holder.setVisible(R.id.textFoodCancel, true);
                holder.setOnClickListener(R.id.textFoodCancel, new CancelOrderClickListener(this, item));
                break;
            default:
                break;
        }
    }
}
