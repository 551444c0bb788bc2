/*
 * A text field that shows a clear icon as its right compound drawable while it has focus and holds
 * text, and empties itself when that icon area is tapped. The icon is shown or hidden by swapping
 * only the right drawable slot and keeping the other three. Its own focus and text listeners drive
 * that swap. setClearable turns off the tap handling and shrinks the icon to zero bounds.
 */
package com.fenbetor.ylzpayment.sdk.view.edittext;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import payment.sdk.util.DensityUtils;
import payment.sdk.util.AppConfig;
import payment.sdk.util.ResourceLoader;

/**
 * 带有删除一键清空内部的EditText
 */
public class ClearEditText extends EditText implements TextWatcher,
		View.OnFocusChangeListener {
    private boolean clearable = true;
	private Drawable clearIcon;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initClearIcon();
	}

	private void initClearIcon() {
		// Index 2 is the right drawable, so one set from XML is reused; otherwise the SDK's cancel
		// image is loaded.
		clearIcon = getCompoundDrawables()[2];
		if (clearIcon == null) {
			clearIcon = new BitmapDrawable(new ResourceLoader().openResource(AppConfig.SDK_PATH+"/res/sdk_cancelbtn.png"));
		}
		clearIcon.setBounds(0, 0, DensityUtils.dpToPx(getContext(),20.0F), DensityUtils.dpToPx(getContext(),20.0F));
		// The icon is hidden before the listeners are registered, because both callbacks read
		// clearIcon.
		setClearIconVisible(false);
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		setClearIconVisible(s.length() > 0);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(!clearable){
			return super.onTouchEvent(event);
		}
		if (getCompoundDrawables()[2] != null) {
			// The hit area runs from 20dp left of the icon to 20dp past the right padding. For
			// example, width 300, paddingRight 10, icon 40 and 20dp = 60px give 190 < x < 350.
			boolean touchable = event.getX() > (getWidth() - getPaddingRight()
					- clearIcon.getIntrinsicWidth() - DensityUtils.dpToPx(getContext(),20.0F))
					&& (event.getX() < ((getWidth() - getPaddingRight()) + DensityUtils.dpToPx(getContext(),20.0F) ));

			// The field clears only when the finger lifts, and the event still goes to the
			// superclass so focus and cursor handling go on.
			if (event.getAction() == MotionEvent.ACTION_UP && touchable) {
				this.setText("");
			}
		}

		return super.onTouchEvent(event);
	}

	protected void setClearIconVisible(boolean visible) {
		Drawable right = visible ? clearIcon : null;
		setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right,
                getCompoundDrawables()[3]);

	}

    /**
     * 是否有清除功能
     */
    public void setClearable(boolean clearable){
        this.clearable = clearable;
        if(clearable)
            clearIcon.setBounds(0, 0, DensityUtils.dpToPx(getContext(),20.0F), DensityUtils.dpToPx(getContext(),20.0F));
        else
            clearIcon.setBounds(0, 0, 0, 0);
    }
}
