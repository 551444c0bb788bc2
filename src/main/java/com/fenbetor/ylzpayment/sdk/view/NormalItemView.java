/*
 * Builds a 50dp white input row with a 100dp right-aligned label and an EditText, or a
 * ClearEditText, that fills the rest. Both constructors store the extra map by reference, fill in
 * a default label and hint, and call setView. The four-argument form must set clearable before
 * setView, because the input class is chosen there. Callers read the typed value through
 * getItemText or the EditText getters.
 */
package com.fenbetor.ylzpayment.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetor.ylzpayment.sdk.view.edittext.ClearEditText;

import payment.sdk.util.DensityUtils;

import java.util.HashMap;

public class NormalItemView extends LinearLayout {

	private static String defaultLabel = "其他";
	private static String defaultHint = "其他";
	/**
	 * Read only inside setView, so changing it after construction has no effect on the row.
	 */
	private boolean clearable = false;
	private TextView labelView;
	private EditText inputView;
	private HashMap<String, String> map;

	public NormalItemView(Context c, HashMap<String, Object> value,
			HashMap<String, String> other) {
		super(c);
		this.map = other;
		value = this.fillDefaults(value);
		setView(value);
	}

	public NormalItemView(Context c, HashMap<String, Object> value,
			HashMap<String, String> other, boolean clearable) {
		super(c);
		this.map = other;
		value = this.fillDefaults(value);
		this.clearable = clearable;
		setView(value);
	}


	/**
	 * A null map becomes a new map with both defaults. A non-null map has its missing keys filled
	 * in place and is returned.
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

	public EditText getEditText() {
		return inputView;
	}

	public String getItemText() {
		return inputView.getText().toString();
	}

	public HashMap<String, String> getMap() {
		return map;
	}

	public TextView getTextView() {
		return labelView;
	}

	public EditText getiEditTextView() {
		return inputView;
	}

	/**
	 * 设置输入类型
	 * 
	 * @param type
	 *            InputType.TYPE_CLASS_NUMBER
	 * @see EditText#setInputType(int)
	 */
	public void setInputType(int type) {
		// A type set here replaces the password type that setView applies for a "pwd" entry.
		if (inputView != null) {
			inputView.setInputType(type);
		}
	}

	public void setItemOnclick(View.OnClickListener lis) {
		this.setOnClickListener(lis);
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

		// 输入框
		if (clearable) {
			inputView = new ClearEditText(getContext());
		}else {
			inputView = new EditText(getContext());
		}
		LayoutParams inputViewParams = new LayoutParams(0, 0);
		inputViewParams.width = 0;
		inputViewParams.height = LayoutParams.MATCH_PARENT;
		inputViewParams.weight = 1;
		// With width 0 and weight 1 the field fills the space the label leaves, ending 10dp short
		// of the right edge.
		inputViewParams.rightMargin = DensityUtils.dpToPx(getContext(), 10);
		inputView.setLayoutParams(inputViewParams);
		inputView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);


		inputView.setHint((String) value.get("hint"));
		inputView.setTextColor(Color.parseColor("#000000"));
		inputView.setTextSize(15);

		// Zero padding and a null background leave the text flush inside the row, without the
		// default EditText background.
		inputView.setPadding(0, 0, 0, 0);
		inputView.setBackgroundDrawable(null);


		// Any non-null value other than "" turns on password masking, for example "1" or "true".
		// Only null and the empty string leave the field as plain text.
		if (value.get("pwd") != null && !"".equals(value.get("pwd"))) {
			inputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}

		// View
		addView(labelView);
		addView(inputView);

	}
}
