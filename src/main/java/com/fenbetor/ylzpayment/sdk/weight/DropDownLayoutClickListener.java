/*
 * A click handler set on the arrow container in DropEditText that dismisses the owner's popup list
 * when it is showing and opens it otherwise.
 */
package com.fenbetor.ylzpayment.sdk.weight;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class DropDownLayoutClickListener implements View.OnClickListener {

	/** Reference to the parent DropEditText */
	final DropEditText owner;

	DropDownLayoutClickListener(DropEditText filterSpinner) {
		this.owner = filterSpinner;
	}

	public void onClick(View v) {
		if(owner.popupWindow.isShowing()) {
            owner.popupWindow.dismiss();
		}else{
            // The popup field is read at click time, so one created later by setAdapter is picked
            // up. Opening also toggles the soft keyboard, hiding it if it is shown.
            owner.popupWindow.showAsDropDown(owner, 0, 5);
			InputMethodManager imm = (InputMethodManager)owner.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,0);
		}
	}

}
