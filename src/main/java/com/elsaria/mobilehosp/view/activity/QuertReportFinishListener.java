/*
 * Click handler that finishes QuertReportMzActivity, closing the report screen with no further
 * action.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class QuertReportFinishListener
    implements android.view.View.OnClickListener
{
    final QuertReportMzActivity activity;


    QuertReportFinishListener(QuertReportMzActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
