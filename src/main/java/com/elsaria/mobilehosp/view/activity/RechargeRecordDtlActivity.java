/*
 * Shows one recharge record passed in through the intent and can send a refund request for it.
 * onCreate sets the layout, binds the views, reads the RechargeRecord in initData, then fills the
 * screen in initView. That order is required because initView dereferences both the bound views
 * and rechargeRecord. refund() builds its parameters from the same record and posts a
 * "RefundABCMent" request. A loading dialog shows while RefundResponseCallback, which is given
 * this activity, handles the answer.
 */
package com.elsaria.mobilehosp.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.model.RechargeRecord;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class RechargeRecordDtlActivity extends BaseActivity {

    @Bind(R.id.toolbarRechargeRecordDtl)
    Toolbar toolbarRechargeRecordDtl;
    @Bind(R.id.textCashSum)
    TextView textCashSum;
    @Bind(R.id.textCashItem)
    TextView textCashItem;
    @Bind(R.id.textHospName)
    TextView textHospName;
    @Bind(R.id.textCashStatus)
    TextView textCashStatus;
    @Bind(R.id.textCashTime)
    TextView textCashTime;
    @Bind(R.id.textPayMethod)
    TextView textPayMethod;
    @Bind(R.id.textBankPayNo)
    TextView textBankPayNo;
    @Bind(R.id.textOrderNo)
    TextView textOrderNo;
    @Bind(R.id.btnRefund)
    Button btnRefund;

    /**
     * Set to this same instance in onCreate and used as the context for the loading dialog.
     */
    AppCompatActivity activity;

    /**
     * Null until initData runs, and stays null if the intent has no "RechargeInfo" extra; initView
     * and refund() would then throw NullPointerException.
     */
    private RechargeRecord rechargeRecord;

    private void initData() {
        // The cast fails with ClassCastException if the extra under "RechargeInfo" is some other
        // Parcelable type.
        rechargeRecord = (RechargeRecord) getIntent().getParcelableExtra("RechargeInfo");
    }

    /**
     * Fills each detail field from rechargeRecord. The amount goes through Double.valueOf, is
     * formatted to two decimals and is prefixed with "¥". A card type of "MZ" in any case shows
     * the outpatient recharge label, and any other value, null included, shows the inpatient
     * label. The payment method is fixed text and is not read from the record.
     */
    private void initView() {

        // 工具栏
        toolbarRechargeRecordDtl.setNavigationIcon(R.drawable.btn_back);
        // The back icon's listener gets this activity; the icon is set first so there is a
        // navigation button to click.
        toolbarRechargeRecordDtl.setNavigationOnClickListener(new RechargeDtlFinishListener(this));

        // 详情
        // 交易金额
        textCashSum.setText("¥" + CommonUtils.firstNonBlank(new String[]{CommonUtils.formatDecimal(Double.valueOf(rechargeRecord.getCashSum()), 2)}));
        // 交易项目
        textCashItem.setText("MZ".equalsIgnoreCase(rechargeRecord.getCardType()) ? "门诊充值" : "住院充值");
        // 充值院区
        textHospName.setText(CommonUtils.firstNonBlank(new String[]{rechargeRecord.getHospName()}));
        // 交易状态
        textCashStatus.setText(CommonUtils.firstNonBlank(new String[]{rechargeRecord.getCashStatusStr()}));
        // 交易时间
        textCashTime.setText(CommonUtils.firstNonBlank(new String[]{rechargeRecord.getCashTime()}));
        // 支付方式
        textPayMethod.setText("银行卡支付");
        // 银行订单号
        textBankPayNo.setText(CommonUtils.firstNonBlank(new String[]{rechargeRecord.getBankPayNo()}));
        // 内部订单号
        textOrderNo.setText(CommonUtils.firstNonBlank(new String[]{rechargeRecord.getOrderNo()}));
        // button
        btnRefund.setOnClickListener(new RefundConfirmClickListener(this));

    }

    /**
     * Binding must follow setContentView, and both must precede initData and initView, which read
     * the record and write to the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_record_dtl);

        activity = this;

        // 绑定UI控件
        ButterKnife.bind(this);

        // 初始化数据
        initData();

        // 初始化界面
        initView();

    }

    /**
     * Public, and it reads rechargeRecord, so it must only be called after onCreate has run
     * initData. The whole request goes out as one form parameter, "requestData", holding
     * request.toString().
     */
    public void refund() {

        // 参数
        Map<String, Object> param = new HashMap<>();
        // OrderNo and OrderAmount are the same record values shown on screen, so the refund
        // targets exactly the displayed order and sum.
        param.put("OrderNo", rechargeRecord.getOrderNo());
        param.put("OrderAmount", rechargeRecord.getCashSum());
        // This match ignores case, like the item label. Only "MZ" in any case
        // sends "10". Any other card type, null included, sends "30".
        param.put("OpType", "MZ".equalsIgnoreCase(rechargeRecord.getCardType()) ? "10" : "30");

        // 获取请求
        RequestBase request = ThisApp.createRequest("RefundABCMent", param);

        // 显示提示
        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);

        // 发送请求
        OkHttpUtils
                .post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", request.toString())
                .build()
                .execute(new RefundResponseCallback(this));
    }
}
