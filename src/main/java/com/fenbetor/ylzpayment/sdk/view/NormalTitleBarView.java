/*
 * Builds a 45dp coloured title bar with a 60dp back area on the left, a title, and a 60dp empty
 * view on the right. The two equal side widths keep the weighted title centred on the bar. The
 * back image is decoded from the SDK resource path, and only the title text comes from the value
 * map.
 */
package com.fenbetor.ylzpayment.sdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import payment.sdk.util.AppConfig;
import payment.sdk.util.DensityUtils;
import payment.sdk.util.ResourceLoader;

import java.util.HashMap;

public class NormalTitleBarView extends LinearLayout {

	private TextView titleView;
	private View backIcon;
	private LinearLayout backContainer;
	private View rightSpacer;

	private static String defaultTitle = "标题";
	private static String backIconPath = AppConfig.SDK_PATH
			+ "/res/sdk_flc.png";

	public NormalTitleBarView(Context c, HashMap<String, Object> value) {
		super(c);
		value = this.fillDefaults(value);
		setView(value);
	}

	/**
	 * A null map becomes a new map with the default title. Otherwise a missing title is written
	 * into the caller's map.
	 */
	public HashMap<String, Object> fillDefaults(HashMap<String, Object> value) {

		if (value == null) {
			value = new HashMap<String, Object>();
			value.put("title", defaultTitle);

		} else {
			if (value.get("title") == null) {
				value.put("title", defaultTitle);
			}
		}

		return value;
	}

	/**
	 * Attaches to the 23dp icon only, not to the 60dp clickable container around it, so taps
	 * elsewhere in the container do not reach lis. Call it after construction, since backIcon is
	 * created in setView.
	 */
	public void setBackOnClickListener(View.OnClickListener lis) {
		backIcon.setOnClickListener(lis);
	}

	public void setView(HashMap<String, Object> value) {
		LayoutParams params = new LayoutParams(0, 0);

		LayoutParams p = new LayoutParams(0, 0);
		p.width = LayoutParams.MATCH_PARENT;
		p.height = DensityUtils.dpToPx(getContext(), 45);

		this.setLayoutParams(p);
		this.setBackgroundColor(Color.parseColor("#17b4eb"));
		this.setGravity(Gravity.CENTER);
		this.setOrientation(LinearLayout.HORIZONTAL);

		// 左Conatiner
		backContainer = new LinearLayout(getContext());
		LayoutParams backContainerParams = new LayoutParams(0, 0);
		backContainerParams.width = DensityUtils.dpToPx(getContext(), 60);
		backContainerParams.height = LayoutParams.MATCH_PARENT;
		backContainer.setLayoutParams(backContainerParams);
		backContainer.setClickable(true);
		backContainer.setGravity(Gravity.CENTER);

		// 返回键
		backIcon = new View(getContext());

		params = new LayoutParams(0, 0);
		params.width = DensityUtils.dpToPx(getContext(), 23);
		params.height = DensityUtils.dpToPx(getContext(), 23);
		backIcon.setLayoutParams(params);

		Bitmap bm = BitmapFactory
				.decodeStream(new ResourceLoader().openResource(backIconPath));
		Drawable backD = new BitmapDrawable(null, bm);
		backIcon.setBackgroundDrawable(backD);
		backContainer.addView(backIcon);

		// 标题
		titleView = new TextView(getContext());
		params = new LayoutParams(0, 0);
		params.width = LayoutParams.WRAP_CONTENT;
		params.height = LayoutParams.WRAP_CONTENT;
		// Weight 1 gives the title all the width left between the two 60dp sides.
		params.weight = 1;
		titleView.setLayoutParams(params);
		titleView.setGravity(Gravity.CENTER);
		titleView.setTextColor(Color.parseColor("#ffffff"));
		titleView.setTextSize(17);
		titleView.setText((String) value.get("title"));

		// 右侧占位
		rightSpacer = new View(getContext());

		params = new LayoutParams(0, 0);
		params.width = DensityUtils.dpToPx(getContext(), 60);
		params.height = LayoutParams.MATCH_PARENT;
		rightSpacer.setLayoutParams(params);

		addView(backContainer);
		addView(titleView);
		addView(rightSpacer);

	}

}
