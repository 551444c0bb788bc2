/*
 * Toggles its CheckBoxButton on each click by flipping the button's checked flag and setting the
 * matching bitmap directly, the same way setCheck does.
 */
package com.fenbetor.ylzpayment.sdk.view.checkbox;

import android.view.View;

/**
 * CheckBox控件点击
 */
class CheckBoxClickListener implements View.OnClickListener {

	/** Reference to the parent CheckBoxButton */
	final CheckBoxButton button;

	CheckBoxClickListener(CheckBoxButton button) {
		this.button = button;
	}

	public void onClick(View v) {
		if(button.checked){
			button.checked = false;
			button.setImageBitmap(button.uncheckedBitmap);
		}else{
			button.checked = true;
			button.setImageBitmap(button.checkedBitmap);
		}
	}

}
