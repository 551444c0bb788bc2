/*
 * Click listener that closes the MyDoctorActivity it holds by calling finish on any click.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

/**
 * 关闭当前页面Listener
 *
*/
class MyDoctorBackListener implements View.OnClickListener {

    final MyDoctorActivity activity;

    MyDoctorBackListener(MyDoctorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
