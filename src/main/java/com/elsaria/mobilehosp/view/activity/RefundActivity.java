/*
 * Lets the user apply for a refund of an order whose number and amount arrive as intent strings.
 * onCreate sets the layout, binds the views, reads "OrderNo" and "RefundAmount" in initData, and
 * then initView shows the amount and wires the toolbar and submit button. refund() posts an
 * "OrderCancelNew" request carrying those values plus the user id and refundReason. A loading
 * dialog shows while RefundApplyCallback, given this activity, handles the reply.
 */
package com.elsaria.mobilehosp.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class RefundActivity extends BaseActivity {

    @Bind(R.id.toolbarRefund)
    Toolbar toolbarRefund;
    @Bind(R.id.textRefundAmount)
    TextView textRefundAmount;
    @Bind(R.id.textRefundReason)
    EditText textRefundReason;
    @Bind(R.id.btnRefund)
    Button btnRefund;

    AppCompatActivity activity;

    private String orderNo;
    private String refundAmount;

    /**
     * This class never assigns it. Being package-private, it can be set from elsewhere in the
     * package before refund(); otherwise null is sent as BackReason.
     */
    String refundReason;

    private void initData() {
        orderNo = getIntent().getStringExtra("OrderNo");
        refundAmount = getIntent().getStringExtra("RefundAmount");
    }

    /**
     * refundAmount is spliced into the HTML as-is, so a missing extra displays the text "null"
     * after "¥".
     */
    private void initView() {
        // 工具栏
        toolbarRefund.setNavigationIcon(R.drawable.btn_back);
        toolbarRefund.setNavigationOnClickListener(new RefundCloseListener(this));
        // 退款金额
        textRefundAmount.setText(Html.fromHtml("<span>退款金额 <font color='#FF0000'>¥" + refundAmount + "</font></span>"));
        // 申请退款
        btnRefund.setOnClickListener(new RefundClickListener(this));
    }

    /**
     * UserId comes from ThisApp.userInfo, which must already be set or this throws
     * NullPointerException. OpType is always "1" here.
     */
    final void refund() {
        // 参数
        Map<String, Object> param = new HashMap<>();
        param.put("OrderNumber", orderNo);
        param.put("UserId", ThisApp.userInfo.getUserId());
        param.put("BackAmount", refundAmount);
        param.put("BackReason", refundReason);
        param.put("OpType", "1");
        // 获取请求
        RequestBase request = ThisApp.createRequest("OrderCancelNew", param);
        // 显示提示
        LoadingDialogUtils.showLoading(activity, R.string.commandExecute);
        // 发送请求
        OkHttpUtils
                .post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", request.toString())
                .build()
                .execute(new RefundApplyCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);

        activity = this;

        // 绑定UI控件
        ButterKnife.bind(this);

        // 初始化数据
        initData();

        // 初始化界面
        initView();
    }
}
