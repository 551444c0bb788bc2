/*
 * Dismisses the dialog when run on the main looper and drops any exception that dismiss throws.
 */
package com.fenbetor.ylzpay.widget;

class DismissDialogTask implements Runnable {
	
	final TipDialog dialog;
	
	DismissDialogTask(TipDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		try {
			dialog.dismiss();
		} catch (Exception e) {
		}
	}
}
