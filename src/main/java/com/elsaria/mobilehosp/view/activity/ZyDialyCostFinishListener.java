/*
 * Click handler that ends the ZyDialyCostActivity passed to it by calling its finish method,
 * whichever view is clicked.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class ZyDialyCostFinishListener implements View.OnClickListener
{
    final ZyDialyCostActivity activity;

    ZyDialyCostFinishListener(ZyDialyCostActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }

}
