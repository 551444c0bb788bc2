/*
 * An image button that acts as a checkbox by swapping between two bitmaps loaded from the SDK
 * resource path. CheckBoxClickListener writes its package-private flag and bitmap fields directly
 * on each tap, so the stored state and the shown image stay in step.
 */
package com.fenbetor.ylzpayment.sdk.view.checkbox;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.ImageButton;

import payment.sdk.util.AppConfig;
import payment.sdk.util.ResourceLoader;

/**
 * CheckBox按钮
 */
public class CheckBoxButton extends ImageButton{

	boolean checked;
	Bitmap uncheckedBitmap;
	Bitmap checkedBitmap;

	public CheckBoxButton(Context context) {
		super(context);
		initViews(); 
	}

	private void initViews() {
		setBackgroundColor(Color.parseColor("#00000000"));
		// The button starts unchecked with no image set, so a caller must call setCheck to show
		// the first bitmap.
		uncheckedBitmap = BitmapFactory.decodeStream(new ResourceLoader().openResource(AppConfig.SDK_PATH+"/res/check_blue_unborder.png"));
		checkedBitmap = BitmapFactory.decodeStream(new ResourceLoader().openResource(AppConfig.SDK_PATH+"/res/check_blue_border.png"));
		setOnClickListener(new CheckBoxClickListener(this));
	}

	public void setCheck(boolean check) {
		this.checked = check;
		if(check){
			setImageBitmap(checkedBitmap);
		}else{
			setImageBitmap(uncheckedBitmap);
		}
	}

	public boolean isChecked() {
		return checked;
	}
	
}
