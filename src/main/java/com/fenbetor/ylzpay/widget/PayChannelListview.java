/*
 * LinearLayout that lays out one row per adapter channel without a ListView and keeps the row
 * views in childViews by position. setAdapter must be called before refreshViews. setAdapter also
 * installs a CheckIconUpdater, so taps recolour the check icons in these rows.
 */
package com.fenbetor.ylzpay.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class PayChannelListview extends LinearLayout{

	ChannelAdapter adapter;
	List<View> childViews;
	
	public PayChannelListview(Context context) {
		super(context);
		this.setOrientation(LinearLayout.VERTICAL);
	}

	public void refreshViews(){
		this.removeAllViews();
		if(childViews==null){
			childViews = new ArrayList<View>();
		}
		childViews.clear();
		for(int i=0;i<adapter.getCount();i++){
			View childView;
			if(childViews.size()>i){
				childView = adapter.getView(i, childViews.get(i), null);
				this.addView(childView);
			}else{
				childView = adapter.getView(i, null, null);
				// childViews keeps each row at its adapter position, which is the index
				// CheckIconUpdater uses.
				childViews.add(childView);
				this.addView(childView);
			}
		}
		this.postInvalidate();
	}
	
	public ChannelAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(ChannelAdapter adapter) {
		this.adapter = adapter;
		adapter.setChannelSelectedListener(new CheckIconUpdater(this));
	}
	
}
