/*
 * Search button handler that copies the begin and end date fields into the activity's query state
 * for the current tab and then refreshes that tab's page.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class PrstrInfoSearchClickListener implements View.OnClickListener {
    final PrstrInfoActivity activity;

    PrstrInfoSearchClickListener(PrstrInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Both texts are also saved as the defaults on every search, whichever tab is open.
        activity.defaultBeginDate = activity.textBeginDate.getText().toString();
        activity.defaultEndDate = activity.textEndDate.getText().toString();
        // Tab 0 uses beginDate and endDate, and tab 1 uses queryBeginDate and queryEndDate. Any
        // other tab index only updates the defaults before its page is refreshed.
        switch(activity.currentTab)
        {
            case 0:
                activity. beginDate = activity.textBeginDate.getText().toString();
                activity.endDate = activity.textEndDate.getText().toString();
                break;

            case 1:
                activity.queryBeginDate = activity.textBeginDate.getText().toString();
                activity.queryEndDate = activity.textEndDate.getText().toString();
                break;
        }
        activity.pagerAdapter.refreshPage(activity.currentTab);
    }

}
