/*
 * Renders one clickable list row on a ColorSelectorDrawable background: an icon, a name, a
 * subtitle filling the middle, and an arrow image. The constructor copies the extra map into its
 * own HashMap, fills default display values, copies those into a fresh HashMap and builds the
 * children. The icon doubles as a check mark: it starts hidden when show is "0", and setChecked
 * toggles it. The tag set from id lets NormalBankListView.setSelect find the row.
 */
package com.fenbetor.ylzpayment.sdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.drawable.selector.ColorSelectorDrawable;

import payment.sdk.util.AppConfig;
import payment.sdk.util.DensityUtils;
import payment.sdk.util.ResourceLoader;

import java.util.HashMap;
import java.util.Map;

public class NormalListItemView extends LinearLayout {

	private static String gqhIconPath = AppConfig.SDK_PATH + "/res/sdk_gqh.png";
	private static String defaultCardTypeName = "其他储蓄卡充值";
	private static String defaultCardTypeBlank = "";
	private static String defaultArrowPath = AppConfig.SDK_PATH + "/res/sdk_arrow_gray_small.png";
	/**
	 * This is the only show value that hides the icon at build time; any other string leaves it
	 * visible.
	 */
	private static String defaultShow = "0";

	private ImageView iconView;
	private TextView nameView;
	private TextView subtitleView;
	private ImageView arrowView;

	private HashMap<String, String> map;

	public NormalListItemView(Context c, Map<String, Object> value,
			Map<String, String> other) {
		super(c);

		// A copy, so later changes to the caller's map don't reach getMap. A null other throws
		// NullPointerException from putAll.
		map = new HashMap<String, String>();
		map.putAll(other);

		HashMap<String, Object> value1 = new HashMap<String, Object>();
		// fillDefaults may return the caller's own map of any Map type, so it is copied into a
		// HashMap to fit setView's parameter.
		value1.putAll(this.fillDefaults(value));

		setView(value1);
	}

	/**
	 * A null or empty map is replaced by a new one with all five defaults. Otherwise each missing
	 * key is filled in place, so the caller's map gains entries. For example, NormalBankListView
	 * passes only cardTypeName and id, and gets the default icon and arrow, an empty subtitle and
	 * show "0".
	 */
	public Map<String, Object> fillDefaults(Map<String, Object> value) {
		if (value == null || value.size() <= 0) {
			value = new HashMap<String, Object>();

			value.put("path", gqhIconPath);
			value.put("cardTypeName", defaultCardTypeName);
			value.put("cardTypeBlank", defaultCardTypeBlank);
			value.put("arrowPath", defaultArrowPath);
			value.put("show", defaultShow);

		} else {
			if (value.get("path") == null) {
				value.put("path", gqhIconPath);
			}
			if (value.get("cardTypeName") == null) {
				value.put("cardTypeName", defaultCardTypeName);
			}
			if (value.get("cardTypeBlank") == null) {
				value.put("cardTypeBlank", defaultCardTypeBlank);
			}
			if (value.get("arrowPath") == null) {
				value.put("arrowPath", defaultArrowPath);
			}
			if (value.get("show") == null) {
				value.put("show", defaultShow);
			}
		}
		return value;

	}

	public HashMap<String, String> getMap() {
		return map;
	}

	public void setItemOnclick(View.OnClickListener lis) {
		this.setOnClickListener(lis);

	}

