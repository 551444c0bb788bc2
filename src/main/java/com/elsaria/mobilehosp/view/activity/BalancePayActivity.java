/*
 * Shows the outcome of a recharge payment from the extras the activity was started with. The
 * toolbar back button closes it.
 */
package com.elsaria.mobilehosp.view.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;

/**
 * 充值结果：银行页面返回后由 RechargeActivity 打开，显示支付结果。
 * Extras: mData (result text from the bank page, may be absent), offlineSerialno, HospId.
 */
public class BalancePayActivity extends BaseActivity {
    Toolbar toolbarBalancePay;
    TextView textPayResult;
    TextView textSerialNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_pay);
        toolbarBalancePay = (Toolbar) findViewById(R.id.toolbarBalancePay);
        textPayResult = (TextView) findViewById(R.id.textPayResult);
        textSerialNo = (TextView) findViewById(R.id.textSerialNo);

        String data = getIntent().getStringExtra("mData");
        String serialNo = getIntent().getStringExtra("offlineSerialno");
        // Blank result text is replaced by a generic message that points the user to the recharge
        // records.
        textPayResult.setText(CommonUtils.isBlank(data) ? "支付已提交，请在充值记录中查看结果" : data);
        // A blank serial number leaves the line empty rather than showing the label with nothing
        // after it.
        textSerialNo.setText(CommonUtils.isBlank(serialNo) ? "" : "流水号：" + serialNo);

        toolbarBalancePay.setNavigationIcon(R.drawable.btn_back);
        toolbarBalancePay.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
