/*
 * Builds the registration screen in code: rows for phone number, verification code with a send
 * button, and login password with a visibility icon, above a next button, all inside a scroll
 * view. Tapping send disables the button, starts a countdown timer from 120 ticking every second,
 * and runs SendCodeTask on its own thread. handleMessage shows the remaining seconds on code 104,
 * resets the button on 105, and opens AccountSelectActivity with the received account on 108.
 * Backing out reports a user-cancel result, and OK results for requests 101 and 102 are passed up
 * to the caller.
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.ui.drawable.selector.BlueRoundedButtonDrawable;
import com.fenbetor.ylzpayment.sdk.bean.account.AccountEntity;
import com.fenbetor.ylzpayment.sdk.view.NormalTitleBarViewTwo;
import com.fenbetor.ylzpayment.sdk.view.edittext.ClearEditText;
import app.ui.pay.PayConfig;
import payment.sdk.util.AppConfig;
import payment.sdk.util.DensityUtils;
import payment.sdk.util.ParamUtils;
import payment.sdk.util.ResourceLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity {
    // 布局
    ScrollView scrollView;
    /**
     * Vertical column holding every row; it is the scroll view's only child, as a ScrollView
     * accepts one direct child.
     */
    LinearLayout contentLayout;
    /**
     * 头部view
     */
    NormalTitleBarViewTwo titleBar;

    TextView phoneLabel;
    EditText phoneInput;

    TextView passwordLabel;
    EditText passwordInput;

    /**
     * 填写验证码
     */
    TextView codeLabel;
    EditText codeInput;
    TextView sendCodeButton;
    /**
     * 下一步
     */
    Button nextButton;

    /**
     * Created anew by each startCountdown and cancelled when code 105 is handled; it is null until
     * the first send.
     */
    Timer countdownTimer;
    /**
     * Seconds left, reset to 120 whenever a send starts and shown on the button as "120 S" style
     * text when code 104 arrives.
     */
    int countdown;

    ImageView eyeIcon;
    BitmapDrawable eyeSelectedDrawable;
    BitmapDrawable eyeDrawable;
    boolean passwordVisible;

    /**
     * Decodes the two eye icons from files under AppConfig.SDK_PATH through ResourceLoader, which
     * takes no Context, so this can run in the constructor before onCreate.
     */
    public RegisterActivity() {
        eyeSelectedDrawable = new BitmapDrawable(null,
                BitmapFactory.decodeStream(new ResourceLoader().openResource(AppConfig.SDK_PATH+"/res/sdk_icon_eye_selected.png")));
        eyeDrawable = new BitmapDrawable(null,
                BitmapFactory.decodeStream(new ResourceLoader().openResource(AppConfig.SDK_PATH+"/res/sdk_icon_eye.png")));
        passwordVisible = false;
    }


    /**
     * Must run after buildLayout: titleBar, sendCodeButton and nextButton are null-checked, but
     * eyeIcon is used directly and would throw a NullPointerException if the views had not been
     * built yet.
     */
    private void bindListeners() {
        // 返回按钮
        if (titleBar != null) {
            titleBar.setBackOnClickListener(new com.fenbetor.ylzpayment.sdk.ui.RegisterCancelClickListener(this));
        }
        // 发送验证码
        if (sendCodeButton != null) {
            sendCodeButton.setOnClickListener(new com.fenbetor.ylzpayment.sdk.ui.RegisterPhoneClickListener(this));
        }
        // 下一步
        if (nextButton != null) {
            nextButton.setOnClickListener(new com.fenbetor.ylzpayment.sdk.ui.RegisterSubmitClickListener(this));
        }

        eyeIcon.setOnClickListener(new PasswordVisibilityListener(this));
    }

    private void buildLayout() {
        // Root LinearLayout filling the window; its only child is the scroll view.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, 0);

        LinearLayout layout = new LinearLayout(this);

        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layout.setLayoutParams(layoutParams);

        scrollView = new ScrollView(this);
        // These params are also given to contentLayout below, so both views share one object and a
        // later change to it affects both.
        LinearLayout.LayoutParams scrollViewLayoutParams = new LinearLayout.LayoutParams(0, 0);
        scrollViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        scrollViewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        scrollView.setBackgroundColor(Color.parseColor("#ffffff"));
        scrollView.setLayoutParams(scrollViewLayoutParams);

        contentLayout = new LinearLayout(this);
        scrollViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        scrollViewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        contentLayout.setLayoutParams(scrollViewLayoutParams);
        contentLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        HashMap<String, Object> titleBarValue = new HashMap<String, Object>();
        titleBarValue.put("title", "\t注册");
        titleBarValue.put("titleColor", "#222222");
        titleBarValue.put("backgroundColor", "#ffffff");
        titleBarValue.put("rightTitle", "    ");

        titleBar = new NormalTitleBarViewTwo(this, titleBarValue);

        View titleDivider1 = new View(this);
        LinearLayout.LayoutParams titleDivider1Params = new LinearLayout.LayoutParams(0, 0);
        titleDivider1Params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The divider height is a raw 1 in pixels, not passed through dpToPx, so it stays one
        // physical pixel at every screen density.
        titleDivider1Params.height = 1;
        titleDivider1.setBackgroundColor(Color.parseColor("#b9b9b9"));
        titleDivider1.setLayoutParams(titleDivider1Params);

        LinearLayout phoneLayout = new LinearLayout(this);
        LinearLayout.LayoutParams phoneLayoutParams = new LinearLayout.LayoutParams(0, 0);
        phoneLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        phoneLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Only the phone row has a top margin of dpToPx(60), which sets the gap between the title
        // bar and the form.
        phoneLayoutParams.topMargin = DensityUtils.dpToPx(this, 60.0f);
        phoneLayoutParams.leftMargin = DensityUtils.dpToPx(this, 12.0f);
        phoneLayoutParams.rightMargin = DensityUtils.dpToPx(this, 12.0f);
        phoneLayoutParams.gravity = Gravity.CENTER;
        phoneLayout.setLayoutParams(phoneLayoutParams);
        phoneLayout.setOrientation(LinearLayout.HORIZONTAL);

        phoneLabel = new TextView(this);
        LinearLayout.LayoutParams phoneLabelParams = new LinearLayout.LayoutParams(0, 0);
        phoneLabelParams.width = DensityUtils.dpToPx(this, 70.0f);
        phoneLabelParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        phoneLabel.setLayoutParams(phoneLabelParams);
        phoneLabel.setGravity(Gravity.LEFT | Gravity.CENTER);
        phoneLabel.setTextColor(Color.parseColor("#595959"));
        phoneLabel.setTextSize(15.0f);
        phoneLabel.setText("手机号");

        phoneInput = new ClearEditText(this);
        LinearLayout.LayoutParams phoneInputParams = new LinearLayout.LayoutParams(0, 0);
        // With MATCH_PARENT width in a horizontal row, the input takes the space left after the 70
        // dp label.
        phoneInputParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        phoneInputParams.height = DensityUtils.dpToPx(this, 50.0f);
        phoneInput.setLayoutParams(phoneInputParams);
        phoneInput.setGravity(Gravity.LEFT | Gravity.CENTER);
        phoneInput.setTextColor(Color.parseColor("#595959"));
        phoneInput.setPadding(DensityUtils.dpToPx(this, 5.0f), 0, 0, 0);
        phoneInput.setTextSize(15.0f);
        // Number-only input plus an 11-character length filter keeps the field to at most 11
        // digits; the filter also truncates longer pasted text.
        phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        phoneInput.setBackgroundDrawable(null);
        phoneInput.setHintTextColor(Color.parseColor("#9f9f9f"));
        phoneInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
        phoneInput.setHint("请输入手机号");

        phoneLayout.addView(phoneLabel);
        phoneLayout.addView(phoneInput);

        View titleDivider2 = new View(this);
        LinearLayout.LayoutParams titleDivider2Params = new LinearLayout.LayoutParams(0, 0);
        titleDivider2Params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        titleDivider2Params.height = 1;
        titleDivider2Params.leftMargin = DensityUtils.dpToPx(this, 12.0f);
        titleDivider2Params.rightMargin = DensityUtils.dpToPx(this, 12.0f);
        titleDivider2.setLayoutParams(titleDivider2Params);
        titleDivider2.setBackgroundColor(Color.parseColor("#b9b9b9"));

        LinearLayout codeLayout = new LinearLayout(this);
        LinearLayout.LayoutParams codeLayoutParams = new LinearLayout.LayoutParams(0, 0);
        codeLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        codeLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        codeLayoutParams.leftMargin = DensityUtils.dpToPx(this, 12.0f);
        // The code row sets only a left margin, so its send button reaches the right edge, unlike
        // the phone and password rows with 12 dp on both sides.
        codeLayout.setLayoutParams(codeLayoutParams);
        codeLayout.setOrientation(LinearLayout.HORIZONTAL);

        codeLabel = new TextView(this);
        LinearLayout.LayoutParams codeLabelParams = new LinearLayout.LayoutParams(0, 0);
        codeLabelParams.width = DensityUtils.dpToPx(this, 70.0f);
        codeLabelParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        codeLabel.setLayoutParams(codeLabelParams);
        codeLabel.setGravity(Gravity.LEFT | Gravity.CENTER);
        codeLabel.setTextColor(Color.parseColor("#595959"));
        codeLabel.setTextSize(15.0f);
        codeLabel.setText("验证码");

        codeInput = new ClearEditText(this);
        LinearLayout.LayoutParams codeInputParams = new LinearLayout.LayoutParams(0, 0);
        // Width 0 with weight 1 gives the input what the row has left after its fixed children: on
        // a 360 dp screen, 360 - 12 margin - 70 label - 10 right margin - 100 button leaves about
        // 168 dp, less the 1 px divider.
        codeInputParams.width = 0;
        codeInputParams.height = DensityUtils.dpToPx(this, 50.0f);
        codeInputParams.weight = 1.0f;
        codeInputParams.rightMargin = DensityUtils.dpToPx(this, 10.0f);
        codeInput.setLayoutParams(codeInputParams);
        codeInput.setGravity(Gravity.LEFT | Gravity.CENTER);
        codeInput.setTextColor(Color.parseColor("#595959"));
        codeInput.setPadding(DensityUtils.dpToPx(this, 5.0f), 0, 0, 0);
        codeInput.setTextSize(15.0f);
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeInput.setBackgroundDrawable(null);
        // The code field accepts at most 7 digits.
        codeInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(7) });
        codeInput.setHint("请输入验证码");
        codeInput.setHintTextColor(Color.parseColor("#9f9f9f"));

        View slashView = new View(this);
        LinearLayout.LayoutParams slashViewParams = new LinearLayout.LayoutParams(0, 0);
        slashViewParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // A 1 px vertical line, inset 8 dp at top and bottom, separates the code field from the
        // send button.
        slashViewParams.width = 1;
        slashViewParams.topMargin = DensityUtils.dpToPx(this, 8.0f);
        slashViewParams.bottomMargin = DensityUtils.dpToPx(this, 8.0f);
        slashView.setLayoutParams(slashViewParams);
        slashView.setBackgroundColor(Color.parseColor("#b9b9b9"));

        // A TextView serves as the send button; startCountdown turns its clickable state off and
        // handleMessage rewrites its text and turns it back on.
        sendCodeButton = new TextView(this);
        LinearLayout.LayoutParams sendCodeButtonParams = new LinearLayout.LayoutParams(0, 0);
        sendCodeButtonParams.width = DensityUtils.dpToPx(this, 100.0f);
        sendCodeButtonParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        sendCodeButton.setGravity(Gravity.CENTER);
        sendCodeButton.setLayoutParams(sendCodeButtonParams);
        sendCodeButton.setTextColor(Color.parseColor("#2583eb"));
        sendCodeButton.setText("发送验证码");
        sendCodeButton.setTextSize(14.0f);

        codeLayout.addView(codeLabel);
        codeLayout.addView(codeInput);
        codeLayout.addView(slashView);
        codeLayout.addView(sendCodeButton);

        View titleDivider3 = new View(this);
        LinearLayout.LayoutParams titleDivider3Params = new LinearLayout.LayoutParams(0, 0);
        titleDivider3Params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        titleDivider3Params.height = 1;
        titleDivider3Params.leftMargin = DensityUtils.dpToPx(this, 12.0f);
        titleDivider3Params.rightMargin = DensityUtils.dpToPx(this, 12.0f);
        titleDivider3.setLayoutParams(titleDivider3Params);
        titleDivider3.setBackgroundColor(Color.parseColor("#b9b9b9"));

        LinearLayout passwordLayout = new LinearLayout(this);
        LinearLayout.LayoutParams passwordLayoutParams = new LinearLayout.LayoutParams(0, 0);
        passwordLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        passwordLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        passwordLayoutParams.leftMargin = DensityUtils.dpToPx(this, 12.0f);
        passwordLayoutParams.rightMargin = DensityUtils.dpToPx(this, 12.0f);
        passwordLayoutParams.gravity = Gravity.CENTER;
        passwordLayout.setLayoutParams(passwordLayoutParams);
        passwordLayout.setOrientation(LinearLayout.HORIZONTAL);

        passwordLabel = new TextView(this);
        passwordLabel.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dpToPx(this, 70.0f), ViewGroup.LayoutParams.MATCH_PARENT));
        passwordLabel.setGravity(Gravity.LEFT | Gravity.CENTER);
        passwordLabel.setTextColor(Color.parseColor("#595959"));
        passwordLabel.setTextSize(15.0f);
        passwordLabel.setText("登录密码");

        passwordInput = new ClearEditText(this);
        LinearLayout.LayoutParams passwordInputParams = new LinearLayout.LayoutParams(0, 0);
        // Same weight rule as the code row: on a 360 dp screen, 360 - 24 margins - 70 label - 5
        // right margin - 25 icon leaves about 236 dp for the password.
        passwordInputParams.width = 0;
        passwordInputParams.weight = 1.0f;
        passwordInputParams.height = DensityUtils.dpToPx(this, 50.0f);
        passwordInputParams.rightMargin = DensityUtils.dpToPx(this, 5.0f);
        passwordInput.setLayoutParams(passwordInputParams);
        passwordInput.setGravity(Gravity.LEFT | Gravity.CENTER);
        passwordInput.setTextColor(Color.parseColor("#595959"));
        passwordInput.setPadding(DensityUtils.dpToPx(this, 5.0f), 0, 0, 0);
        passwordInput.setTextSize(15.0f);
        passwordInput.setBackgroundDrawable(null);
        // A plain text input type does not mask characters, so the password is readable when the
        // screen opens.
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
        passwordInput.setHint("请输入密码");
        passwordInput.setHintTextColor(Color.parseColor("#9f9f9f"));

        eyeIcon = new ImageView(this);
        LinearLayout.LayoutParams eyeIconParams = new LinearLayout.LayoutParams(0, 0);
        eyeIconParams.width = DensityUtils.dpToPx(this, 25.0f);
        eyeIconParams.height = DensityUtils.dpToPx(this, 16.0f);
        eyeIconParams.gravity = Gravity.CENTER_VERTICAL;
        eyeIcon.setLayoutParams(eyeIconParams);
        // Raw pixel padding of 2 and 4 shrinks the drawn image inside its 25 by 16 dp box.
        eyeIcon.setPadding(2, 4, 2, 4);
        eyeIcon.setImageDrawable(eyeSelectedDrawable);

        passwordLayout.addView(passwordLabel);
        passwordLayout.addView(passwordInput);
        passwordLayout.addView(eyeIcon);

        View titleDivider4 = new View(this);
        LinearLayout.LayoutParams titleDivider4Params = new LinearLayout.LayoutParams(0, 0);
        titleDivider4Params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        titleDivider4Params.height = 1;
        titleDivider4Params.leftMargin = DensityUtils.dpToPx(this, 12.0f);
        titleDivider4Params.rightMargin = DensityUtils.dpToPx(this, 12.0f);
        titleDivider4.setLayoutParams(titleDivider4Params);
        titleDivider4.setBackgroundColor(Color.parseColor("#b9b9b9"));

        nextButton = new Button(this);
        LinearLayout.LayoutParams nextButtonParams = new LinearLayout.LayoutParams(0, 0);
        nextButtonParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        nextButtonParams.height = DensityUtils.dpToPx(this, 45.0f);
        nextButtonParams.topMargin = DensityUtils.dpToPx(this, 50.0f);
        nextButtonParams.leftMargin = DensityUtils.dpToPx(this, 12.0f);
        nextButtonParams.rightMargin = DensityUtils.dpToPx(this, 12.0f);
        nextButton.setLayoutParams(nextButtonParams);
        nextButton.setBackgroundDrawable(new BlueRoundedButtonDrawable(this));
        nextButton.setText("下一步");
        nextButton.setTextSize(17.0f);
        nextButton.setTextColor(Color.parseColor("#ffffff"));

        // Add order is display order in this vertical layout; a new row belongs between the
        // matching dividers here.
        contentLayout.addView(titleBar);
        contentLayout.addView(titleDivider1);
        contentLayout.addView(phoneLayout);
        contentLayout.addView(titleDivider2);
        contentLayout.addView(codeLayout);
        contentLayout.addView(titleDivider3);
        contentLayout.addView(passwordLayout);
        contentLayout.addView(titleDivider4);
        contentLayout.addView(nextButton);

        scrollView.addView(contentLayout);
        layout.addView(scrollView);

        // The content view is set only after every row is attached.
        setContentView(layout);
    }

    /**
     * Returns the literal "yes" when valid, otherwise the first failing message in this order:
     * missing field, empty text, fewer than 6 characters, then ParamUtils.isAlphanumeric rejecting
     * the text. For example "abc12" fails the length check before the character check runs.
     */
    public String validatePassword() {
        String result = "yes";
        if (passwordInput == null) {
            result = "密码不能为空";
        } else if (TextUtils.isEmpty(passwordInput.getText())) {
            result = "密码不能为空";
        } else if (passwordInput.getText().length() < 6) {
            result = "密码长度不能短于6位";
        }else if (!ParamUtils.isAlphanumeric(passwordInput.getText().toString())) {
            result = "密码只能包含字母,数字和下划线";
        }
        return result;
    }

    public void startAccountCheck() {
        // Every call starts a fresh thread running RegisterTask, keeping its work off the UI
        // thread.
        Thread th = new Thread(new RegisterTask(this));
        th.start();
    }

    public void startCountdown() {
        // The button is made unclickable before scheduling, so further taps cannot start a second
        // timer while one runs; it becomes clickable again only when code 105 is handled.
        sendCodeButton.setClickable(false);
        countdown = 120;
        countdownTimer = new Timer();
        // Zero delay and a 1000 ms period run CountdownTask immediately and then once a second,
        // while SendCodeTask runs in parallel on its own thread.
        countdownTimer.schedule(new CountdownTask(this), 0, 1000);
        Thread th2 = new Thread(new SendCodeTask(this));
        th2.start();
    }

    @Override
    public boolean handleMessage(Message message) {
        // Only an AccountEntity payload is kept; any other object leaves objAccount null, which
        // code 108 treats as a failed login.
        AccountEntity objAccount = null;
        if(message.obj != null && message.obj instanceof AccountEntity) {
            objAccount = (AccountEntity)message.obj;
        }
        int what = message.what;
        // Code 104 redraws the remaining seconds; a countdown of 57 shows as "57 S".
        if (what == 104) {
            if (sendCodeButton != null) {
                sendCodeButton.setText(countdown + " S");
            }
        } else if (what == 105) {
            if (sendCodeButton != null) {
                try {
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sendCodeButton.setClickable(true);
                sendCodeButton.setText("发送验证码");
            }
        } else if(what == 108) {
            // The entity travels as an Intent extra, which needs AccountEntity to be Serializable
            // or Parcelable, and this screen finishes once the next one is started.
            if(objAccount != null) {
                Intent intent = new Intent(RegisterActivity.this, AccountSelectActivity.class);
                intent.putExtra("accountEntity", objAccount);
                startActivity(intent);
                finish();
            } else {
                postMessage(2310, "登录失败");
            }

        }
        // Every code, handled here or not, is also passed to the base class, and its return value
        // is what the caller receives.
        return super.handleMessage(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result for request 101 or 102 is passed up as RESULT_OK and this screen closes;
        // any other request code or result is ignored.
        if(requestCode == 101 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else if(requestCode == 102 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity first; the finish flag on the activity-package
        // PayActivity and the 6001 cancel result then follow, as in the account-open cancel.
        super.onBackPressed();
        com.fenbetor.ylzpayment.sdk.activity.PayActivity.finishOnResume = true;
        PayConfig.sendResult(false, 6001, "用户取消");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        buildLayout();
        bindListeners();
    }
}
