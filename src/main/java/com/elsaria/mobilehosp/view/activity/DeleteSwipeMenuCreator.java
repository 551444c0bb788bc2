/*
 * Builds the swipe menu for each row of MyDoctorActivity's list with one delete item on a red
 * background, with a white title at size 18. It is the only item added, so it sits at menu index
 * 0.
 */
package com.elsaria.mobilehosp.view.activity;

import android.graphics.Color;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.utils.BitmapUtils;

class DeleteSwipeMenuCreator implements SwipeMenuCreator{

	final MyDoctorActivity activity;

	DeleteSwipeMenuCreator(MyDoctorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void create(SwipeMenu menu) {
		SwipeMenuItem deleteItem = new SwipeMenuItem(activity.activity);
		deleteItem.setBackground(R.color.button_red);
		// 90 dp is converted to pixels with BitmapUtils, so the button width scales with screen
		// density.
		deleteItem.setWidth(BitmapUtils.dpToPx(activity.activity, 90));
		deleteItem.setTitle("删除");
		deleteItem.setTitleSize(18);
		deleteItem.setTitleColor(Color.WHITE);
		menu.addMenuItem(deleteItem);
	}
}