	public void setView(HashMap<String, Object> value) {

		LayoutParams params = new LayoutParams(0, 0);
		params.width = LayoutParams.MATCH_PARENT;
		params.height = LayoutParams.WRAP_CONTENT;

		this.setLayoutParams(params);
		this.setOrientation(LinearLayout.HORIZONTAL);
		this.setClickable(true);
		Drawable bg = new ColorSelectorDrawable(this.getContext());
		this.setBackgroundDrawable(bg);
		this.setGravity(Gravity.CENTER);

		// The tag is the card id as a String. Rows without an id get no tag and never match in
		// NormalBankListView.setSelect.
		if (value.get("id") != null) {
			this.setTag((String) value.get("id"));
		}

		// 图标
		iconView = new ImageView(getContext());
		LayoutParams iconViewParams = new LayoutParams(0, 0);
		iconViewParams.width = DensityUtils.dpToPx(getContext(), 15);
		iconViewParams.height = DensityUtils.dpToPx(getContext(), 12);
		iconViewParams.leftMargin = DensityUtils.dpToPx(getContext(), 15);
		iconView.setLayoutParams(iconViewParams);

		// Both bitmaps are decoded from streams that ResourceLoader opens for the path strings,
		// which default to files under AppConfig.SDK_PATH + "/res".
		Bitmap bm = BitmapFactory.decodeStream(
				new ResourceLoader().openResource((String) value.get("path")));
		iconView.setImageBitmap(bm);

		// INVISIBLE, unlike GONE, keeps the 15dp icon slot and its margin, so names stay aligned
		// whether or not a row is checked.
		if (defaultShow.equals(value.get("show"))) {
			iconView.setVisibility(View.INVISIBLE);// INVISIBLE 不可见 ，
		}

		// 名字
		nameView = new TextView(getContext());
		LayoutParams nameViewParams = new LayoutParams(0, 0);
		nameViewParams.width = LayoutParams.WRAP_CONTENT;
		nameViewParams.height = LayoutParams.MATCH_PARENT;
		nameViewParams.leftMargin = DensityUtils.dpToPx(getContext(), 5);
		nameView.setLayoutParams(nameViewParams);
		nameView.setGravity(Gravity.CENTER);
		nameView.setTextColor(Color.parseColor("#7c7c7c"));
		nameView.setTextSize(15);

		nameView.setText((String) value.get("cardTypeName"));

		// 副标题
		subtitleView = new TextView(getContext());
		LayoutParams subtitleViewParams = new LayoutParams(0, 0);
		subtitleViewParams.width = 0;
		subtitleViewParams.height = LayoutParams.WRAP_CONTENT;
		// Width 0 with weight 1 makes the subtitle absorb all spare width, which pushes the arrow
		// to the right edge.
		subtitleViewParams.weight = 1;
		subtitleView.setLayoutParams(subtitleViewParams);

		subtitleView.setPadding(DensityUtils.dpToPx(getContext(), 15),
				DensityUtils.dpToPx(getContext(), 15), 0,
				DensityUtils.dpToPx(getContext(), 11));

		subtitleView.setTextColor(Color.parseColor("#7c7c7c"));
		subtitleView.setTextSize(15);

		subtitleView.setText((String) value.get("cardTypeBlank"));

		// 箭头
		arrowView = new ImageView(getContext());
		LayoutParams arrowViewParams = new LayoutParams(0, 0);
		arrowViewParams.width = LayoutParams.WRAP_CONTENT;
		arrowViewParams.height = LayoutParams.MATCH_PARENT;
		arrowViewParams.rightMargin = DensityUtils.dpToPx(getContext(), 15);
		arrowView.setLayoutParams(arrowViewParams);

		arrowView.setPadding(0, DensityUtils.dpToPx(getContext(), 19),
				DensityUtils.dpToPx(getContext(), 15),
				DensityUtils.dpToPx(getContext(), 15));

		arrowView.setPadding(DensityUtils.dpToPx(getContext(), 15), 0, 0, 0);

		bm = BitmapFactory
				.decodeStream(new ResourceLoader().openResource((String) value.get("arrowPath")));
		arrowView.setImageBitmap(bm);

		// View
		addView(iconView);
		addView(nameView);
		addView(subtitleView);
		addView(arrowView);

	}

	/**
	 * Only flips the icon's visibility. It must follow construction, since iconView is created in
	 * setView.
	 */
	public void setChecked(boolean flag) {
		if (flag) {
			iconView.setVisibility(View.VISIBLE);
		} else {
			iconView.setVisibility(View.INVISIBLE);
		}
	}
}
