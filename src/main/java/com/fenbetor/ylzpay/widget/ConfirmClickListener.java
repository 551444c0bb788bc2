/*
 * Confirm-button handler: it runs the dialog's confirm callback, if one is set, then posts the
 * dialog's dismissal to the main thread.
 */
package com.fenbetor.ylzpay.widget;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	
	final TipDialog dialog;
	
	ConfirmClickListener(TipDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		if (dialog.confirmClickListener != null) {
			dialog.confirmClickListener.onConfirm();
		}
		dialog.dismissAsync();
	}

}
