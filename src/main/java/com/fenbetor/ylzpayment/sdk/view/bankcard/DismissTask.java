/*
 * Runnable that dismisses a LoadingDialog, printing and swallowing any exception the dismiss call
 * throws.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

class DismissTask implements Runnable{

	final LoadingDialog dialog;

	DismissTask(LoadingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		try {
			dialog.dismiss();
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
}
