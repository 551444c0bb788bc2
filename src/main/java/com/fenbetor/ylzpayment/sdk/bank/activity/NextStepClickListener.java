/*
 * Click handler for the next button of BankInfoActivity; it keeps that activity so it can reach
 * the form's fields.
 */
package com.fenbetor.ylzpayment.sdk.bank.activity;

import android.view.View;

/**
 * 下一步点击事件
 */
class NextStepClickListener implements View.OnClickListener{
	
	final BankInfoActivity activity;

	NextStepClickListener(BankInfoActivity activity){
		this.activity = activity;
	}


	@Override
	public void onClick(View arg0) {
	}
}
