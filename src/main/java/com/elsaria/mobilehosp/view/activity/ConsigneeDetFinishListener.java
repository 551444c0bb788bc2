/*
 * Click handler that closes the ConsigneeDetActivity passed in at construction by calling its
 * finish method, whichever view is clicked.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class ConsigneeDetFinishListener implements View.OnClickListener
{
    final ConsigneeDetActivity activity;

    ConsigneeDetFinishListener(ConsigneeDetActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }

}
