/*
 * ListView that always measures its full content height, so it can sit inside a scrolling parent.
 */
package com.fenbetor.ylzpay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ListViewInScrollview extends ListView{

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 fits in the 30-bit size field of a MeasureSpec; with AT_MOST the
		// list may grow to fit every row.
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	protected ListViewInScrollview() {
		super(null);
	}

	public ListViewInScrollview(Context context) {
		super(context);
	}

	public ListViewInScrollview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
