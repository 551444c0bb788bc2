package com.fenbetor.ylzpay.widget;

class ShowDialogTask implements Runnable {

	final TipDialog dialog;
	
	ShowDialogTask(TipDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		// Any exception from show() is dropped so the posted task cannot crash the main looper.
		try {
			dialog.show();
		} catch (Exception e) {
		}
	}
}
