/*
 * Click handler that finishes the curve activity it was built with, closing that screen.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class CurveFinishListener
    implements android.view.View.OnClickListener
{
    final curve activity;


    CurveFinishListener(curve curve1)
    {
        activity = curve1;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
