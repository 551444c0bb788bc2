/*
 * Applies a choice from the doctor status dialog: updates the button label, remembers the index
 * and code, then reloads the current pager tab.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.DialogInterface;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;

class DoctStatusDialogListener implements DialogInterface.OnClickListener {

    final DoctListActivity activity;

    DoctStatusDialogListener(DoctListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes statusNameList and statusCodeList alike, so both lists must keep the same
        // order and length.
        activity.btnStatu.setText(activity.getString(R.string.doct_status2) + activity.statusNameList.get(which));
        activity.statusIndex = which;
        ThisApp.pushToken = activity.statusCodeList.get(which);
        // The dialog is closed before the refresh, and the refresh uses the stored code for the
        // tab at tabPosition.
        dialog.dismiss();
        activity.pagerAdapter.refresh(activity.tabPosition);
    }
}
