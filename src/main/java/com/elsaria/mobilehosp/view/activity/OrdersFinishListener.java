/*
 * Click handler that finishes OrdersManageActivity, closing the orders screen with no further
 * action.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class OrdersFinishListener
    implements android.view.View.OnClickListener
{
    final OrdersManageActivity activity;


    OrdersFinishListener(OrdersManageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
