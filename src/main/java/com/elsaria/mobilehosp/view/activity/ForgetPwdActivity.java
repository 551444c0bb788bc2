/*
 * Password-reset screen: the user enters a phone number, requests a verification number, then
 * submits a new password together with that number. onCreate binds the views, then initView hides
 * the four clear icons and attaches focus and click listeners to the inputs, the clear icons, the
 * timeButton and the submit button. requestCheckNum and updatePassword each post one request to
 * ThisApp.serverUrl and pass the reply to their own callback.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.view.ui.timebutton.TimeButton;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 重置密码Activity
 *
 */
public class ForgetPwdActivity extends BaseActivity {

    Context context;

    @Bind(R.id.toolbarForgetPwd)
    Toolbar toolbarForgetPwd;
    @Bind(R.id.textPhone)
    EditText textPhone;
    @Bind(R.id.imgClearPhone)
    ImageView imgClearPhone;
    @Bind(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @Bind(R.id.textNewPwd)
    EditText textNewPwd;
    @Bind(R.id.imgClearNewPwd)
    ImageView imgClearNewPwd;
    @Bind(R.id.relativeLayout2)
    RelativeLayout relativeLayout2;
    @Bind(R.id.textSecondNewPwd)
    EditText textSecondNewPwd;
    @Bind(R.id.imgSecondClearNewPwd)
    ImageView imgSecondClearNewPwd;
    @Bind(R.id.relativeLayout3)
    RelativeLayout relativeLayout3;
    @Bind(R.id.view2)
    View view2;
    @Bind(R.id.textCheckNum)
    EditText textCheckNum;
    @Bind(R.id.imgClearCheckNum)
    ImageView imgClearCheckNum;
    @Bind(R.id.timeButton)
    TimeButton timeButton;
    @Bind(R.id.relativeLayout4)
    RelativeLayout relativeLayout4;
    @Bind(R.id.btnForgetPwd)
    Button btnForgetPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        context = this;
        // Binding must come before initView, which dereferences every bound view.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    /**
     * initData is empty; all setup happens in initView.
     */
    public void initData() {

    }

    public void initView() {
        toolbarForgetPwd.setNavigationIcon(R.drawable.btn_back);
        toolbarForgetPwd.setNavigationOnClickListener(new ForgetPwdCloseListener(this));

        // INVISIBLE hides the clear icons but, unlike GONE, still reserves their layout space.
        imgClearPhone.setVisibility(View.INVISIBLE);
        imgClearNewPwd.setVisibility(View.INVISIBLE);
        imgSecondClearNewPwd.setVisibility(View.INVISIBLE);
        imgClearCheckNum.setVisibility(View.INVISIBLE);
        textPhone.setOnFocusChangeListener(new ForgetPwdPhoneFocusListener(this));
        textNewPwd.setOnFocusChangeListener(new ForgetPwdNewPwdFocusListener(this));
        textSecondNewPwd.setOnFocusChangeListener(new ForgetPwdSecondPwdFocusListener(this));
        textCheckNum.setOnFocusChangeListener(new ForgetPwdFocusListener(this));
        timeButton.setOnClickListener(new ForgetPwdSendCodeListener(this));
        btnForgetPwd.setOnClickListener(new ResetPwdClickListener(this));
        imgClearPhone.setOnClickListener(new ForgetPwdClearPhoneListener(this));
        imgClearNewPwd.setOnClickListener(new ForgetPwdClearNewPwdListener(this));
        imgSecondClearNewPwd.setOnClickListener(new ClearNewPwdClickListener(this));
        imgClearCheckNum.setOnClickListener(new ForgetPwdClearListener(this));
    }

    /**
     * 发送验证码
     */
    public void requestCheckNum(String phone) {
        Map<String,Object> exParam = new HashMap<String,Object>();
        // This method does no blank or format check on phone.
        exParam.put("Phone",phone);
        exParam.put("NumType","2");
        // The parameters are wrapped by ThisApp.createRequest under the GetCheckNum name and sent
        // as the requestData form field; SendCodeCallback handles the reply.
        RequestBase requestBase = ThisApp.createRequest("GetCheckNum", exParam);
        OkHttpUtils.post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", requestBase.toString())
                .build()
                .execute(new SendCodeCallback(this));
    }

    /**
     * 重置密码
     * @param phone 电话号码
     * @param newPwd 新密码
     * @param checkNum 验证码
     */
    public void updatePassword(String phone,String newPwd,String checkNum) {
        // The phone, the new password and the check number are sent as given, with no local
        // checks.
        Map<String,Object> exParam = new HashMap<String,Object>();
        exParam.put("Phone",phone);
        exParam.put("NewPassword",newPwd);
        exParam.put("OldPassword","");
        exParam.put("CheckNum",checkNum);
        RequestBase requestBase = ThisApp.createRequest("UpdateUserPassword", exParam);
        // The loading dialog appears before the request is sent, so it is up while the reply is
        // pending; this method does not hide it.
        LoadingDialogUtils.showLoading(context,R.string.progress_loading);
        // requestCheckNum shows no loading dialog, but this call does, and
        // ForgetPwdResponseCallback handles its reply.
        OkHttpUtils.post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", requestBase.toString())
                .build()
                .execute(new ForgetPwdResponseCallback(this));
    }
}
