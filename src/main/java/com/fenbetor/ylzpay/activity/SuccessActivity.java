/*
 * Builds a payment-success receipt screen in code. It has a header with a back image and title, a
 * status row with a check icon, a white detail panel for merchant name, amount, payment time and
 * payment method, and a "return to merchant" button. buildContentView creates the views and stores
 * the ones that hold data in fields. onCreate then fills them from the launching intent's "order"
 * and "method" extras and the current time, registers the activity as "SuccessActivity", and in
 * debug mode recolors the header and button. gotoTenant closes the main payment screen and this
 * one, then reports success to the SDK configuration when one is set.
 */
package com.fenbetor.ylzpay.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetor.ylzpay.bean.Order;
import com.fenbetor.ylzpay.bean.OrderCharge;
import com.fenbetor.ylzpay.drawable.DividerDrawable;
import com.fenbetor.ylzpay.drawable.shape.ButtonBackgroundDrawable;
import com.fenbetor.ylzpay.pay.ActivityRegistry;
import com.fenbetor.ylzpay.pay.DensityUtil;
import com.fenbetor.ylzpay.pay.PayConfig;
import com.fenbetor.ylzpay.pay.PayManager;
import com.fenbetor.ylzpay.pay.ResourceLoader;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SuccessActivity extends Activity {

    /**
     * Header and return button are kept as fields only for the debug-mode recoloring in onCreate.
     */
    private RelativeLayout headerLayout;
    private Button returnButton;
    /**
     * Value views filled in by onCreate after buildContentView creates them; any that receives no
     * data stays blank on screen.
     */
    TextView merchantNameView;
    TextView amountView;
    TextView payTimeView;
    TextView payMethodView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = buildContentView();
        setContentView(view);
        // 注册activity
        ActivityRegistry.register("SuccessActivity", this);
        Intent intent = getIntent();
        Serializable serializable = intent.getSerializableExtra("order");
        String method = intent.getStringExtra("method");
        // instanceof is also false for null, so an "order" extra that is missing or of another
        // type skips the merchant name and amount entirely, leaving both views blank.
        if (serializable != null && serializable instanceof Order) {
            Order order = (Order) serializable;
            // Both the result and its charge must be present; a missing level leaves the views
            // blank rather than failing.
            if (order.getResult() != null && order.getResult().getCharge() != null) {
                OrderCharge orderCharge = order.getResult().getCharge();
                if (!TextUtils.isEmpty(orderCharge.getChargeName())) {
                    // 商家名称不为空，设置
                    merchantNameView.setText(orderCharge.getChargeName());
                }
                if (!TextUtils.isEmpty(orderCharge.getChargeAmt())) {
                    // 支付金额
                    amountView.setText("¥ " + orderCharge.getChargeAmt());
                }
            }
        }
        // The time shown is the device clock when onCreate runs, not a time carried by the order,
        // so a recreated activity shows a later time.
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        // 24小时制
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        payTimeView.setText(simpleDateFormat.format(date));

        // Without a "method" extra, the payment-method value stays blank beside its label.
        if (!TextUtils.isEmpty(method)) {
            payMethodView.setText(method);
        }
        // In debug mode, setBackgroundColor replaces the return button's ButtonBackgroundDrawable
        // with a flat theme color.
        if (PayConfig.debugMode) {
            // 修改头部和按钮背景
            headerLayout.setBackgroundColor(PayConfig.themeColor);
            returnButton.setBackgroundColor(PayConfig.themeColor);
        }
    }

    /**
     * 构建内容区域
     */
    public View buildContentView() {

        // 根
        LinearLayout root = new LinearLayout(this);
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
        lp_backBtn.addRule(RelativeLayout.CENTER_VERTICAL);
        backBtn.setLayoutParams(lp_backBtn);

        Bitmap backBtn_up = new ResourceLoader().loadBitmap(this, "onepay_sdk_flc.png");
        backBtn.setImageBitmap(backBtn_up);
        backBtn.setOnClickListener(new SuccessBackListener(this));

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

        // 状态区域
        LinearLayout statusLayout = new LinearLayout(this);
        LinearLayout.LayoutParams lp_statusLayout = new LinearLayout.LayoutParams(0, 0);
        lp_statusLayout.width = LayoutParams.MATCH_PARENT;
        lp_statusLayout.height = LayoutParams.WRAP_CONTENT;
        // Padding is set on the left, top and bottom only; the right side stays at zero because
        // the row's content is packed at its start.
        statusLayout.setPadding(DensityUtil.dpToPx(this, 12), DensityUtil.dpToPx(this, 16), 0, DensityUtil.dpToPx(this, 16));
        statusLayout.setGravity(Gravity.CENTER_VERTICAL);
        statusLayout.setOrientation(LinearLayout.HORIZONTAL);
        statusLayout.setLayoutParams(lp_statusLayout);

        // 状态图标
        ImageView statusView = new ImageView(this);
        // Unlike most params in this method, the size is passed straight to the constructor
        // instead of being assigned afterwards.
        LinearLayout.LayoutParams lp_statusView = new LinearLayout.LayoutParams(DensityUtil.dpToPx(this, 28), DensityUtil.dpToPx(this, 28));
        lp_statusView.rightMargin = DensityUtil.dpToPx(this, 8);
        Bitmap statusBitmap = new ResourceLoader().loadBitmap(this, "onepay_sdk_ylz_pay_check_green.png");
        statusView.setImageBitmap(statusBitmap);
        statusView.setLayoutParams(lp_statusView);

        // 状态信息
        TextView statusTextView = new TextView(this);
        LinearLayout.LayoutParams lp_statusTextView = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        statusTextView.setText("支付成功！");
        statusTextView.setTextSize(20);
        statusTextView.setTextColor(Color.parseColor("#47910c"));
        statusTextView.setLayoutParams(lp_statusTextView);

        statusLayout.addView(statusView);
        statusLayout.addView(statusTextView);

        // 详细信息区域
        LinearLayout detailLayout = new LinearLayout(this);
        LinearLayout.LayoutParams lp_detailLayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        detailLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        detailLayout.setPadding(0, DensityUtil.dpToPx(this, 20), 0, DensityUtil.dpToPx(this, 20));
        detailLayout.setOrientation(LinearLayout.VERTICAL);
        detailLayout.setLayoutParams(lp_detailLayout);
        detailLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        merchantNameView = new TextView(this);
        LinearLayout.LayoutParams lp_merchantView = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The remaining children of the detail panel are centered by the panel's own
        // CENTER_HORIZONTAL gravity; this line sets it on the merchant name as well.
        lp_merchantView.gravity = Gravity.CENTER_HORIZONTAL;
        merchantNameView.setTextColor(Color.parseColor("#5a5a5a"));
        merchantNameView.setTextSize(20);
        merchantNameView.setLayoutParams(lp_merchantView);

        amountView = new TextView(this);
        LinearLayout.LayoutParams lp_amountView = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp_amountView.topMargin = DensityUtil.dpToPx(this, 10);
        amountView.setTextColor(Color.parseColor("#2fa1f2"));
        amountView.setTextSize(28);
        amountView.setLayoutParams(lp_amountView);

        View divider = new View(this);
        LinearLayout.LayoutParams lp_divider = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(this, 2));
        lp_divider.topMargin = DensityUtil.dpToPx(this, 20);
        lp_divider.bottomMargin = DensityUtil.dpToPx(this, 12);
        // On API 19 (KITKAT) and later the divider is switched to a software layer, so its
        // DividerDrawable is drawn without hardware acceleration; older versions keep the default
        // layer type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            divider.setLayerType(View.LAYER_TYPE_SOFTWARE, new Paint());
        }
        divider.setLayoutParams(lp_divider);
        divider.setBackgroundDrawable(new DividerDrawable(this));

        // A FrameLayout stacks its children, so a label with LEFT gravity and a value with RIGHT
        // gravity share one line at opposite ends. Long texts overlap instead of wrapping onto
        // separate lines.
        FrameLayout timeLayout = new FrameLayout(this);
        LinearLayout.LayoutParams lp_timeLayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        timeLayout.setPadding(DensityUtil.dpToPx(this, 12), 0, DensityUtil.dpToPx(this, 12), 0);
        timeLayout.setLayoutParams(lp_timeLayout);

        TextView tv_time_title = new TextView(this);
        FrameLayout.LayoutParams lp_time_title = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp_time_title.gravity = Gravity.LEFT;
        tv_time_title.setTextColor(Color.parseColor("#5a5a5a"));
        tv_time_title.setText("支付时间");
        tv_time_title.setTextSize(18);
        tv_time_title.setLayoutParams(lp_time_title);

        payTimeView = new TextView(this);
        FrameLayout.LayoutParams lp_payTimeValue = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp_payTimeValue.gravity = Gravity.RIGHT;
        payTimeView.setTextColor(Color.parseColor("#5a5a5a"));
        payTimeView.setTextSize(18);
        payTimeView.setLayoutParams(lp_payTimeValue);

        timeLayout.addView(tv_time_title);
        timeLayout.addView(payTimeView);

        FrameLayout payMethodLayout = new FrameLayout(this);
        LinearLayout.LayoutParams lp_payMethodLayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Unlike the time row, this row has a top padding of dpToPx(8), which spaces the two rows
        // apart.
        payMethodLayout.setPadding(DensityUtil.dpToPx(this, 12), DensityUtil.dpToPx(this, 8), DensityUtil.dpToPx(this, 12), 0);
        payMethodLayout.setLayoutParams(lp_payMethodLayout);

        TextView tv_payMethod_title = new TextView(this);
        FrameLayout.LayoutParams lp_payMethod_title = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp_payMethod_title.gravity = Gravity.LEFT;
        tv_payMethod_title.setTextColor(Color.parseColor("#5a5a5a"));
        tv_payMethod_title.setText("支付方式");
        tv_payMethod_title.setTextSize(18);
        tv_payMethod_title.setLayoutParams(lp_payMethod_title);

        payMethodView = new TextView(this);
        FrameLayout.LayoutParams lp_payMethodValue = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp_payMethodValue.gravity = Gravity.RIGHT;
        payMethodView.setTextColor(Color.parseColor("#5a5a5a"));
        payMethodView.setTextSize(18);
        payMethodView.setLayoutParams(lp_payMethodValue);

        payMethodLayout.addView(tv_payMethod_title);
        payMethodLayout.addView(payMethodView);

        detailLayout.addView(merchantNameView);
        detailLayout.addView(amountView);
        detailLayout.addView(divider);
        detailLayout.addView(timeLayout);
        detailLayout.addView(payMethodLayout);

        // 返回商户按钮
        returnButton = new Button(this);
        LinearLayout.LayoutParams lp_backtenantButton = new LinearLayout.LayoutParams(0, 0);
        lp_backtenantButton.width = LayoutParams.MATCH_PARENT;
        lp_backtenantButton.height = LayoutParams.WRAP_CONTENT;
        lp_backtenantButton.topMargin = DensityUtil.dpToPx(this, 35);
        lp_backtenantButton.leftMargin = DensityUtil.dpToPx(this, 12);
        lp_backtenantButton.rightMargin = DensityUtil.dpToPx(this, 12);
        returnButton.setLayoutParams(lp_backtenantButton);
        returnButton.setPadding(0, DensityUtil.dpToPx(this, 8), 0, DensityUtil.dpToPx(this, 8));
        returnButton.setText("返回商户");
        returnButton.setBackgroundDrawable(new ButtonBackgroundDrawable(this));
        returnButton.setTextColor(Color.parseColor("#ffffff"));
        returnButton.setTextSize(18);
        // The listener receives this activity; what a tap does is defined in that listener.
        returnButton.setOnClickListener(new SuccessTenantListener(this));

        root.addView(headerLayout);
        root.addView(statusLayout);
        root.addView(detailLayout);
        root.addView(returnButton);
        return root;
    }

    /**
     * 返回
     */
    public void goBack(View view) {
        this.finish();
    }

    /**
     * 返回商户
     */
    public void gotoTenant(View view) {
        // 关掉支付主界面
        ActivityRegistry.finish("YlzpayActivity");
        this.finish();
        // finish() only schedules closing, so the success callback still runs here; it is skipped
        // when no SDK configuration has been set.
        if (PayManager.getSdkConfig() != null) {
            PayManager.getSdkConfig().onResult(true);
        }
    }
}
