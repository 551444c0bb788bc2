/*
 * Negative button of the cancel-order dialog; it only dismisses the dialog and leaves the order as
 * it was. The parent reference is stored but never read.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

	final CancelOrderClickListener parent;

	DialogDismissListener(CancelOrderClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
