/*
 * Builds a phone-and-password login screen entirely in code. It pre-fills the screen from a saved
 * login string and from a phone list kept in PaymentPrefs. onCreate builds the layout first, may
 * then lock the phone field to a number passed in the intent, and only after that wires the click
 * listeners, which need the built views. Work started by loadAccounts runs on a separate thread
 * through LoginTask. handleMessage reacts to result codes by closing the screen, moving on to
 * account opening or account selection, or posting a failure text. Backing out sets a static
 * PayActivity flag and sends a cancel result through PayConfig.
 */
package com.fenbetor.ylzpayment.sdk.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetor.ylzpayment.sdk.activity.PayActivity;
import com.fenbetor.ylzpayment.sdk.bean.account.AccountEntity;
import com.fenbetor.ylzpayment.sdk.view.NormalTitleBarViewTwo;
import com.fenbetor.ylzpayment.sdk.view.bankcard.NoticeDialog;
import com.fenbetor.ylzpayment.sdk.view.checkbox.CheckBoxButton;
import com.fenbetor.ylzpayment.sdk.view.edittext.ClearEditText;
import com.fenbetor.ylzpayment.sdk.weight.DropEditText;
import app.ui.drawable.selector.BlueRoundedButtonDrawable;
import app.ui.drawable.shape.BlueBorderedShape;
import app.ui.pay.PayConfig;
import payment.sdk.util.AppConfig;
import payment.sdk.util.DensityUtils;
import payment.sdk.util.PaymentPrefs;
import payment.sdk.util.ResourceLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoginActivity extends BaseActivity {

    // views
    LinearLayout rootLayout;
    NormalTitleBarViewTwo titleBar;
    DropEditText phoneInput;
    EditText passwordInput;
    ImageView eyeToggle;
    CheckBoxButton rememberBox;
    TextView registerLink;
    Button loginButton;
    /**
     * Created only when the intent carries a phone of 11 or more characters; otherwise it stays
     * null.
     */
    NoticeDialog tipDialog;
    /**
     * User id taken from the third part of the saved login string. It stays empty when no complete
     * saved login exists.
     */
    String savedUserId = "";
    /**
     * User id from the launching intent, replaced by an empty string when the extra is absent.
     */
    String intentUserId;
    /**
     * Replaced as a whole by refreshPhoneList with whatever list PaymentPrefs returns.
     */
    List<String> phoneHistory = new ArrayList<String>();
    /**
     * Both eye icons are decoded from the SDK resource path when the activity object is
     * constructed, before onCreate runs. eyeClosedIcon is the one shown first.
     */
    BitmapDrawable eyeOpenIcon = new BitmapDrawable(null, BitmapFactory.decodeStream(new ResourceLoader().openResource(AppConfig.SDK_PATH + "/res/sdk_icon_eye_selected.png")));
    BitmapDrawable eyeClosedIcon = new BitmapDrawable(null, BitmapFactory.decodeStream(new ResourceLoader().openResource(AppConfig.SDK_PATH + "/res/sdk_icon_eye.png")));
    /**
     * Starts false, matching the closed-eye icon that buildLayout puts on eyeToggle.
     */
    boolean passwordVisible = false;

    /**
     * Must run after buildLayout, because registerLink and eyeToggle are dereferenced without null
     * checks. The title bar's right button and the register link each get their own
     * LoginRegisterClickListener.
     */
    private void bindListeners() {
        if (titleBar != null) {
            // The title bar's back button goes to LoginCancelClickListener, which is a separate
            // path from onBackPressed below.
            titleBar.setBackOnClickListener(new LoginCancelClickListener(this));
            titleBar.setRightBtnClickListener(new LoginRegisterClickListener(this));
        }
        registerLink.setOnClickListener(new LoginRegisterClickListener(this));
        if (loginButton != null) {
            loginButton.setOnClickListener(new LoginSubmitClickListener(this));
        }
        eyeToggle.setOnClickListener(new PasswordVisibilityClickListener(this));
    }



    /**
     * Adds views to rootLayout from top to bottom: title bar, divider, logo, phone row, underline,
     * password row, underline, remember-password row, login button, a weighted spacer, then the
     * register link. Sizes go through DensityUtils.dpToPx so they scale with screen density.
     */
    private void buildLayout() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
        LinearLayout outerLayout = new LinearLayout(this);

        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = LinearLayout.LayoutParams.MATCH_PARENT;
        outerLayout.setLayoutParams(params);

        rootLayout = new LinearLayout(this);
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = LinearLayout.LayoutParams.MATCH_PARENT;
        // The same params object was already set on outerLayout, so this RIGHT gravity lands on
        // both layouts. params is only replaced by a fresh object starting with the account row.
        params.gravity = Gravity.RIGHT;
        rootLayout.setLayoutParams(params);
        rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        HashMap<String, Object> titleParam = new HashMap<String, Object>();
        titleParam.put("title", "登录");
        titleParam.put("titleColor", "#222222");
        titleParam.put("rightTitle", "");
        titleParam.put("rightTitleColor", "#2583eb");
        titleParam.put("backgroundColor", "#ffffff");
        titleBar = new NormalTitleBarViewTwo(this, titleParam);
        View lineView = new View(this);
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(0, 0);
        lineParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // A height of 1 is in raw pixels, not dp, so the divider stays one pixel thick at any
        // density.
        lineParams.height = 1;
        lineView.setBackgroundColor(Color.parseColor("#b9b9b9"));

        lineView.setLayoutParams(lineParams);
        ImageView logoImageView = new ImageView(this);
        LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(0, 0);
        logoParams.width = DensityUtils.dpToPx(this, 120);
        logoParams.height = DensityUtils.dpToPx(this, 120);
        logoParams.gravity = Gravity.CENTER_HORIZONTAL;
        logoParams.topMargin = DensityUtils.dpToPx(this, 40);
        BitmapDrawable logoDrawable = new BitmapDrawable(null, BitmapFactory.decodeStream(new ResourceLoader().openResource(AppConfig.SDK_PATH + "/res/sdk_login_logo.png")));
        logoImageView.setLayoutParams(logoParams);
        logoImageView.setBackgroundDrawable(logoDrawable);
        //账号布局
        LinearLayout accountLayout = new LinearLayout(this);
        params = new LinearLayout.LayoutParams(0, 0);
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.topMargin = DensityUtils.dpToPx(this, 60);
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        params.leftMargin = DensityUtils.dpToPx(this, 12);
        params.rightMargin = DensityUtils.dpToPx(this, 12);
        params.gravity = Gravity.CENTER;
        accountLayout.setLayoutParams(params);
        accountLayout.setOrientation(LinearLayout.HORIZONTAL);
        //账号提示字
        TextView accountTextView = new TextView(this);
        params = new LinearLayout.LayoutParams(0, 0);
        params.width = DensityUtils.dpToPx(this, 50);
        params.height = LinearLayout.LayoutParams.MATCH_PARENT;
        accountTextView.setLayoutParams(params);
        accountTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        accountTextView.setTextColor(Color.parseColor("#595959"));
        accountTextView.setTextSize(16);
        accountTextView.setText("帐 号");
        //账号输入框（带下拉图标）
        phoneInput = new DropEditText(this);
        params = new LinearLayout.LayoutParams(0, 0);
        params.width = 0;
        // Width 0 with weight 1 lets the phone field take all the row width left after the fixed
        // 50dp label.
        params.weight = 1;
        params.height = DensityUtils.dpToPx(this, 50);
        phoneInput.setLayoutParams(params);
        // Text settings go to the inner EditText from getEditText, while padding, background and
        // input type are set on the DropEditText wrapper itself.
        phoneInput.getEditText().setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        phoneInput.getEditText().setTextColor(Color.parseColor("#595959"));
        phoneInput.setPadding(DensityUtils.dpToPx(this, 5), 0, 0, 0);
        phoneInput.getEditText().setTextSize(16);
        phoneInput.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});//11位手机号
        phoneInput.setBackgroundDrawable(null);//无背景
        phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        phoneInput.getEditText().setHintTextColor(Color.parseColor("#666666"));
        phoneInput.getEditText().setHint("请输入手机号");
        // Must follow the creation of phoneInput, since it pushes the saved phone list into that
        // field's drop-down.
        refreshPhoneList();
        accountLayout.addView(accountTextView);
        accountLayout.addView(phoneInput);
        //账号底下的线
        View lineView2 = new View(this);
        LinearLayout.LayoutParams lineParams2 = new LinearLayout.LayoutParams(0, 0);
        lineParams2.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lineParams2.height = 1;
        lineParams2.leftMargin = DensityUtils.dpToPx(this, 12);
        lineParams2.rightMargin = DensityUtils.dpToPx(this, 12);
        lineView2.setBackgroundColor(Color.parseColor("#b9b9b9"));
        lineView2.setLayoutParams(lineParams2);
        //密码布局
        LinearLayout psdLayout = new LinearLayout(this);
        params = new LinearLayout.LayoutParams(0, 0);
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        params.leftMargin = DensityUtils.dpToPx(this, 12);
        params.rightMargin = DensityUtils.dpToPx(this, 12);
        params.gravity = Gravity.CENTER;
        psdLayout.setLayoutParams(params);
        psdLayout.setOrientation(LinearLayout.HORIZONTAL);
        //密码提示字
        TextView psdTextView = new TextView(this);
        params = new LinearLayout.LayoutParams(0, 0);
        params.width = DensityUtils.dpToPx(this, 50);
        params.height = LinearLayout.LayoutParams.MATCH_PARENT;
        psdTextView.setLayoutParams(params);
        psdTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        psdTextView.setTextColor(Color.parseColor("#595959"));
        psdTextView.setTextSize(16);
        psdTextView.setText("密 码");
        //密码输入框
        passwordInput = new ClearEditText(this);
        params = new LinearLayout.LayoutParams(0, 0);
        params.width = 0;
        params.height = DensityUtils.dpToPx(this, 50);
        // Same weighted width as the phone field. Here the 25dp eye icon follows, so the field
        // gets the row width minus the label and the icon.
        params.weight = 1;
        passwordInput.setLayoutParams(params);
        passwordInput.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        passwordInput.setTextColor(Color.parseColor("#595959"));
        passwordInput.setPadding(DensityUtils.dpToPx(this, 5), 0, 0, 0);
        passwordInput.setTextSize(16);
        passwordInput.setBackgroundDrawable(null);//无背景
        passwordInput.setInputType(0x00000081);
        passwordInput.setHint("请输入密码");
        passwordInput.setHintTextColor(Color.parseColor("#666666"));
        //密码后面的切换图标
        eyeToggle = new ImageView(this);
        params = new LinearLayout.LayoutParams(0, 0);
        params.width = DensityUtils.dpToPx(this, 25);
        params.height = DensityUtils.dpToPx(this, 16);
        params.gravity = Gravity.CENTER_VERTICAL;
        eyeToggle.setLayoutParams(params);
        // These padding values are raw pixels, unlike the dp-based sizes around them.
        eyeToggle.setPadding(2, 4, 2, 4);
        eyeToggle.setImageDrawable(eyeClosedIcon);
        psdLayout.addView(psdTextView);
        psdLayout.addView(passwordInput);
        psdLayout.addView(eyeToggle);
        //密码底部的线
        View lineView3 = new View(this);
        LinearLayout.LayoutParams lineParams3 = new LinearLayout.LayoutParams(0, 0);
        lineParams3.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lineParams3.leftMargin = DensityUtils.dpToPx(this, 12);
        lineParams3.rightMargin = DensityUtils.dpToPx(this, 12);
        lineParams3.height = 1;
        lineView3.setBackgroundColor(Color.parseColor("#b9b9b9"));
        lineView3.setLayoutParams(lineParams3);
        //下面的弹簧
        View verticalSpringView = new View(this);
        LinearLayout.LayoutParams vSpringParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        // Height 0 with weight 1 makes this view take up all leftover vertical space. That pushes
        // the register link, added after it, down to the bottom edge with its 20dp margin.
        vSpringParams.weight = 1;
        verticalSpringView.setLayoutParams(vSpringParams);
        registerLink = new TextView(this);
        LinearLayout.LayoutParams registerLinkParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        registerLinkParams.bottomMargin = DensityUtils.dpToPx(this, 20);
        registerLinkParams.gravity = Gravity.CENTER_HORIZONTAL;
        registerLink.setLayoutParams(registerLinkParams);
        registerLink.setPadding(
                DensityUtils.dpToPx(this, 14),
                DensityUtils.dpToPx(this, 4),
                DensityUtils.dpToPx(this, 14),
                DensityUtils.dpToPx(this, 4)
        );
        registerLink.setTextColor(Color.parseColor("#2583eb"));
        registerLink.setTextSize(16);
        registerLink.setBackgroundDrawable(new BlueBorderedShape(this));
        registerLink.setText("快速注册");
        //登录按钮
        loginButton = new Button(this);
        params = new LinearLayout.LayoutParams(0, 0);
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = DensityUtils.dpToPx(this, 45);
        params.topMargin = (DensityUtils.dpToPx(this, 30));
        params.leftMargin = (DensityUtils.dpToPx(this, 12));
        params.rightMargin = (DensityUtils.dpToPx(this, 12));
        loginButton.setLayoutParams(params);
        loginButton.setBackgroundDrawable(new BlueRoundedButtonDrawable(this));
        loginButton.setText("登  录");
        loginButton.setTextSize(17);
        loginButton.setTextColor(Color.parseColor("#ffffff"));
        //记住密码布局
        LinearLayout checkBoxLayout = new LinearLayout(this);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = DensityUtils.dpToPx(this, 10);
        params.rightMargin = DensityUtils.dpToPx(this, 12);
        // Right-aligned row, so the checkbox and its label sit at the right edge, 12dp in.
        checkBoxLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        checkBoxLayout.setOrientation(LinearLayout.HORIZONTAL);
        checkBoxLayout.setLayoutParams(params);
        rememberBox = new CheckBoxButton(this);
        params = new LinearLayout.LayoutParams(DensityUtils.dpToPx(this, 20), DensityUtils.dpToPx(this, 20));
        params.topMargin = DensityUtils.dpToPx(this, 3);
        rememberBox.setLayoutParams(params);
        checkBoxLayout.addView(rememberBox);
        // Starts unchecked and is checked only when a complete saved login is restored below.
        rememberBox.setCheck(false);
        // saved login is stored as "phone========password========userId"
        String login_token = PaymentPrefs.getValidateToken();
        if (!TextUtils.isEmpty(login_token)) {
            // For "p========w========u", split gives ["p", "w", "u"] and all three are used. A
            // string with only two parts, or with any of the first three parts empty, is ignored
            // and the fields stay blank.
            String[] temps = login_token.split("========");
            if (temps.length > 2 && !TextUtils.isEmpty(temps[0]) && !TextUtils.isEmpty(temps[1]) && !TextUtils.isEmpty(temps[2])) {
                phoneInput.setText(temps[0]);
                passwordInput.setText(temps[1]);
                // The text watcher is attached only when a saved password was filled in, so a
                // blank password field never carries it.
                passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
                savedUserId = temps[2];
                rememberBox.setCheck(true);
            }
        }
        //记住密码4个字字符串
        TextView rememberTextView = new TextView(this);
        LinearLayout.LayoutParams rememberTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rememberTextView.setLayoutParams(rememberTextParams);
        rememberTextView.setTextColor(Color.parseColor("#595959"));
        rememberTextView.setTextSize(12);
        rememberTextView.setText("记住密码");
        checkBoxLayout.addView(rememberTextView);
        // The order of these addView calls is the on-screen order. The spacer must stay between
        // the login button and the register link to keep the link at the bottom.
        rootLayout.addView(titleBar);
        rootLayout.addView(lineView);
        rootLayout.addView(logoImageView);
        rootLayout.addView(accountLayout);
        rootLayout.addView(lineView2);
        rootLayout.addView(psdLayout);
        rootLayout.addView(lineView3);
        rootLayout.addView(checkBoxLayout);
        rootLayout.addView(loginButton);
        rootLayout.addView(verticalSpringView);
        rootLayout.addView(registerLink);
        outerLayout.addView(rootLayout);
        // The content view is outerLayout, which wraps rootLayout as its only child.
        setContentView(outerLayout);
    }


    /**
     * Starts LoginTask on a new plain thread, so its work runs off the calling thread.
     */
    public void loadAccounts() {
        new Thread(new LoginTask(this)).start();
    }


    /**
     * Reads the list from PaymentPrefs on each call and hands the same list to the drop-down, so
     * calling it again picks up newly saved phones.
     */
    public void refreshPhoneList() {
        phoneHistory = PaymentPrefs.getLoginPhones();
        phoneInput.setData(phoneHistory);
    }


    /**
     * Codes 101 to 104 each either leave this screen or post code 2310 with a failure text. Every
     * message, matched or not, is still passed to the superclass handler afterwards.
     */
    @Override
    public boolean handleMessage(Message msg) {
        Object args = msg.obj;
        switch (msg.what) {
            case 101:
                // The static PayActivity flag is set before finish, so it is already in place when
                // this screen closes.
                PayActivity.placeOrderOnResume = true;
                finish();
                break;
            case 102:
                Intent intent = new Intent(LoginActivity.this, AccountOpenActivity.class);
                // The phone is read from the field when the message is handled, so it holds what
                // was typed, restored or locked in from the intent.
                intent.putExtra("phone", phoneInput.getText().toString());
                startActivity(intent);
                finish();
                break;
            case 103:
                // A 103 message without an AccountEntity payload, including a null one, falls back
                // to the same failure text as 104 instead of opening the selection screen.
                if (args != null && args instanceof AccountEntity) {
                    AccountEntity accountEntity = (AccountEntity) args;
                    Intent intent1 = new Intent(LoginActivity.this, AccountSelectActivity.class);
                    intent1.putExtra("accountEntity", accountEntity);
                    startActivity(intent1);
                    finish();
                } else {
                    postMessage(2310, "登录失败");
                }
                break;
            case 104:
                postMessage(2310, "登录失败");
                break;
        }
        return super.handleMessage(msg);
    }







    @Override
    public void onBackPressed() {
        // The superclass back handling runs first. The flag and the cancel result with code 6001
        // are still set afterwards, on every back press.
        super.onBackPressed();
        PayActivity.finishOnResume = true;
        PayConfig.sendResult(false, 6001, "用户取消");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildLayout();
        String moblie_phone = getIntent().getStringExtra("mobilePhone");
        intentUserId = getIntent().getStringExtra("userId");
        if(intentUserId==null){
            intentUserId = "";
        }
        // Only an extra of 11 or more characters locks the field. A shorter or missing extra
        // leaves the saved or typed phone editable. The notice says the current order is already
        // held by that number and that paying with another account means ordering again at the
        // merchant.
        if (moblie_phone != null && moblie_phone.length() >=  11) {
            tipDialog = new NoticeDialog(this);
            tipDialog.setMessage("当前订单已被" + moblie_phone + "占用，如需使用其他帐号支付，请返回商户重新下单");
            tipDialog.show();
            phoneInput.setText(moblie_phone);
            // With touch focus turned off the number cannot be edited, and a tap goes to
            // ShowDialogClickListener instead. The clear button and the drop-down are turned off
            // as well.
            phoneInput.getEditText().setFocusableInTouchMode(false);
            phoneInput.getEditText().setOnClickListener(new ShowDialogClickListener(this));
            phoneInput.setClearable(false);
            phoneInput.setDropable(false);
        }
        //bind listeners
        bindListeners();
    }

}
