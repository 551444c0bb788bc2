/*
 * An auto-complete field whose suggestions filter at any input length, even with empty text,
 * because enoughToFilter always returns true; focus changes go straight to the superclass.
 */
package com.fenbetor.ylzpayment.sdk.weight;

import android.graphics.Rect;
import android.widget.AutoCompleteTextView;

/**
 * 自动完成功能
 */
public class MyAutoCompleteText extends AutoCompleteTextView {

	@Override
	protected void onFocusChanged(boolean focused, int direction,
			Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
	}

	@Override
	public boolean enoughToFilter() {
		return true;
	}

	protected MyAutoCompleteText() {
		super(null);
	}
}
