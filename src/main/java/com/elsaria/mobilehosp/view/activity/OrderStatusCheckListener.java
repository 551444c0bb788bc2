/*
 * Turns the checked status tab of OrdersManageActivity into the status code used by the order
 * query, then reloads from page 1. All orders and any other id give "0", no-payment gives "1",
 * no-deliver and no-receiving both give "3", and no-evaluate gives "4".
 */
package com.elsaria.mobilehosp.view.activity;

import android.widget.RadioGroup;

import com.elsaria.mobilehosp.R;

class OrderStatusCheckListener
    implements android.widget.RadioGroup.OnCheckedChangeListener
{
    final OrdersManageActivity activity;


    OrderStatusCheckListener(OrdersManageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        if (checkedId != R.id.radioBtnAllOrders)
        {
            switch (checkedId)
            {
            case R.id.radioBtnNoDeliver:
            case R.id.radioBtnNoReceiving:
                activity.status = "3";
                break;

            case R.id.radioBtnNoEvaluate:
                activity.status = "4";
                break;

            case R.id.radioBtnNoPayment:
                activity.status = "1";
                break;

            default:
                activity.status = "0";
                break;
            }
        } else
        {
            activity.status = "0";
        }
        // The page resets to 1 so the list for the new filter starts fresh instead of continuing
        // the old filter's paging.
        activity.pageIndex = 1;
        activity.loadOrders();
    }
}
