/*
 * Sets the dialog's message and shows the dialog when run on the main looper; any exceptions are
 * dropped.
 */
package com.fenbetor.ylzpay.widget;

class ShowDialogTask implements Runnable {

	final TipDialog dialog;
	final String message;
	
	ShowDialogTask(TipDialog dialog, String message) {
		this.dialog = dialog;
		this.message = message;
	}

	@Override
	public void run() {
		try {
			dialog.setMessage(message);
			dialog.show();
		} catch (Exception e) {
		}
	}
}
