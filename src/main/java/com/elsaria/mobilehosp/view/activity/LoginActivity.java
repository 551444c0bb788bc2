/*
 * Login screen that posts the phone and password as a UserLogin request. It logs in automatically
 * when opened from a link by a user who has not logged out. Any RESULT_OK activity result opens
 * RegisterActivity with the hospital, referrer, doctor and patient data it carries. The remaining
 * methods each start one step, passing this activity to a callback class: CloudLink
 * initialisation, CloudLink login, meeting join, call start, the GetConsRoomMap and
 * GetUserCardList requests, and IM login. onCreate binds the views before initData and initView
 * use them.
 */
package com.elsaria.mobilehosp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.huawei.cloudlink.openapi.api.CLMNotifyHandler;
import com.huawei.cloudlink.openapi.api.CloudLinkSDK;
import com.jiongbull.jlog.JLog;
import com.tencent.TIMManager;
import com.tencent.TIMUser;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.amap.util.AlertUtils;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.im.utils.SDKHelper;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.model.HospPatInfo;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.PreferenceHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {
    /**
     * Log tag used when printing the IM login identity.
     */
    static final String TAG = "LoginActivity";
    // 填入 IM 服务分配的应用配置
    static final int IM_SDK_APP_ID = 0;
    /**
     * Both IM values are set as strings on the TIMUser, and IM_SDK_APP_ID is also passed as the
     * first argument of the login call.
     */
    static final int IM_ACCOUNT_TYPE = 0;
    /**
     * Set to this in onCreate and used as the Context for dialogs, intents and the CloudLink init;
     * null until onCreate runs.
     */
    AppCompatActivity activity;
    /**
     * The bound view fields are package-private so LoginActivity$$ViewBinder can assign them; they
     * stay null until ButterKnife.bind runs.
     */
    @Bind(R.id.btnToQRCode)
    ImageButton btnToQRCode;
    @Bind(R.id.toolbarLogin)
    Toolbar toolbarLogin;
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
    @Bind(R.id.btnLogin)
    Button btnLogin;
    @Bind(R.id.textToRegister)
    TextView textToRegister;
    @Bind(R.id.textToForgetPwd)
    TextView textToForgetPwd;
    /**
     * Class taken from the afterLoginAction extra; stays null when that extra is absent.
     */
    Class afterLoginClass;
    /**
     * fromLink and linkPath are filled in by initData from the launching URI.
     */
    boolean fromLink = false;
    String linkPath = "";
    int mode = 0;

    // CloudLink 通知回调
    private CLMNotifyHandler notifyHandler = new LoginKickedOutHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        activity = this;
        // Binding must come after setContentView and before initData and initView, which read the
        // bound views.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every RESULT_OK result is handled here, whatever the requestCode, and its extras are
        // expected to hold the four keys copied below.
        if (resultCode == Activity.RESULT_OK) {
            String tentId = data.getExtras().getString("HOSPID");
            String recommondId = data.getExtras().getString("RECOMMONDID");
            String docId = data.getExtras().getString("DOCTID");
            HospPatInfo info = (HospPatInfo) data.getExtras().getSerializable("HOSPPATINFO");
            Intent intent = new Intent(activity, RegisterActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("HOSPID", tentId);
            bundle.putString("RECOMMONDID", recommondId);
            bundle.putString("DOCTID", docId);
            bundle.putSerializable("HOSPPATINFO", info);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void initData() {
        Serializable action = getIntent().getSerializableExtra("afterLoginAction");
        if (action != null) {
            afterLoginClass = (Class) action;
        }
        //从链接点开的
        try {
            // fromLink is set to true first and reset in the catch. A launch without a URI
            // (getData() null) or without a path segment throws, which marks a normal launch.
            fromLink = true;
            linkPath = (String) getIntent().getData().getPathSegments().get(0);
        } catch (Exception e) {
            fromLink = false;
        }
        String phone = PreferenceHelper.getInstance().getString("Phone", "");
        String pwd = PreferenceHelper.getInstance().getString("Password", "");
        // The logout flag defaults to true, so when nothing is stored no automatic login happens.
        Boolean isLoginOut = PreferenceHelper.getInstance().getBoolean("IsLoginOut", true);
        // Auto-login needs both a link launch and a stored not-logged-out state; otherwise only a
        // non-blank saved phone is prefilled.
        if (fromLink && !isLoginOut) {
            textPhone.setText(phone);
            textPwd.setText(pwd);
            userLogin(phone, pwd);
        } else {
            if (!CommonUtils.isBlank(phone)) {
                textPhone.setText(phone);
            }
        }
    }

    public void initView() {
        //返回监听
        toolbarLogin.setNavigationIcon(R.drawable.btn_back);
        toolbarLogin.setNavigationOnClickListener(new LoginFinishListener(this));
        //二维码扫描
        btnToQRCode.setOnClickListener(new CameraPermissionClickListener(this));
        imgClearPhone.setVisibility(View.INVISIBLE);
        imgClearPwd.setVisibility(View.INVISIBLE);
        textPhone.setOnFocusChangeListener(new LoginPhoneFocusListener(this));
        textPwd.setOnFocusChangeListener(new LoginPwdFocusListener(this));
        //登录按钮
        btnLogin.setOnClickListener(new LoginSubmitClickListener(this));
        //清除输入
        imgClearPhone.setOnClickListener(new ClearPhoneClickListener(this));
        imgClearPwd.setOnClickListener(new ClearPwdClickListener(this));
        //注册跳转
        textToRegister.setOnClickListener(new RegisterNavClickListener(this));
        //忘记密码
        textToForgetPwd.setOnClickListener(new LoginForgetPwdListener(this));
    }


    /**
     * 用户登录
     */
    public void userLogin(final String phone, final String pwd) {
        // The map is wrapped by ThisApp.createRequest and sent as one form parameter named
        // requestData. The loading dialog opened here is not closed in this method.
        Map<String, Object> requestData = new HashMap<String, Object>();
        requestData.put("Phone", phone);
        requestData.put("Password", pwd);
        RequestBase request = ThisApp.createRequest("UserLogin", requestData);

        LoadingDialogUtils.showLoading(activity, R.string.progress_login);

        OkHttpUtils.post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", request.toString())
                .build()
                .execute(new LoginUserInfoCallback(this, phone, pwd));
    }

    /**
     * 初始化 CloudLink SDK
     */
    final void initCloudLink() {
        // Registers CloudLinkInitListener for the init result and notifyHandler for later
        // CloudLink notifications.
        CloudLinkSDK.getOpenApi().clmInit(getApplication(), activity, "openSDKDemo",
                new CloudLinkInitListener(this),
                notifyHandler, null);
    }

    private void loginCloudLink(String phone, String pwd) {
        // Logs in with the fixed CloudLink account rather than the user's phone and pwd, which are
        // only passed on to LoginCompleteHandler.
        CloudLinkSDK.getOpenApi().clmLogin("<CLOUDLINK_ACCOUNT>", "<CLOUDLINK_PASSWORD>",
                new LoginCompleteHandler(this, phone, pwd));
    }

    final void startCall(String token, String sessionData) {
        // The outcome of the call is delivered to CallCompleteHandler.
        CloudLinkSDK.getOpenApi().clmCall(token, sessionData, true,
                new CallCompleteHandler(this));
    }

    /**
     * 请求 GetConsRoomMap 接口
     */
    final void fetchConsultRoom(String token) {
        // Requires ThisApp.userInfo to be set. The token is sent as RandomNum, and the reply goes
        // to LoginRoomCallback.
        Map<String, Object> requestData = new HashMap<String, Object>();
        requestData.put("UserId", ThisApp.userInfo.getUserId());
        requestData.put("RandomNum", token);
        RequestBase request = ThisApp.createRequest("GetConsRoomMap", requestData);

        OkHttpUtils.post()
                .url(ThisApp.serverUrl).addParams("requestData", request.toString()).build()
                .execute(new LoginRoomCallback(this));
    }

    /**
     * 检查登录输入
     */
    final void checkLoginInput(String name, String pwd) {
        // A null or blank name or password closes the loading dialog and shows an alert instead of
        // continuing.
        if (name == null || CommonUtils.isBlank(name) || pwd == null || CommonUtils.isBlank(pwd)) {
            LoadingDialogUtils.dismissLoading();
            AlertUtils.show(activity, "无账号密码，请联系管理员");
        } else {
            // Password 8888 takes the CloudLink account login path. Any other password treats name
            // as the meeting id and pwd as the meeting password.
            if (pwd.equals("8888")) {
                loginCloudLink(name, pwd);
            } else {
                joinMeeting(name, pwd);
            }
        }
    }

    private void joinMeeting(String meetingId, String pwd) {
        String name;
        // Falls back to the display name 患者 (patient) when there is no user info, or its name is
        // null or blank.
        if (ThisApp.userInfo == null || ThisApp.userInfo.getUserName() == null || CommonUtils.isBlank(ThisApp.userInfo.getUserName())) {
            name = "患者";
        } else {
            name = ThisApp.userInfo.getUserName();
        }
        CloudLinkSDK.getOpenApi().clmJoinMeetingById(meetingId, pwd, name,
                new JoinMeetingCompleteHandler(this));
    }

    /**
     * 加载卡列表
     */
    public void loadUserCardList() {
        // Requires ThisApp.userInfo; the card list reply is handled by LoginCardListCallback.
        Map<String, Object> requestData = new HashMap<String, Object>();
        requestData.put("UserId", ThisApp.userInfo.getUserId());
        RequestBase request = ThisApp.createRequest("GetUserCardList", requestData);

        OkHttpUtils.post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", request.toString())
                .build()
                .execute(new LoginCardListCallback(this));
    }

    /**
     * 登录到IM服务器
     */
    final void LoginToIMServer() {
        SDKHelper mSdkLogin = new SDKHelper();
        // The helper is initialised with the application context before the TIMManager login.
        mSdkLogin.init(ThisApp.appContext);
        // The IM identity is ThisApp.loginName and the signature comes from userInfo;
        // LoginImCallback receives the identifier.
        String IMUserId = ThisApp.loginName;
        String IMUserSig = ThisApp.userInfo.getUserSign();
        JLog.d(TAG, "login:" + IMUserId + ":" + IMUserSig);
        TIMUser user = new TIMUser();
        user.setIdentifier(IMUserId);
        user.setAccountType(String.valueOf(IM_ACCOUNT_TYPE));
        user.setAppIdAt3rd(String.valueOf(IM_SDK_APP_ID));
        TIMManager.getInstance().login(IM_SDK_APP_ID, user, IMUserSig, new LoginImCallback(this, IMUserId));
    }
}
