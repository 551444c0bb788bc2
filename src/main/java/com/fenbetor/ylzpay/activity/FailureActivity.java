/*
 * Builds a payment-failure screen entirely in code, with no layout resource. The screen has a
 * coloured header with a back image and a title, a white panel with an icon and a message, and a
 * full-width retry button. onCreate calls buildContentView first, which also stores the header and
 * retry button in fields. It then registers the activity under the name "FailureActivity" and, in
 * debug mode, repaints those two views with the configured theme color. The message text comes
 * from the launching intent's "message" extra, and repay closes the screen and reports an
 * unsuccessful result to the SDK configuration when one is set.
 */
package com.fenbetor.ylzpay.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetor.ylzpay.drawable.shape.ButtonBackgroundDrawable;
import com.fenbetor.ylzpay.pay.ActivityRegistry;
import com.fenbetor.ylzpay.pay.DensityUtil;
import com.fenbetor.ylzpay.pay.PayConfig;
import com.fenbetor.ylzpay.pay.PayManager;
import com.fenbetor.ylzpay.pay.ResourceLoader;

public class FailureActivity extends Activity {

    /**
     * Kept as fields because onCreate recolors the header and retry button after buildContentView
     * has created them; both stay null until then.
     */
    RelativeLayout headerLayout;
    TextView messageView;
    Button retryButton;

