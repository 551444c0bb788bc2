/*
 * Shows a blank white screen and runs a bank-account check through an AccountCheckDialog. onCreate
 * reads the JSON pay data from the launching intent into a string map and passes that map to the
 * dialog, which starts its request right away. The dialog reports back through onResult. Depending
 * on the result type, onResult either finishes the activity with the returned message or opens a
 * returned URL in the browser. onDestroy closes the dialog and any dialogs it opened, so none
 * outlive the activity.
 */
package com.fenbetor.ylzpayment.sdk.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.fenbetor.ylzpayment.sdk.view.bankcard.ResultCallback;
import com.fenbetor.ylzpayment.sdk.view.bankcard.AccountCheckDialog;
import payment.sdk.util.ActivityResultHelper;
import payment.sdk.util.AppConfig;
import payment.sdk.util.BrowserUtil;
import payment.sdk.util.ErrorCodes;
import payment.sdk.util.ParamUtils;

import java.util.HashMap;
import java.util.Map;

public class BindActivity extends Activity implements ResultCallback {

    /**
     * Parsed pay data. After readParams it is never null, because a null parse result is replaced
     * by an empty map.
     */
    private Map<String,String> params;
    private AccountCheckDialog dialog;
    private String paramsJson;

    /**
     * If the extra is missing, or Gson cannot turn the JSON into a map, the activity is finished
     * with the matching error code. onCreate then sees isFinishing and skips the view.
     */
    private void readParams() {
        String payData = getIntent().getStringExtra(AppConfig.KEY_PAY_DATA);
        if (payData == null) {
            ActivityResultHelper.finishWithResult(this, ParamUtils.errorResponseJson(ErrorCodes.codeParamEmpty, ErrorCodes.messages.get(ErrorCodes.codeParamEmpty)));
        }
        paramsJson = payData;
        Gson gson = new Gson();
        try {
            params = (Map<String, String>)gson.fromJson(payData, new BindAccountTypeToken(this).getType());
        } catch (Exception e) {
            ActivityResultHelper.finishWithResult(this, ParamUtils.errorResponseJson(ErrorCodes.codeParamConvertFail, ErrorCodes.messages.get(ErrorCodes.codeParamConvertFail)));
        }
        if(params==null){
            params = new HashMap<String, String>();
        }
    }

    private void initView() {

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
        LinearLayout rootLayout = new LinearLayout(this);
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = LinearLayout.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        rootLayout.setLayoutParams(params);
        rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        setContentView(rootLayout);

        // The activity is both the dialog's context and its ResultCallback, so results arrive in
        // onResult.
        dialog = new AccountCheckDialog(this,this);
        dialog.setRequestParams(this.params);
        dialog.startRequest();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readParams();
        // readParams may already have finished the activity on bad input, and building the view
        // and starting the request would then be wasted.
        if (isFinishing()) {
            return;
        }
        initView();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(dialog!=null){
            dialog.dismissDialogs();
            dialog.dismiss();
        }
    }

    @Override
    public void onResult(Map<String, String> resultMap) {
        // Only types "1" and "2" are acted on. Any other type, or a missing one, is ignored and
        // the activity stays open.
        if("1".equals(resultMap.get("type"))){
            ActivityResultHelper.finishWithResult(this,resultMap.get("msg"));
        }
        if("2".equals(resultMap.get("type"))){
            BrowserUtil.openBrowser(resultMap.get("url"),this);
        }
    }
}
