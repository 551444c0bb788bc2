/*
 * Focus listener for the card-number field in BankInfoActivity; it keeps the activity it was given
 * at construction.
 */
package com.fenbetor.ylzpayment.sdk.bank.activity;

import android.view.View;

/**
 * 银行卡号的焦点监听事件
 */
class BankCardFocusListener implements View.OnFocusChangeListener{
	final BankInfoActivity activity;
	
	BankCardFocusListener(BankInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
	}
}
