/*
 * A composite input made of a ClearEditText with an arrow beside it and a popup list of
 * suggestions below. The constructor builds the row through getLayout, then a WrapListView backed
 * by a TextRowAdapter over filteredItems. setData refills that list from allItems by prefix and
 * notifies the adapter. Clicking the arrow opens or closes the popup, and picking a row writes it
 * into the field and dismisses the popup. onLayout sets the list width and wires the row click
 * handler, so row clicks are handled only after the first layout.
 */
package com.fenbetor.ylzpayment.sdk.weight;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.fenbetor.ylzpayment.sdk.view.edittext.ClearEditText;
import com.fenbetor.ylzpayment.sdk.view.listview.WrapListView;

import app.ui.adapter.TextRowAdapter;
import app.ui.drawable.shape.GreyBorderedShape;
import payment.sdk.util.DensityUtils;
import payment.sdk.util.AppConfig;
import payment.sdk.util.ResourceLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 带有下拉选项的EditText
 */
public class DropEditText extends FrameLayout implements
		AdapterView.OnItemClickListener {

	private ClearEditText editText;
	private LinearLayout arrowLayout;
	private ImageView arrowImage;
	private WrapListView listView;
	/**
	 * Holds a copy of the full data set last given to setData.
	 */
	List<String> allItems = new ArrayList<String>();
	/**
	 * The adapter holds this same list, so changing it and calling notifyDataSetChanged refreshes
	 * the popup.
	 */
	private List<String> filteredItems = new ArrayList<String>();
	private TextRowAdapter adapter;

	/**
	 * Package-private so both click listeners can show and dismiss it.
	 */
	PopupWindow popupWindow;

	public DropEditText(Context context) {
		this(context, null, 0);
	}

	public EditText getEditText() {
		return editText;
	}

	/**
	 * Builds a horizontal row: an edit text with weight 1 that fills the remaining width, and a
	 * 30dp-wide arrow container that centres a 16x11dp image. It assigns the editText and
	 * arrowImage fields that the constructor and setters rely on.
	 */
	public View getLayout() {
		LinearLayout.LayoutParams lp = null;
		LinearLayout layout = new LinearLayout(getContext());
		lp = new LinearLayout.LayoutParams(0, 0);
		layout.setLayoutParams(lp);
		LinearLayout linearLayout = null;
		{
			linearLayout = new LinearLayout(getContext());
			lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
			lp.height = FrameLayout.LayoutParams.MATCH_PARENT;
			linearLayout.setLayoutParams(lp);
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			{
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						0, FrameLayout.LayoutParams.MATCH_PARENT);
				params.weight = 1;
				editText = new ClearEditText(getContext());
				editText.setLayoutParams(params);
				editText.setBackgroundColor(Color.parseColor("#ffffff"));
				editText.setTextSize(16);
				editText.setTextColor(Color.parseColor("#000000"));
				editText.setSingleLine(true);
				editText.setLines(1);
				editText.addTextChangedListener(new DropEditTextWatcher(this));
			}
			{
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						DensityUtils.dpToPx(getContext(), 30.0F),
						FrameLayout.LayoutParams.MATCH_PARENT);
				arrowLayout = new LinearLayout(getContext());
				arrowLayout.setLayoutParams(params);
				arrowLayout.setGravity(Gravity.CENTER);
				arrowLayout.setOrientation(LinearLayout.VERTICAL);
				arrowLayout.setOnClickListener(new DropDownLayoutClickListener(this));
				{
					params = new LinearLayout.LayoutParams(
							DensityUtils.dpToPx(getContext(), 16.0F),
							DensityUtils.dpToPx(getContext(), 11.0F));
					arrowImage = new ImageView(getContext());
					arrowImage.setLayoutParams(params);
					arrowImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
					arrowImage.setImageDrawable(new BitmapDrawable(null,
							BitmapFactory.decodeStream(new ResourceLoader().openResource(AppConfig.SDK_PATH+"/res/jktpay_sdk_cbb.png"))));
					arrowLayout.addView(arrowImage);
				}
			}
			linearLayout.addView(editText);
			linearLayout.addView(arrowLayout);
		}
		return linearLayout;
	}

	public String getText() {
		return editText.getText().toString();
	}

	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Setting the text fires the field's text watchers, including the clear icon update.
		editText.setText(listView.getAdapter().getItem(position).toString());
		popupWindow.dismiss();
	}

	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Runs on every layout pass. Because WrapListView keeps a running maximum, the popup list
		// is at least as wide as this view.
		listView.setListWidth(getMeasuredWidth());
		listView.setOnItemClickListener(this);
		postInvalidate();
	}

	public void setAdapter(BaseAdapter adapter) {
		listView.setAdapter(adapter);
		// Replaces the popup with a new one around the same list, repeating the constructor's
		// white background and focus settings.
		popupWindow = new PopupWindow(listView,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		popupWindow.setFocusable(true);
		listView.postInvalidate();
	}

    public void setClearable(boolean clearable){
        editText.setClearable(clearable);
    }

	public void setData(List<String> data) {
		allItems.clear();
		allItems.addAll(data);
		filteredItems.clear();
		// With an empty field every item is kept; otherwise only case-sensitive prefix matches are
		// kept. For example, data [abc, abd, x] with text "ab" gives [abc, abd]. A null list
		// throws from addAll.
		if (allItems == null || TextUtils.isEmpty(editText.getText())) {
			filteredItems.addAll(allItems);
		} else {
			String condition = editText.getText().toString();
			for (int i = 0; i < allItems.size(); i++) {
				String item = allItems.get(i);
				if (item.startsWith(condition)) {
					filteredItems.add(item);
				}
			}
		}
		adapter.notifyDataSetChanged();
	}

	public void setDropable(boolean dropable) {
        if(dropable){
            // Adds a toggle handler on the image itself, alongside the one already on its
            // container.
            arrowImage.setOnClickListener(new DropDownArrowClickListener(this));
        }else{
            arrowImage.setOnClickListener(null);
        }
	}

	public void setEditText(ClearEditText editText) {
		this.editText = editText;
	}

	public void setInputType(int type) {
		if(editText != null) {
            editText.setInputType(type);
        }
	}

	public void setText(String text) {
		editText.setText(text);
	}

	public DropEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// getLayout must run first because it creates editText, which is used a few lines below.
		addView(getLayout());
		listView = new WrapListView(getContext());
		listView.setDivider(new ColorDrawable(Color.parseColor("#b9b9b9")));
		listView
				.setBackgroundDrawable(new GreyBorderedShape(getContext()));
		listView.setDividerHeight(1);
		editText.setSelectAllOnFocus(true);
		listView.setSelector(new ColorDrawable(Color.parseColor("#00000000")));
		adapter = new TextRowAdapter(context, 0, filteredItems);
		listView.setAdapter(adapter);
		popupWindow = new PopupWindow(listView,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		// With a background set and focus enabled, the popup takes input focus and can be
		// dismissed by tapping outside it or pressing back.
		popupWindow.setFocusable(true);
	}

}
