/*
 * Builds a 45dp title bar like NormalTitleBarView, but with a right-hand text button and optional
 * colours taken from the value map. setView lays out a back icon in a 60dp container, a weighted
 * title, and a 60dp right TextView, each side inset 12dp so the title stays centred. The optional
 * keys titleColor, rightTitle, rightTitleColor and backgroundColor are applied only when
 * non-empty. Click listeners are attached afterwards through the two setters.
 */
package com.fenbetor.ylzpayment.sdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import payment.sdk.util.AppConfig;
import payment.sdk.util.DensityUtils;
import payment.sdk.util.ResourceLoader;

import java.util.HashMap;

public class NormalTitleBarViewTwo extends LinearLayout {

	private TextView titleView;
	private View backIcon;
	private LinearLayout backContainer;
	private TextView rightButton;

	private static String defaultTitle = "标题";
	private static String backIconPath = AppConfig.SDK_PATH + "/res/sdk_flc_two.png";

	public NormalTitleBarViewTwo(Context c, HashMap<String, Object> value) {
		super(c);
		value = this.fillDefaults(value);
		setView(value);
	}

	/**
	 * Only title gets a default. A null map is replaced; otherwise a missing title is written into
	 * the caller's map.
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

	public void setBackOnClickListener(View.OnClickListener lis) {
		backIcon.setOnClickListener(lis);
	}

	/**
	 * Must follow construction, since rightButton is created in setView. The button shows no text
	 * unless rightTitle was given.
	 */
	public void setRightBtnClickListener(View.OnClickListener lis) {
		rightButton.setOnClickListener(lis);
	}

	public void setView(HashMap<String, Object> value) {
		LayoutParams params = new LayoutParams(0, 0);

		LayoutParams p = new LayoutParams(0, 0);
		p.width = LayoutParams.MATCH_PARENT;
		p.height = DensityUtils.dpToPx(getContext(), 45);

		this.setLayoutParams(p);
		// Black is the fallback; a non-empty backgroundColor entry replaces it at the end of
		// setView.
		this.setBackgroundColor(Color.parseColor("#000000"));
		this.setGravity(Gravity.CENTER);
		this.setOrientation(LinearLayout.HORIZONTAL);

		// 左Conatiner
		backContainer = new LinearLayout(getContext());
		LayoutParams backContainerParams = new LayoutParams(0, 0);
		backContainerParams.leftMargin = DensityUtils.dpToPx(getContext(), 12);
		backContainerParams.width = DensityUtils.dpToPx(getContext(), 60);
		backContainerParams.height = LayoutParams.MATCH_PARENT;
		backContainer.setLayoutParams(backContainerParams);
		backContainer.setClickable(true);

		// 返回键
		backIcon = new View(getContext());

		params = new LayoutParams(0, 0);
		params.width = DensityUtils.dpToPx(getContext(), 23);
		params.height = DensityUtils.dpToPx(getContext(), 23);
		// The container sets no gravity of its own, so this centres the icon vertically while
		// keeping it at the container's left edge.
		params.gravity = Gravity.CENTER_VERTICAL;
		backIcon.setLayoutParams(params);

		Bitmap bm = BitmapFactory.decodeStream(new ResourceLoader().openResource(backIconPath));
		Drawable backD = new BitmapDrawable(null, bm);
		backIcon.setBackgroundDrawable(backD);
		backContainer.addView(backIcon);

		// 标题
		titleView = new TextView(getContext());
		params = new LayoutParams(0, 0);
		params.width = LayoutParams.WRAP_CONTENT;
		params.height = LayoutParams.WRAP_CONTENT;
		params.weight = 1;
		titleView.setLayoutParams(params);
		titleView.setGravity(Gravity.CENTER);
		// Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
		// "blue1". With no titleColor the TextView keeps its default text colour.
		if(!TextUtils.isEmpty((String)value.get("titleColor"))){
			titleView.setTextColor(Color.parseColor((String)value.get("titleColor")));
		}

		titleView.setTextSize(21);
		titleView.setText((String) value.get("title"));

		// 右键
		rightButton = new TextView(getContext());
		params = new LayoutParams(0, 0);
		params.width = DensityUtils.dpToPx(getContext(), 60);
		params.rightMargin = DensityUtils.dpToPx(getContext(), 12);
		params.height = LayoutParams.MATCH_PARENT;
		rightButton.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		rightButton.setTextSize(16);

		if(!TextUtils.isEmpty((String)value.get("rightTitle"))){
			rightButton.setText((String)value.get("rightTitle"));
		}

		if(!TextUtils.isEmpty((String)value.get("rightTitleColor"))){
			// Like titleColor, this value must be a string Color.parseColor accepts, or
			// construction fails.
			rightButton.setTextColor(Color.parseColor((String)value.get("rightTitleColor")));
		}

		rightButton.setLayoutParams(params);

		addView(backContainer);
		addView(titleView);
		addView(rightButton);

		// Applied after the children are added, overriding the black set at the start. It must be
		// a colour string Color.parseColor accepts, such as "#17b4eb".
		if(!TextUtils.isEmpty((String)value.get("backgroundColor"))){
			this.setBackgroundColor(Color.parseColor((String)value.get("backgroundColor")));
		}
	}

}
