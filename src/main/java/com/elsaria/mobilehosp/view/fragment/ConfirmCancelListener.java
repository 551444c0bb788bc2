/*
 * Confirm button of the cancel-booking dialog. It dismisses the dialog first, then asks the owning
 * fragment to cancel the booking, using the booking id and list position held by the given
 * CancelBookingClickListener.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.content.DialogInterface;

class ConfirmCancelListener implements DialogInterface.OnClickListener {
    final RegRecordReadyFragment.CancelBookingClickListener holder;

    ConfirmCancelListener(RegRecordReadyFragment.CancelBookingClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // 取消预约
        holder.regRecordFragment.cancelBooking(holder.bookId, holder.position);
    }
}
