/*
 * Modal tip dialog built entirely in code: a fixed title, a message line and a confirm button on a
 * rounded card. showAsync and dismissAsync post ShowDialogTask and DismissDialogTask to the main
 * looper, so they may be called from any thread. The confirm button goes through
 * ConfirmClickListener, which calls the ConfirmListener before dismissing the dialog.
 */
package com.fenbetor.ylzpay.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetor.ylzpay.drawable.RoundBackgroundDrawable;
import com.fenbetor.ylzpay.pay.DensityUtil;

public class TipDialog extends Dialog {
	
	private TextView confirmButton;
	private TextView messageView;
	private BackPressedListener backPressedListener;
	/**
	 * Package-private so that ConfirmClickListener can read it; when it is null, confirm only
	 * dismisses the dialog.
	 */
	ConfirmListener confirmClickListener;

	public TipDialog(Context context) {
		super(context, 0);
		// createContentView, which runs inside setupWindow, creates confirmButton, so
		// bindListeners has to come after it or it would find a null button.
		setupWindow();
		bindListeners(); 
	}
	
	private void bindListeners() {
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
	}

	public void showAsync(String message) {
		new Handler(Looper.getMainLooper()).post(new ShowDialogTask(this, message));
	}

	public void setupWindow(){
        // Window features must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);  
        setFeatureDrawableAlpha(0, 0);    
        setContentView(createContentView());
        LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;  
		// Neither outside touches nor the default cancel path close the dialog; the back key is
		// handled by onBackPressed below.
		setCanceledOnTouchOutside(false);  
		setCancelable(false); 
		// A transparent window background lets the corners of the card drawn by
		// RoundBackgroundDrawable show, and the screen behind the dialog is dimmed by half.
		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setColor(Color.parseColor("#00000000"));
		getWindow().setBackgroundDrawable(gradientDrawable); 
		if (Build.VERSION.SDK_INT >= 14) { 
		    getWindow().setDimAmount(.5f); 
		} 
	}
	
	/**
	 * 显示无内容的弹出提示框
	 */
	public void showWithoutMessage() {
		// setMessage ignores null, so this shows whatever text the message view already holds,
		// which is empty on first use.
		showAsync(null);
	}
	
	@Override
	public void onBackPressed() {
		// This override replaces the default back handling, so the back key dismisses the dialog
		// even though it is not cancelable, unless a back listener takes over.
		if (backPressedListener != null) {
			backPressedListener.onBack();
		} else {
			dismiss();
		}
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}
	
	public void setConfirmListener(ConfirmListener confirmListener) {
		this.confirmClickListener = confirmListener;
	}
	
	
	
	public void setMessage(String message) {
		// A null or empty message leaves the current text unchanged rather than clearing it;
		// messageView is null only before createContentView runs.
		if (!TextUtils.isEmpty(message) && messageView != null) {
			messageView.setText(message);
		}
	}
	
	public void dismissAsync() {
		new Handler(Looper.getMainLooper()).post(new DismissDialogTask(this));
	}
	
	public View createContentView() {
		LinearLayout contentLayout = new LinearLayout(getContext());
		LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(0, 0);
		contentLayoutParams.width = LayoutParams.MATCH_PARENT;
		contentLayoutParams.height = LayoutParams.MATCH_PARENT;
		contentLayout.setLayoutParams(contentLayoutParams);
		// contentLayout centres the card and a 60dp empty view below it as one group, so the card
		// sits 30dp above the window's vertical centre.
		contentLayout.setGravity(Gravity.CENTER);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout windowLayout = new LinearLayout(getContext());
		// The card is 250dp wide whatever the screen width, and its height grows with the message.
		LinearLayout.LayoutParams windowLayoutParams = new LinearLayout.LayoutParams(DensityUtil.dpToPx(getContext(), 250), LayoutParams.WRAP_CONTENT);
		windowLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		windowLayout.setLayoutParams(windowLayoutParams);
		windowLayout.setOrientation(LinearLayout.VERTICAL);
		Drawable backgroundDrawable = new RoundBackgroundDrawable(getContext());
		windowLayout.setBackgroundDrawable(backgroundDrawable);
		
		TextView dialogTitle = new TextView(getContext());
		LinearLayout.LayoutParams dialogTitleParas = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		dialogTitleParas.topMargin = DensityUtil.dpToPx(getContext(), 16);
		dialogTitle.setLayoutParams(dialogTitleParas);
		dialogTitle.setText("温馨提示");
		dialogTitle.setTextColor(Color.parseColor("#000000"));
		dialogTitle.setTextSize(15);
		
		messageView = new TextView(getContext());
		LinearLayout.LayoutParams messageViewParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		messageViewParams.leftMargin = DensityUtil.dpToPx(getContext(), 10);
		messageViewParams.rightMargin = DensityUtil.dpToPx(getContext(), 10);
		messageViewParams.topMargin = DensityUtil.dpToPx(getContext(), 6);
		messageView.setLayoutParams(messageViewParams);
		messageView.setTextColor(Color.parseColor("#000000"));
		messageView.setTextSize(14);
		
		View horizontalInterval = new View(getContext());
		LinearLayout.LayoutParams horizontalIntervalParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
		horizontalIntervalParams.topMargin = DensityUtil.dpToPx(getContext(), 6);
		horizontalInterval.setLayoutParams(horizontalIntervalParams);
		horizontalInterval.setBackgroundColor(Color.parseColor("#f0f1f6"));
		
		confirmButton = new TextView(getContext());
		LinearLayout.LayoutParams confirmButtonLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		confirmButton.setLayoutParams(confirmButtonLayoutParams);
		confirmButton.setGravity(Gravity.CENTER);
		confirmButton.setPadding(0, DensityUtil.dpToPx(getContext(), 6), 0, DensityUtil.dpToPx(getContext(), 12));
		confirmButton.setTextColor(Color.parseColor("#2fa1f2"));
		confirmButton.setTextSize(16);
		confirmButton.setText("确认");
		
		View bottomMaskView = new View(getContext());
		LinearLayout.LayoutParams bottomMaskLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(getContext(), 60));
		bottomMaskView.setLayoutParams(bottomMaskLayoutParams);
		
		windowLayout.addView(dialogTitle);
		windowLayout.addView(messageView);
		windowLayout.addView(horizontalInterval);
		windowLayout.addView(confirmButton);
		contentLayout.addView(windowLayout);
		contentLayout.addView(bottomMaskView);
		return contentLayout;
	}
	
	/**
	 * Called when the confirm button is tapped, before the dialog is dismissed.
	 */
	public interface ConfirmListener {
		void onConfirm();
	}
	
	public interface BackPressedListener {
		void onBack();
	}
}
