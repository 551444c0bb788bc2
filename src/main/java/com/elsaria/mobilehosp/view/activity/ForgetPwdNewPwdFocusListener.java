/*
 * Shows the first new-password clear button only while its field has focus. Losing focus makes it
 * INVISIBLE, so the button keeps its space in the layout.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

//	顯示newPass清除按鈕
class ForgetPwdNewPwdFocusListener implements View.OnFocusChangeListener {

	final ForgetPwdActivity forgetPwdActivity;

	ForgetPwdNewPwdFocusListener(ForgetPwdActivity activity) {
		forgetPwdActivity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			forgetPwdActivity.imgClearNewPwd.setVisibility(View.VISIBLE);
		} else {
			forgetPwdActivity.imgClearNewPwd.setVisibility(View.INVISIBLE);
		}
	}
}
