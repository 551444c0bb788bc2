/*
 * A list view whose measured width is the widest of its currently attached rows, while keeping the
 * height the superclass computed.
 */
package com.fenbetor.ylzpayment.sdk.view.listview;

import android.content.Context;
import android.widget.ListView;

/**
 * 可适应其子View宽度的ListView
 */
public class WrapListView extends ListView {
	public WrapListView(Context context) {
		super(context);
	}

	private int listWidth = 0;

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int measuredHeight = getMeasuredHeight();
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			int childMeasuredWidth = getChildAt(i).getMeasuredWidth();
			// listWidth keeps the largest value seen across measure passes, so the width only
			// grows until setListWidth resets it.
			listWidth = Math.max(listWidth, childMeasuredWidth);
		}
		setMeasuredDimension(listWidth, measuredHeight);
	}

	public void setListWidth(int width) {
		listWidth = width;
		System.out.println("setWidth");
	}
}
