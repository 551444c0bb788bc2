/*
 * A click handler for the drop-down arrow image that opens or closes the popup list of its
 * DropEditText.
 */
package com.fenbetor.ylzpayment.sdk.weight;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class DropDownArrowClickListener implements View.OnClickListener {

	/** Reference to the parent DropEditText */
	final DropEditText owner;

	DropDownArrowClickListener(DropEditText filterSpinner) {
		owner = filterSpinner;
	}

	public void onClick(View v) {
		if(owner.popupWindow.isShowing()) {
            owner.popupWindow.dismiss();
		}else{
            // Opens the list 5px below the owner, then toggles the soft keyboard. popupWindow is
            // read on every click, so a popup replaced by setAdapter is still used.
            owner.popupWindow.showAsDropDown(owner, 0, 5);
			InputMethodManager imm = (InputMethodManager)owner.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,0);
		}
	}

}
