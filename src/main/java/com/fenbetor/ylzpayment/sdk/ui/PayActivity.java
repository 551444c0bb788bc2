/*
 * Hosts the payment dialog. onCreate parses the JSON pay parameters from the launching Intent into
 * a map, finishes with an error result if they are missing or unparsable, and otherwise builds a
 * blank full-screen layout and has a PayDialog place the order. The dialog reports back through
 * onResult, whose type value decides between finishing with a result, opening a browser, starting
 * a sign check, or handing over to LoginActivity. Each onResume starts a bank-list load while
 * SelectedBankHolder has no selected bank.
 */
package com.fenbetor.ylzpayment.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.ui.holder.SelectedBankHolder;
import com.fenbetor.ylzpayment.sdk.view.bankcard.ResultCallback;
import com.fenbetor.ylzpayment.sdk.bean.RespBean;
import com.fenbetor.ylzpayment.sdk.view.bankcard.PayDialog;
import app.ui.pay.PayManager;
import payment.sdk.util.ActivityResultHelper;
import payment.sdk.util.AppConfig;
import payment.sdk.util.BrowserUtil;
import payment.sdk.util.ErrorCodes;
import payment.sdk.util.Logger;
import payment.sdk.util.ParamUtils;

import java.util.Map;

public class PayActivity extends Activity implements ResultCallback {

    private PayDialog payView;
    private Map<String, String> payParams;

    private void initData() {
        Logger.log("jktPay", "PayActivity initData");
        String jsonStr = getIntent().getStringExtra(AppConfig.KEY_PAY_DATA);
        // A missing extra ends the activity with the empty-parameter error; payParams stays null,
        // so onCreate returns before building the view.
        if (jsonStr == null) {
            ActivityResultHelper.finishWithResult(PayActivity.this, ParamUtils.errorResponseJson(ErrorCodes.codeParamEmpty, ErrorCodes.messages.get(ErrorCodes.codeParamEmpty)));
            return;
        }
        com.google.gson.Gson gson = new com.google.gson.Gson();
        try {
            payParams = gson.fromJson(jsonStr, new com.fenbetor.ylzpayment.sdk.ui.PayAccountTypeToken(this).getType());
            // Gson returns null for empty JSON input, which is handled the same as a missing
            // extra.
            if (payParams == null) {
                ActivityResultHelper.finishWithResult(PayActivity.this, ParamUtils.errorResponseJson(ErrorCodes.codeParamEmpty, ErrorCodes.messages.get(ErrorCodes.codeParamEmpty)));
            }
        } catch (Exception e) {
            // After a parse failure payParams keeps its null value, so onCreate also returns
            // before initView.
            ActivityResultHelper.finishWithResult(PayActivity.this, ParamUtils.errorResponseJson(ErrorCodes.codeParamConvertFail, ErrorCodes.messages.get(ErrorCodes.codeParamConvertFail)));
        }

    }

    private void initView() {
        Logger.log("jktPay", "PayActivity initView");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, 0);

        LinearLayout layout = new LinearLayout(PayActivity.this);

        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        layout.setLayoutParams(layoutParams);
        layout.setBackgroundColor(Color.parseColor("#ffffff"));

        setContentView(layout);

        // This activity is both the context and the ResultCallback, so every dialog outcome
        // arrives at onResult; order data must be set before placeOrder is called.
        payView = new PayDialog(PayActivity.this, null, PayActivity.this);
        payView.setOrderData(payParams);
        payView.setCancelListener(new com.fenbetor.ylzpayment.sdk.ui.PayCancelClickListener(PayActivity.this));
        payView.placeOrder();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log("jktPay", "PayActivity");
        // 初始化数据
        initData();
        // initData may already have finished the activity with an error, and initView needs the
        // parameters it would have produced.
        if (payParams == null) {
            return;
        }
        // 动态创建布局
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // payView is null when onCreate returned before initView.
        if(payView != null) {
            payView.dismissProgress();
            payView.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getBankType();
    }

    @Override
    public void onResult(Map<String, String> resultContainer) {
        // The type checks are separate ifs, but the map holds one value per key, so at most one
        // branch runs.
        if ("1".equals(resultContainer.get("type"))) {
            ActivityResultHelper.finishWithResult(PayActivity.this, resultContainer.get("msg"));
        }
        if ("2".equals(resultContainer.get("type"))) {
            BrowserUtil.openBrowser(resultContainer.get("url"), PayActivity.this);
        }
        if ("3".equals(resultContainer.get("type"))) {
            ActivityResultHelper.finishWithResult(PayActivity.this, "");
            PayManager.startSignCheck();
        }
        if ("4".equals(resultContainer.get("type"))) {
            //打开登录页面
            String resultStr = resultContainer.get("msg");
            Intent intent = new Intent(PayActivity.this, LoginActivity.class);
            if(resultStr != null) {
                // The message is split on "==" into phone and user ID: "12345678901==u7" sends
                // both extras, while "123" sends neither, because its phone part is under 11
                // characters and there is no second part.
                String[] resultArr = resultStr.split("==");
                if(resultArr[0] != null && resultArr[0].length() >= 11) {
                    intent.putExtra("mobilePhone", resultArr[0]);
                }
                if(resultArr.length > 1 && resultArr[1] != null && resultArr[1].length() > 0) {
                    intent.putExtra("userId", resultArr[1]);
                }
            }
            PayActivity.this.startActivity(intent);
            finish();
        }
    }

    final void sendResult(int code, boolean success, String msg) {
        // With no handler registered on PayManager the result is dropped; otherwise it is wrapped
        // in a RespBean and sent as the message object.
        Handler handler = PayManager.getHandler();
        if (handler == null)
            return;

        RespBean respBean = new RespBean();
        respBean.setMessage(msg);
        respBean.setErrCode(code);
        respBean.setSuccess(success);
        Message message = handler.obtainMessage();
        message.obj = respBean;
        handler.sendMessage(message);
    }

    public void getBankType() {
        Logger.log("jktPay", "PayActivity getBankType");
        // 加载可用银行列表
        if (SelectedBankHolder.selectedBank == null) {
            BankListLoadThread bankListLoadThread = new BankListLoadThread(PayActivity.this);
            bankListLoadThread.start();
        }
    }


}