    /**
     * Creates the whole view tree and returns its root: header, message panel, then retry button,
     * top to bottom. It must run before the debug-mode recoloring in onCreate, and it reads
     * getIntent() for the message text.
     */
    public View buildContentView() {

        // 根
        LinearLayout root = new LinearLayout(this);
        // The zero sizes passed to the constructor are overwritten by the width and height set
        // just below; the same pattern recurs for every params object built this way.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, 0);
        lp.width = LayoutParams.MATCH_PARENT;
        lp.height = LayoutParams.MATCH_PARENT;
        root.setLayoutParams(lp);
        root.setBackgroundColor(Color.parseColor("#f0f1f6"));
        root.setOrientation(LinearLayout.VERTICAL);

        // 头部区域
        headerLayout = new RelativeLayout(this);
        LinearLayout.LayoutParams lp_headerLayout = new LinearLayout.LayoutParams(0, 0);
        lp_headerLayout.width = LayoutParams.MATCH_PARENT;
        lp_headerLayout.height = DensityUtil.dpToPx(this, 45);
        headerLayout.setLayoutParams(lp_headerLayout);
        headerLayout.setGravity(Gravity.CENTER_VERTICAL);
        headerLayout.setBackgroundColor(Color.parseColor("#2fa1f2"));

        // 返回按钮
        ImageView backBtn = new ImageView(this);
        RelativeLayout.LayoutParams lp_backBtn = new RelativeLayout.LayoutParams(0, 0);
        lp_backBtn.width = DensityUtil.dpToPx(this, 45);
        lp_backBtn.height = DensityUtil.dpToPx(this, 20);
        // Only vertical centering is set, so the back image sits at the header's left edge while
        // the title is centered on its own; a wide title can overlap it.
        lp_backBtn.addRule(RelativeLayout.CENTER_VERTICAL);
        backBtn.setLayoutParams(lp_backBtn);
        Bitmap backBtn_up = new ResourceLoader().loadBitmap(this, "onepay_sdk_flc.png");
        backBtn.setImageBitmap(backBtn_up);
        // The listener receives this activity so it can act on it when the back image is tapped.
        backBtn.setOnClickListener(new FailureBackListener(this));

        // 标题
        TextView titleView = new TextView(this);
        RelativeLayout.LayoutParams lp_titleView = new RelativeLayout.LayoutParams(0, 0);
        lp_titleView.width = LayoutParams.WRAP_CONTENT;
        lp_titleView.height = LayoutParams.WRAP_CONTENT;
        lp_titleView.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleView.setLayoutParams(lp_titleView);
        titleView.setTextColor(Color.parseColor("#ffffff"));
        titleView.setTextSize(20);
        titleView.setText("支付结果");

        headerLayout.addView(backBtn);
        headerLayout.addView(titleView);

        //提示区域
        LinearLayout messageLayout = new LinearLayout(this);
        LinearLayout.LayoutParams lp_messageLayout = new LinearLayout.LayoutParams(0, 0);
        lp_messageLayout.width = LayoutParams.MATCH_PARENT;
        lp_messageLayout.height = LayoutParams.WRAP_CONTENT;
        messageLayout.setLayoutParams(lp_messageLayout);
        messageLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        messageLayout.setOrientation(LinearLayout.VERTICAL);
        messageLayout.setPadding(0, DensityUtil.dpToPx(this, 20), 0, DensityUtil.dpToPx(this, 20));
        messageLayout.setBackgroundColor(Color.parseColor("#ffffff"));

        // 图标
        ImageView failureIcon = new ImageView(this);
        LinearLayout.LayoutParams lp_failureIcon = new LinearLayout.LayoutParams(0, 0);
        lp_failureIcon.width = DensityUtil.dpToPx(this, 100);
        lp_failureIcon.height = DensityUtil.dpToPx(this, 100);
        Bitmap failureBitmap = new ResourceLoader().loadBitmap(this, "onepay_sdk_failure_icon.png");
        failureIcon.setImageBitmap(failureBitmap);
        failureIcon.setLayoutParams(lp_failureIcon);

        // 失败消息
        messageView = new TextView(this);
        LinearLayout.LayoutParams lp_messageView = new LinearLayout.LayoutParams(0, 0);
        lp_messageView.width = LayoutParams.WRAP_CONTENT;
        lp_messageView.height = LayoutParams.WRAP_CONTENT;
        lp_messageView.topMargin = DensityUtil.dpToPx(this, 10);
        messageView.setLayoutParams(lp_messageView);
        messageView.setTextColor(Color.parseColor("#1a1a1a"));
        messageView.setTextSize(20);
        Intent intent = getIntent();
        String responseMsg = intent.getStringExtra("message");
        // TextUtils.isEmpty treats both a missing extra (null) and an empty string as absent, so
        // either case shows the default text meaning "payment failed, please pay again".
        if (!TextUtils.isEmpty(responseMsg)) {
            messageView.setText(responseMsg);
        } else {
            messageView.setText("支付失败，请重新支付");
        }

        messageLayout.addView(failureIcon);
        messageLayout.addView(messageView);

        // 重新支付按钮
        retryButton = new Button(this);
        LinearLayout.LayoutParams lp_backtenantButton = new LinearLayout.LayoutParams(0, 0);
        lp_backtenantButton.width = LayoutParams.MATCH_PARENT;
        lp_backtenantButton.height = LayoutParams.WRAP_CONTENT;
        lp_backtenantButton.topMargin = DensityUtil.dpToPx(this, 35);
        lp_backtenantButton.leftMargin = DensityUtil.dpToPx(this, 12);
        lp_backtenantButton.rightMargin = DensityUtil.dpToPx(this, 12);
        retryButton.setLayoutParams(lp_backtenantButton);
        retryButton.setPadding(0, DensityUtil.dpToPx(this, 8), 0, DensityUtil.dpToPx(this, 8));
        retryButton.setText("重新支付");
        retryButton.setBackgroundDrawable(new ButtonBackgroundDrawable(this));
        retryButton.setTextColor(Color.parseColor("#ffffff"));
        retryButton.setTextSize(18);
        retryButton.setOnClickListener(new FailureRepayListener(this));

        root.addView(headerLayout);
        root.addView(messageLayout);
        root.addView(retryButton);

        return root;
    }

    /**
     * 返回
     */
    public void goBack(View view) {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = buildContentView();
        setContentView(view);
        // 注册activity
        ActivityRegistry.register("FailureActivity", this);
        // Runs after setContentView, so the fields are already set; setBackgroundColor replaces
        // the retry button's ButtonBackgroundDrawable with a flat color in debug mode.
        if (PayConfig.debugMode) {
            // 修改头部和按钮背景
            headerLayout.setBackgroundColor(PayConfig.themeColor);
            retryButton.setBackgroundColor(PayConfig.themeColor);
        }
    }

    /**
     * 重新支付
     */
    public void repay(View v) {
        // finish() only schedules the activity to close, so the callback below still runs on this
        // instance. Nothing is reported when no SDK configuration has been set, and getSdkConfig
        // is read twice, so it must return the same object both times for the null check to guard
        // the call.
        this.finish();
        if (PayManager.getSdkConfig() != null) {
            PayManager.getSdkConfig().onResult(false);
        }
    }

}
