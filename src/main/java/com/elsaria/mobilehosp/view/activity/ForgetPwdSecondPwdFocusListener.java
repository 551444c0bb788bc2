/*
 * Shows the repeated new-password clear button only while that field has focus. Losing focus makes
 * it INVISIBLE, so the button keeps its space in the layout.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

//	顯示newPass清除按鈕
class ForgetPwdSecondPwdFocusListener implements View.OnFocusChangeListener {

	final ForgetPwdActivity forgetPwdActivity;

	ForgetPwdSecondPwdFocusListener(ForgetPwdActivity activity) {
		forgetPwdActivity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			forgetPwdActivity.imgSecondClearNewPwd.setVisibility(View.VISIBLE);
		} else {
			forgetPwdActivity.imgSecondClearNewPwd.setVisibility(View.INVISIBLE);
		}
	}
}
