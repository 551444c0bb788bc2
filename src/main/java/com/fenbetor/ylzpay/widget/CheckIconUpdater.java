/*
 * Selection listener that PayChannelListview installs on its adapter to recolour the check icons
 * of the rows it already holds, green for the tapped index and grey for the rest.
 */
package com.fenbetor.ylzpay.widget;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenbetor.ylzpay.pay.ResourceLoader;

class CheckIconUpdater implements ChannelSelectedListener {
	
	final PayChannelListview listview;
	
	CheckIconUpdater(PayChannelListview listview) {
		this.listview = listview;
	}

	@Override
	public void onChannelSelected(int selectedIndex) {
		for (int i=0;i<listview.childViews.size();i++) {
			// 为mainLayout
			LinearLayout childView = (LinearLayout) listview.childViews.get(i);
			// 为logo+name+check layout
			LinearLayout childSubView = (LinearLayout) childView.getChildAt(0);
			// Index 2 matches the order in which createRow adds the logo, text column and check
			// icon; changing that order breaks this cast.
			ImageView checkIcon = (ImageView) childSubView.getChildAt(2);
			if (i == selectedIndex) {
				Bitmap checkBitmap = new ResourceLoader().loadBitmap(listview.getContext(),"onepay_sdk_ylz_pay_check_green.png");
				checkIcon.setImageBitmap(checkBitmap);
			} else {
				Bitmap noCheckBitmap = new ResourceLoader().loadBitmap(listview.getContext(),"onepay_sdk_ylz_pay_check_grey.png");
				checkIcon.setImageBitmap(noCheckBitmap);
			}
		}
	}
}
