/*
 * Click listener that closes the MyNursingActivity it was constructed with by calling finish on
 * every click.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class MyNursingFinishListener implements View.OnClickListener {
    final MyNursingActivity activity;

    MyNursingFinishListener(MyNursingActivity myNursingActivity) {
        activity = myNursingActivity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
