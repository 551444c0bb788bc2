/*
 * Builds a fixed 50dp white row that shows a value but does not edit it: a 100dp right-aligned
 * label, a 25dp image that starts GONE, and a TextView that takes the remaining width. The
 * constructor keeps the extra map by reference for getMap, fills a missing label or hint with
 * defaults, then builds the children. getItemText and setItemText read and write the last
 * TextView, so both depend on setView having run.
 */
package com.fenbetor.ylzpayment.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import payment.sdk.util.DensityUtils;

import java.util.HashMap;

public class NormalItemTextView extends LinearLayout {
	private static String defaultLabel = "其他";
	private static String defaultHint = "其他";

	private TextView labelView;
	private TextView inputView;
	private ImageView itemImage;
	private HashMap<String, String> map;

	public NormalItemTextView(Context c, HashMap<String, Object> value,
			HashMap<String, String> other) {
		super(c);

		this.map = other;
		value = this.fillDefaults(value);
		setView(value);

	}

	/**
	 * A null map is replaced by a new one holding both defaults. Otherwise any missing key is
	 * written into the caller's map itself, which is then returned. This must run before setView,
	 * which casts the label and hint entries to String, so a non-String value there throws
	 * ClassCastException.
	 */
	public HashMap<String, Object> fillDefaults(HashMap<String, Object> value) {
		if (value == null) {
			value = new HashMap<String, Object>();

			value.put("hint", defaultHint);
			value.put("label", defaultLabel);
		} else {
			if (value.get("hint") == null) {
				value.put("hint", defaultHint);
			}
			if (value.get("label") == null) {
				value.put("label", defaultLabel);
			}
		}

		return value;
	}

	public ImageView getItemImage() {
		return itemImage;
	}

	public String getItemText() {

		return inputView.getText().toString();
	}

	public HashMap<String, String> getMap() {
		return map;
	}

	public TextView getiEditTextView() {
		return inputView;
	}

	/**
	 * Only swaps the field. The ImageView already added to the row stays in the layout, while
	 * getItemImage then returns the new reference.
	 */
	public void setItemImage(ImageView itemImage) {
		this.itemImage = itemImage;
	}

	public void setItemOnclick(View.OnClickListener lis) {
		this.setOnClickListener(lis);

	}

	public void setItemText(String text) {
		inputView.setText(text);
	}

	public void setView(HashMap<String, Object> value) {

		LayoutParams params = new LayoutParams(0, 0);
		params.width = LayoutParams.MATCH_PARENT;
		params.height = DensityUtils.dpToPx(getContext(), 50);
		this.setLayoutParams(params);
		this.setOrientation(LinearLayout.HORIZONTAL);
		this.setBackgroundColor(Color.parseColor("#ffffff"));
		this.setGravity(Gravity.CENTER);
		this.setOrientation(LinearLayout.HORIZONTAL);

		// 标签
		labelView = new TextView(getContext());
		LayoutParams labelViewParams = new LayoutParams(0, 0);
		labelViewParams.width = DensityUtils.dpToPx(getContext(), 100);
		labelViewParams.height = LayoutParams.WRAP_CONTENT;

		labelView.setLayoutParams(labelViewParams);
		labelView.setGravity(Gravity.RIGHT);
		labelView.setPadding(0, 0, DensityUtils.dpToPx(getContext(), 10), 0);
		labelView.setTextColor(Color.parseColor("#000000"));
		labelView.setTextSize(15);

		labelView.setText((String) value.get("label"));

		// 图片
		itemImage = new ImageView(getContext());
		LayoutParams itemImageParams = new LayoutParams(
				DensityUtils.dpToPx(getContext(), 25),
				DensityUtils.dpToPx(getContext(), 25));

		itemImageParams.rightMargin = DensityUtils.dpToPx(getContext(), 6);

		itemImage.setLayoutParams(itemImageParams);
		// GONE takes no space, so the value text starts right after the label until a caller makes
		// the image visible through getItemImage.
		itemImage.setVisibility(View.GONE);

		// 输入框
		inputView = new TextView(getContext());
		LayoutParams inputViewParams = new LayoutParams(0, 0);
		// Width 0 with weight 1 lets this view take all the width left after the 100dp label and
		// the image.
		inputViewParams.width = 0;
		inputViewParams.height = LayoutParams.MATCH_PARENT;
		inputViewParams.weight = 1;
		inputView.setLayoutParams(inputViewParams);
		inputView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		inputView.setHint((String) value.get("hint"));
		inputView.setTextColor(Color.parseColor("#000000"));
		inputView.setTextSize(15);

		inputView.setBackgroundDrawable(null);

		// View
		addView(labelView);
		addView(itemImage);
		addView(inputView);
	}

}
