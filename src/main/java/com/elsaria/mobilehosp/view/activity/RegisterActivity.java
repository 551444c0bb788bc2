/*
 * Runs account registration, collecting phone, password and SMS code. It can prefill patient data
 * from intent extras or from a result returned to onActivityResult. onCreate binds views before
 * initData because initData writes to textPhone and textRecommondId. initView then attaches
 * listeners that each receive this activity. The three network calls share one shape: build a
 * parameter map, wrap it with ThisApp.createRequest, and post it as "requestData" to
 * ThisApp.serverUrl with a callback given this activity. hospId, recommondId, doctId and patInfo
 * are filled by initData or onActivityResult and sent by register().
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.model.HospPatInfo;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.view.ui.timebutton.TimeButton;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity {

    @Bind(R.id.btnToQRCode)
    ImageButton btnToQRCode;
    @Bind(R.id.toolbarRegister)
    Toolbar toolbarRegister;
    @Bind(R.id.textPhone)
    EditText textPhone;
    @Bind(R.id.imgClearPhone)
    ImageView imgClearPhone;
    @Bind(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @Bind(R.id.textPwd)
    EditText textPwd;
    @Bind(R.id.imgClearPwd)
    ImageView imgClearPwd;
    @Bind(R.id.relativeLayout2)
    RelativeLayout relativeLayout2;
    @Bind(R.id.textConfirmPwd)
    EditText textConfirmPwd;
    @Bind(R.id.imgClearConfirmPwd)
    ImageView imgClearConfirmPwd;
    @Bind(R.id.relativeLayout3)
    RelativeLayout relativeLayout3;
    @Bind(R.id.textCheckNum)
    EditText textCheckNum;
    @Bind(R.id.imgClearCheckNum)
    ImageView imgClearCheckNum;
    @Bind(R.id.timeButton)
    TimeButton timeButton;
    @Bind(R.id.relativeLayout4)
    RelativeLayout relativeLayout4;
    @Bind(R.id.textRecommondId)
    TextView textRecommondId;
    @Bind(R.id.checkboxAgreeProtocol)
    CheckBox checkboxAgreeProtocol;
    @Bind(R.id.textProtocol)
    TextView textProtocol;
    @Bind(R.id.btnRegister)
    Button btnRegister;

    /**
     * Holds this instance, set in onCreate, and is used as the loading dialog's context.
     */
    AppCompatActivity activity;

    /**
     * Starts as "" so register() sends empty strings when no extras arrive. Bundle.getString
     * returns null for a missing key, so after initData this can be null.
     */
    private String hospId = "";

    private String recommondId = "";

    private String doctId = "";

    /**
     * Replaced in initData and onActivityResult, and getSerializable can leave it null, which is
     * why every read below checks for null.
     */
    HospPatInfo patInfo = new HospPatInfo();

    public void initData() {

        patInfo = new HospPatInfo();

        // Without extras, the three ids keep "" and patInfo stays the fresh empty object from the
        // line above.
        if (getIntent().getExtras() != null) {

            Bundle bundle = getIntent().getExtras();

            hospId = bundle.getString("HOSPID");

            recommondId = bundle.getString("RECOMMONDID");

            doctId = bundle.getString("DOCTID");

            patInfo = (HospPatInfo) bundle.getSerializable("HOSPPATINFO");

            // The code label is shown only for a non-blank value; otherwise the view keeps
            // whatever visibility the layout gives it.
            if (!CommonUtils.isBlank(recommondId)) {
                textRecommondId.setVisibility(View.VISIBLE);
                textRecommondId.setText("编码: " + recommondId);
            }

            // A null patInfo clears the phone field rather than leaving earlier text.
            textPhone.setText(this.patInfo == null ? "" : this.patInfo.getPatPhone());

        }

    }

    /**
     * Must run after ButterKnife.bind, since every line dereferences a bound view.
     */
    public void initView() {

        toolbarRegister.setNavigationIcon(R.drawable.btn_back);
        toolbarRegister.setNavigationOnClickListener(new RegisterFinishClickListener(this));
        btnToQRCode.setOnClickListener(new RegisterCameraClickListener(this));

        // INVISIBLE, not GONE, so the clear icons keep their space and the input rows do not shift
        // width.
        imgClearPhone.setVisibility(View.INVISIBLE);
        imgClearPwd.setVisibility(View.INVISIBLE);
        imgClearConfirmPwd.setVisibility(View.INVISIBLE);
        imgClearCheckNum.setVisibility(View.INVISIBLE);

        textPhone.setOnFocusChangeListener(new RegisterPhoneFocusListener(this));
        textPwd.setOnFocusChangeListener(new ClearPwdFocusListener(this));
        textConfirmPwd.setOnFocusChangeListener(new ClearConfirmPwdFocusListener(this));
        textCheckNum.setOnFocusChangeListener(new RegisterCheckNumFocusListener(this));

        timeButton.setOnClickListener(new RegisterSendCodeClickListener(this));
        checkboxAgreeProtocol.setOnCheckedChangeListener(new RegisterCheckedListener(this));
        textProtocol.setOnClickListener(new RegisterProtocolClickListener(this));
        btnRegister.setOnClickListener(new RegisterSubmitClickListener(this));

        imgClearPhone.setOnClickListener(new ClearPhoneListener(this));
        imgClearPwd.setOnClickListener(new ClearPwdListener(this));
        imgClearConfirmPwd.setOnClickListener(new ClearConfirmPwdListener(this));
        imgClearCheckNum.setOnClickListener(new ClearCheckNumClickListener(this));

    }

    /**
     * Only RESULT_OK changes state, and requestCode is not checked, so any OK result overwrites
     * hospId, recommondId, doctId and patInfo. An OK result must carry extras, since
     * data.getExtras() is dereferenced directly.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            hospId = data.getExtras().getString("HOSPID");
            recommondId = data.getExtras().getString("RECOMMONDID");
            if (!CommonUtils.isBlank(recommondId)) {
                textRecommondId.setVisibility(View.VISIBLE);
                textRecommondId.setText("编码: " + recommondId);
            }
            doctId = data.getExtras().getString("DOCTID");
            patInfo = (HospPatInfo) data.getExtras().getSerializable("HOSPPATINFO");
            textPhone.setText(this.patInfo == null ? "" : this.patInfo.getPatPhone());
        }
        // The superclass is called after this screen's own handling, whatever the result code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Posts "GetSystemSpecificationList" with the given code under "Code" and shows a loading
     * dialog until AgreementCallback handles the reply.
     */
    public void loadSpecification(String register) {
        // 参数
        Map<String, Object> params = new HashMap<>();
        params.put("Code", register);

        // 获取请求
        RequestBase request = ThisApp.createRequest("GetSystemSpecificationList", params);

        // 显示提示
        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);

        OkHttpUtils
                .post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", request.toString())
                .build()
                .execute(new AgreementCallback(this));
    }

    /**
     * Requests an SMS code with NumType "1". Unlike the other two calls it shows no loading
     * dialog.
     */
    public void sendCheckNum(String phone) {

        // 参数
        Map<String, Object> param = new HashMap<>();
        param.put("Phone", phone);
        param.put("NumType", "1");

        // 获取请求
        RequestBase request = ThisApp.createRequest("GetCheckNum", param);

        // 发送请求
        OkHttpUtils
                .post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", request.toString())
                .build()
                .execute(new RegisterSendCodeCallback(this));
    }

    /**
     * Patient fields fall back to "" when patInfo is null. NurseId carries recommondId, and phone
     * and pwd are also handed to RegisterCallback along with the activity.
     */
    public void register(String phone, String pwd, String code) {

        // 帐户注册参数
        Map<String, Object> params = new HashMap<>();

        params.put("Phone", phone);
        params.put("Password", pwd);
        params.put("CheckNum", code);
        // 就诊医院
        params.put("HospId", hospId);
        // 就诊卡号
        params.put("MzCard", this.patInfo == null ? "" : this.patInfo.getMzCard());
        // 患者姓名
        params.put("PatName", this.patInfo == null ? "" : this.patInfo.getPatName());
        // 性别
        params.put("Sex", this.patInfo == null ? "" : this.patInfo.getSex());
        // 地址
        params.put("Address", this.patInfo == null ? "" : this.patInfo.getAddress());
        // 生日
        params.put("BirthDay", this.patInfo == null ? "" : this.patInfo.getBirthDay());
        // 身份证号
        params.put("CardId", this.patInfo == null ? "" : this.patInfo.getCardId());
        // 病历号
        params.put("PatNo", this.patInfo == null ? "" : this.patInfo.getPatNo());
        // 签约医生编码
        params.put("DoctId", doctId);
        // 签约护士编码
        params.put("NurseId", recommondId);

        // 获取请求
        RequestBase request = ThisApp.createRequest("UserRegister", params);

        // 显示提示
        LoadingDialogUtils.showLoading(activity, R.string.progress_loading);

        OkHttpUtils
                .post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", request.toString())
                .build()
                .execute(new RegisterCallback(this, phone, pwd));
    }

    /**
     * setContentView, then bind, then initData, then initView; each step needs the one before it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        activity = this;

        // 绑定UI控件
        ButterKnife.bind(this);

        initData();

        initView();
    }
}
