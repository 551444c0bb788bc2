/*
 * Handles the cancel button of the delete-confirmation dialog built by MyDoctorSwipeMenuListener;
 * it only dismisses the dialog.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.DialogInterface;

class MyDoctorDismissListener implements DialogInterface.OnClickListener {
    final MyDoctorSwipeMenuListener menuListener;

    MyDoctorDismissListener(MyDoctorSwipeMenuListener mMyDoctorSwipeMenuListener) {
        menuListener = mMyDoctorSwipeMenuListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
