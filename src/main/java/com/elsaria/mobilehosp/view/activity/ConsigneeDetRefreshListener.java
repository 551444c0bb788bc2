/*
 * Click handler that opens the province picker of the ConsigneeDetActivity given at construction
 * by calling its showProvincePicker method.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class ConsigneeDetRefreshListener implements View.OnClickListener
{
    final ConsigneeDetActivity activity;

    ConsigneeDetRefreshListener(ConsigneeDetActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.showProvincePicker();
    }

}
