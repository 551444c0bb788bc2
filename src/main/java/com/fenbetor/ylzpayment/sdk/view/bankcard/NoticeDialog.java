/*
 * A single-button notice dialog: a white rounded card with a fixed title, a message, and a confirm
 * text acting as the button, centered in a transparent, dimmed window. The constructor builds the
 * content and binds the confirm click, so setMessage can be chained right after construction.
 * Outside touches and the framework cancel path cannot close it; Back is handled by onBackPressed.
 * A confirm click runs confirmListener and then posts dismissal to the main looper.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.drawable.shape.WhiteRoundedShape;
import payment.sdk.util.DensityUtils;

public class NoticeDialog extends Dialog{
    private BackPressedListener backListener;
    /**
     * Package-visible, because NoticeCloseClickListener reads it on confirm. When it is null,
     * confirm only dismisses.
     */
    ConfirmListener confirmListener;
    private TextView messageView;
    private TextView confirmButton;
    public NoticeDialog(Context context) {
        // Theme 0 selects the default dialog theme of the context.
        super(context, 0);
        // initWindow must run before bindListeners, because it creates confirmButton.
        this.initWindow();
        this.bindListeners();
    }

    private void bindListeners() {
        this.confirmButton.setOnClickListener(new NoticeCloseClickListener(this));
    }

    /**
     * Safe to call from any thread; the dialog closes on a later turn of the main loop.
     */
    public void dismissLater() {
        (new Handler(Looper.getMainLooper())).post(new DismissRunnable(this));
    }

    public void initWindow() {
        // The no-title feature must be requested before setContentView, or the framework throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setFeatureDrawableAlpha(0, 0);
        this.setContentView(this.buildContentView());
        this.getWindow().getAttributes().gravity = Gravity.CENTER;
        // With both set to false, neither outside touches nor the default Back cancel close the
        // dialog.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        // A fully transparent window background leaves only the rounded card visible over the
        // dimmed screen.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor("#00000000"));
        this.getWindow().setBackgroundDrawable(drawable);
        if(Build.VERSION.SDK_INT>=14){
            // A dim amount of 0.5 darkens the content behind the dialog by half; the call is
            // guarded to API 14 and above.
            this.getWindow().setDimAmount(0.5F);
        }

    }

    /**
     * Replaces the default, which does nothing while setCancelable(false) is set. Back goes to
     * backListener when one exists; otherwise it dismisses directly.
     */
    public void onBackPressed() {
        if(this.backListener != null) {
            this.backListener.onBack();
        } else {
            this.dismiss();
        }

    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Null or empty messages are ignored and keep the current text. The method returns this, so
     * calls chain, for example setMessage(text).show().
     */
    public NoticeDialog setMessage(String message) {
        if(!TextUtils.isEmpty(message)) {
            if(this.messageView != null) {
                this.messageView.setText(message);
            }
        }

        return this;
    }

    /**
     * The root fills the window and centers the 250dp card together with a 60dp empty view below
     * it. Because the two are centered as one group, the card sits 30dp above the screen's middle,
     * half the spacer's height.
     */
    public View buildContentView() {
        LinearLayout root = new LinearLayout(this.getContext());
        // The params are created at 0×0 and then set to -1, that is MATCH_PARENT, in both
        // directions.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, 0);
        param.width = -1;
        param.height = -1;
        root.setLayoutParams(param);
        // The root fills the window and centers its children. The body below is 250dp wide and
        // centers its children horizontally.
        root.setGravity(Gravity.CENTER);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout body = new LinearLayout(this.getContext());
        LinearLayout.LayoutParams bodyParam = new LinearLayout.LayoutParams(DensityUtils.dpToPx(this.getContext(), 250.0F), -2);
        body.setGravity(Gravity.CENTER_HORIZONTAL);
        body.setLayoutParams(bodyParam);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setBackgroundDrawable(new WhiteRoundedShape(this.getContext()));
        TextView title = new TextView(this.getContext());
        LinearLayout.LayoutParams titleParam = new LinearLayout.LayoutParams(-2, -2);
        titleParam.topMargin = DensityUtils.dpToPx(this.getContext(), 16.0F);
        title.setLayoutParams(titleParam);
        title.setText("温馨提示");
        title.setTextColor(Color.parseColor("#000000"));
        title.setTextSize(15.0F);
        this.messageView = new TextView(this.getContext());
        LinearLayout.LayoutParams messageParam = new LinearLayout.LayoutParams(-2, -2);
        messageParam.leftMargin = DensityUtils.dpToPx(this.getContext(), 10.0F);
        messageParam.rightMargin = DensityUtils.dpToPx(this.getContext(), 10.0F);
        messageParam.topMargin = DensityUtils.dpToPx(this.getContext(), 6.0F);
        this.messageView.setLayoutParams(messageParam);
        this.messageView.setTextColor(Color.parseColor("#000000"));
        this.messageView.setTextSize(14.0F);
        View divider = new View(this.getContext());
        // The divider height is 1 raw pixel, not 1dp.
        LinearLayout.LayoutParams dividerParam = new LinearLayout.LayoutParams(-1, 1);
        dividerParam.topMargin = DensityUtils.dpToPx(this.getContext(), 6.0F);
        divider.setLayoutParams(dividerParam);
        divider.setBackgroundColor(Color.parseColor("#f0f1f6"));
        // A plain TextView styled as the button; bindListeners attaches its click handler.
        this.confirmButton = new TextView(this.getContext());
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(-1, -2);
        this.confirmButton.setLayoutParams(buttonParams);
        this.confirmButton.setGravity(Gravity.CENTER);
        this.confirmButton.setPadding(0, DensityUtils.dpToPx(this.getContext(), 6.0F), 0, DensityUtils.dpToPx(this.getContext(), 12.0F));
        this.confirmButton.setTextColor(Color.parseColor("#2fa1f2"));
        this.confirmButton.setTextSize(16.0F);
        this.confirmButton.setText("确认");
        View spaceView = new View(this.getContext());
        spaceView.setLayoutParams(new LinearLayout.LayoutParams(-1, DensityUtils.dpToPx(this.getContext(), 60.0F)));
        body.addView(title);
        body.addView(this.messageView);
        body.addView(divider);
        body.addView(this.confirmButton);
        root.addView(body);
        root.addView(spaceView);
        return root;
    }

    public interface BackPressedListener {
        void onBack();
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
