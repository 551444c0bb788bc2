/*
 * Confirm button of the delete-doctor dialog: it closes the dialog, then asks MyDoctorActivity to
 * delete the doctor at the captured position, reading that doctor's id from the adapter at click
 * time.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.DialogInterface;

class DeleteDoctorConfirmListener implements DialogInterface.OnClickListener {

	final MyDoctorSwipeMenuListener owner;
	final int position;

	DeleteDoctorConfirmListener(MyDoctorSwipeMenuListener owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.activity.deleteDoctor(owner.activity.adapter.getItem(position).getDoctId(), position);
	}
}
