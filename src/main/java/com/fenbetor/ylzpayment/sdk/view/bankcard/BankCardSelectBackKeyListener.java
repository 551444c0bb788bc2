/*
 * Handles key events for a BankCardSelectDialog: back calls owner.finish(true) and consumes the
 * event, and every other key returns false.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BankCardSelectBackKeyListener implements DialogInterface.OnKeyListener {
	
	final BankCardSelectDialog owner;

	BankCardSelectBackKeyListener(BankCardSelectDialog owner) {
		this.owner = owner;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			owner.finish(true);
		}else
			return false;
		
		return true;
	}
}
