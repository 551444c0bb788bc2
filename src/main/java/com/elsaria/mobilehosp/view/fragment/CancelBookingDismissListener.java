/*
 * Dialog button handler that only dismisses the dialog, so the booking stays as it is.
 * ConfirmCancelListener is the counterpart that performs the cancellation.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.content.DialogInterface;

class CancelBookingDismissListener implements DialogInterface.OnClickListener {
    final RegRecordReadyFragment.CancelBookingClickListener holder;

    CancelBookingDismissListener(RegRecordReadyFragment.CancelBookingClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancel
        dialog.dismiss();
    }
}
