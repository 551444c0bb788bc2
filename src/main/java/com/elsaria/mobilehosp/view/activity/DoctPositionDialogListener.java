package com.elsaria.mobilehosp.view.activity;

import android.content.DialogInterface;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;

class DoctPositionDialogListener implements DialogInterface.OnClickListener {

    final DoctListActivity activity;

    DoctPositionDialogListener(DoctListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes positionNameList and positionCodeList alike; the chosen value is stored in
        // ThisApp.hospitalCode before the pager reloads.
        activity.btnPosition.setText(activity.getString(R.string.doct_position2) + activity.positionNameList.get(which));
        activity.positionIndex = which;
        ThisApp.hospitalCode = activity.positionCodeList.get(which);
        dialog.dismiss();
        activity.pagerAdapter.refresh(activity.tabPosition);
    }
}
