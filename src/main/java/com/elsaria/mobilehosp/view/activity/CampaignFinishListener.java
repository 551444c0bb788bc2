/*
 * Click handler that ends the CampaignActivity it was built with by calling its finish method,
 * whichever view was clicked.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class CampaignFinishListener implements View.OnClickListener
{
    final CampaignActivity activity;

    CampaignFinishListener(CampaignActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }

}
