/*
 * Full-screen dialog that collects an SMS verification code, exchanges it for an openId, then
 * checks the account's status before reporting to a ResultCallback. Network steps run on worker
 * threads that post integer-coded Messages to a Handler, so widget updates and chained steps
 * happen in handleMessage on the thread that built the dialog. The caller's params map is shared
 * with those threads, which write verCode, openId, type, lockSecond and rightErrorCode into it, so
 * setParams must come before any step that reads it. requestOpenId leads through message 94 to
 * queryUcStatus, which ends either in onResult (99) or in opening a BindCardView (93).
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenbetor.ylzpayment.sdk.exception.YlzHttpException;
import com.fenbetor.ylzpayment.sdk.view.NormalTitleBarView;
import app.ui.drawable.selector.BlueRoundedButtonDrawable;
import app.ui.drawable.shape.LightBorderedShape;
import app.ui.drawable.shape.ThinGreyShape;
import payment.sdk.util.AppConfig;
import payment.sdk.util.DensityUtils;
import payment.sdk.util.ErrorCodes;
import payment.sdk.util.HttpUtil;
import payment.sdk.util.ParamUtils;
import payment.sdk.util.RandomUtil;
import payment.sdk.util.ResourceLoader;
import payment.sdk.util.RsaEncryptor;
import payment.sdk.util.ThemeColors;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * Implements Handler.Callback so the handler field routes every posted message back into
 * handleMessage here.
 */
public class SmsCodeDialog extends BaseDialog implements Handler.Callback {

    ScrollView scrollView;
    LinearLayout contentLayout;

    NormalTitleBarView titleBar;
    TextView phoneLabel;
    TextView phoneText;
    TextView codeLabel;
    EditText codeInput;
    Button sendCodeButton;
    LinearLayout authLayout;
    TextView merchantName;
    Button confirmButton;
    /**
     * Handler(Callback) binds to the Looper of the thread running this field initializer, normally
     * the thread that constructs the dialog; worker threads reach the widgets only through it, via
     * postMessage.
     */
    private Handler handler = new Handler(this);
    /**
     * Drives the resend countdown; startCountdown cancels and replaces it on each call.
     */
    Timer timer = new Timer();


    /**
     * Request parameters supplied by setParams and mutated by the worker threads; while it is
     * null, getLockSecond falls back to AppConfig.tokenTimeout and the threads' put calls throw
     * inside their try blocks.
     */
    private Map<String, String> params;

    /**
     * Opened on a 93 message; created on first need and reused afterwards.
     */
    private BindCardView payDialog;

    /**
     * Raw JSON of the last successful getOpenId reply, stored by message 94, parsed by
     * QueryUcThread and handed to the callback by message 99.
     */
    public String responseJson;


    /**
     * Receives the final outcome; onResult gets a type "1" message both for a finished
     * verification and for a user cancellation.
     */
    ResultCallback activity;

    public SmsCodeDialog(Context context, ResultCallback activity) {
        super(context);
        this.activity = activity;

        // initWindow must run first because buildContent, called from it, creates the views that
        // bindListeners attaches to.
        this.initWindow();
        this.bindListeners();
    }

    /**
     * The null checks skip any view that buildContent did not assign, so a listener is attached
     * only to an existing view.
     */
    private void bindListeners() {
        if (this.titleBar != null) {
            this.titleBar.setBackOnClickListener(new DialogCancelClickListener(this));
        }
        if (this.sendCodeButton != null) {
            this.sendCodeButton.setOnClickListener(new DialogConfirmClickListener(this));
        }
        if (this.confirmButton != null) {
            this.confirmButton.setOnClickListener(new SubmitCodeClickListener(this));
        }
        if (this.authLayout != null) {
            this.authLayout.setOnClickListener(new ProtocolClickListener(this));
        }
    }

    private void initWindow() {
        // Android requires window features to be requested before content is added, so this call
        // has to precede setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
        this.setContentView(this.buildContent());
        // Touching outside and the default back handling never close the dialog; the back key is
        // instead routed to the DialogBackKeyListener set at the end of this method.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        // A fully transparent background replaces the default dialog frame, so only the grey
        // shapes built in buildContent are drawn.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.parseColor("#00000000"));
        this.getWindow().setBackgroundDrawable(gd);
        // The attributes object has its width and height set to the display's pixel size, read
        // through DisplayMetrics below.
        WindowManager.LayoutParams p = this.getWindow()
                .getAttributes();  //获取对话框当前的参数值
        DisplayMetrics metrics = new DisplayMetrics();

        this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        p.width = metrics.widthPixels;
        p.height = metrics.heightPixels;
        this.setOnKeyListener(new DialogBackKeyListener(this));
    }


    /**
     * Builds the whole view tree in code: root LinearLayout, then a ScrollView, then a vertical
     * contentLayout holding, in order, the title bar, the phone row, the code row with the send
     * button, the authorization block and the confirm button. Along the way it assigns the widget
     * fields that the rest of the class updates.
     */
    private View buildContent() {
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(0, 0);

        LinearLayout rootView = new LinearLayout(this.getContext());
        rootParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        rootParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        rootView.setLayoutParams(rootParams);

        this.scrollView = new ScrollView(this.getContext());
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(0, 0);
        scrollParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        scrollParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        this.scrollView.setBackgroundDrawable(new ThinGreyShape(this.getContext()));
        this.scrollView.setLayoutParams(scrollParams);

        // contentLayout later receives the same scrollParams object, whose width and height are
        // set again to the MATCH_PARENT values they already hold.
        this.contentLayout = new LinearLayout(this.getContext());
        //form
        scrollParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        scrollParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        this.contentLayout.setLayoutParams(scrollParams);
        this.contentLayout.setBackgroundDrawable(new ThinGreyShape(this.getContext()));
        this.contentLayout.setOrientation(LinearLayout.VERTICAL);


        HashMap<String, Object> param = new HashMap<>();
        param.put("title", "健康通-授权信息验证");
        this.titleBar = new NormalTitleBarView(getContext(), param);

        // Created before any layout code so every field reference exists when the rows below
        // configure and nest them.
        this.phoneLabel = new TextView(this.getContext());
        this.phoneText = new TextView(this.getContext());
        this.codeLabel = new TextView(this.getContext());
        this.codeInput = new EditText(this.getContext());
        this.sendCodeButton = new Button(this.getContext());
        this.authLayout = new LinearLayout(this.getContext());

        //phone
        LinearLayout.LayoutParams phoneGroupParams = new LinearLayout.LayoutParams(0, 0);

        LinearLayout phoneGroup = new LinearLayout(this.getContext());
        phoneGroupParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        phoneGroupParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Sizes are given in dp and converted to pixels with DensityUtils, so margins scale with
        // screen density.
        phoneGroupParams.leftMargin = DensityUtils.dpToPx(this.getContext(), 10.0F);
        phoneGroupParams.rightMargin = DensityUtils.dpToPx(this.getContext(), 10.0F);
        phoneGroupParams.topMargin = DensityUtils.dpToPx(this.getContext(), 15.0F);
        phoneGroup.setLayoutParams(phoneGroupParams);
        phoneGroup.setBackgroundDrawable(new LightBorderedShape(this.getContext()));
        phoneGroup.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams phoneParams = new LinearLayout.LayoutParams(0, 0);
        LinearLayout phoneLayout = new LinearLayout(this.getContext());

        phoneParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        phoneParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        phoneParams.gravity = Gravity.CENTER;
        phoneLayout.setLayoutParams(phoneParams);
        phoneLayout.setOrientation(LinearLayout.HORIZONTAL);


        LinearLayout.LayoutParams phoneLabelParams = new LinearLayout.LayoutParams(0, 0);

        // Both labels are a fixed 70dp wide, so the phone value and the code input start at the
        // same horizontal position.
        phoneLabelParams.width = DensityUtils.dpToPx(this.getContext(), 70.0F);
        phoneLabelParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        phoneLabel.setLayoutParams(phoneLabelParams);
        this.phoneLabel.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        this.phoneLabel.setTextColor(Color.parseColor("#595959"));
        this.phoneLabel.setTextSize(15);
        this.phoneLabel.setText("手机号");


        LinearLayout.LayoutParams phoneTextParams = new LinearLayout.LayoutParams(0, 0);
        phoneTextParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        phoneTextParams.height = DensityUtils.dpToPx(this.getContext(), 50.0F);
        this.phoneText.setLayoutParams(phoneTextParams);
        this.phoneText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        this.phoneText.setTextColor(Color.parseColor("#595959"));
        this.phoneText.setPadding(DensityUtils.dpToPx(this.getContext(), 5.0F), 0, 0, 0);
        this.phoneText.setTextSize(15);
        // Left empty here; showVerifyDialog fills it with the masked mobile number from params.
        this.phoneText.setText("");

        phoneLayout.addView(this.phoneLabel);
        phoneLayout.addView(this.phoneText);
        phoneGroup.addView(phoneLayout);

        //code
        LinearLayout.LayoutParams codeGroupParams = new LinearLayout.LayoutParams(0, 0);
        LinearLayout codeGroup = new LinearLayout(this.getContext());
        codeGroupParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        codeGroupParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        codeGroupParams.topMargin = DensityUtils.dpToPx(this.getContext(), 15.0F);
        codeGroupParams.leftMargin = DensityUtils.dpToPx(this.getContext(), 10.0F);
        codeGroupParams.rightMargin = DensityUtils.dpToPx(this.getContext(), 10.0F);
        codeGroup.setLayoutParams(codeGroupParams);
        codeGroup.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams codeRightParams = new LinearLayout.LayoutParams(0, 0);
        LinearLayout codeRight = new LinearLayout(this.getContext());
        codeRightParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        codeRightParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // In this horizontal row, MATCH_PARENT with weight 1 lets the bordered input box take
        // whatever width remains after the 100dp send button and its 10dp left margin.
        codeRightParams.weight = 1;
        codeRight.setLayoutParams(codeRightParams);
        codeRight.setBackgroundDrawable(new LightBorderedShape(this.getContext()));
        codeRight.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams codeLayoutParams = new LinearLayout.LayoutParams(0, 0);
        LinearLayout codeLayout = new LinearLayout(this.getContext());
        codeLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        codeLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        codeLayout.setLayoutParams(codeLayoutParams);
        codeLayout.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams codeLabelParams = new LinearLayout.LayoutParams(0, 0);

        codeLabelParams.width = DensityUtils.dpToPx(this.getContext(), 70.0F);
        codeLabelParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        codeLabel.setLayoutParams(codeLabelParams);
        this.codeLabel.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        this.codeLabel.setTextColor(Color.parseColor("#595959"));
        this.codeLabel.setTextSize(15);
        this.codeLabel.setText("验证码");

        LinearLayout.LayoutParams lpInputs = new LinearLayout.LayoutParams(0, 0);
        lpInputs.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lpInputs.height = DensityUtils.dpToPx(this.getContext(), 50.0F);
        this.codeInput.setLayoutParams(lpInputs);
        this.codeInput.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        this.codeInput.setTextColor(Color.parseColor("#595959"));
        this.codeInput.setPadding(DensityUtils.dpToPx(this.getContext(), 5.0F), 0, 0, 0);
        // Clearing the EditText's default background leaves codeRight's bordered shape as the only
        // frame around the input.
        this.codeInput.setBackgroundDrawable(null);
        this.codeInput.setTextSize(15);
        this.codeInput.setHint("请输入验证码");
        this.codeInput.setHintTextColor(Color.parseColor("#9f9f9f"));

        codeLayout.addView(this.codeLabel);
        codeLayout.addView(this.codeInput);

        codeRight.addView(codeLayout);


        LinearLayout.LayoutParams sendButtonParams = new LinearLayout.LayoutParams(0, 0);
        // The send button has a fixed width because its text is swapped for countdown labels by
        // messages 96 and 97.
        sendButtonParams.width = DensityUtils.dpToPx(this.getContext(), 100.0F);
        sendButtonParams.height = DensityUtils.dpToPx(this.getContext(), 50.0F);
        sendButtonParams.leftMargin = DensityUtils.dpToPx(this.getContext(), 10.0F);
        this.sendCodeButton.setLayoutParams(sendButtonParams);
        this.sendCodeButton.setBackgroundDrawable(new BlueRoundedButtonDrawable(this.getContext()));
        this.sendCodeButton.setText("发送验证码");
        this.sendCodeButton.setTextColor(Color.parseColor("#ffffff"));

        codeGroup.addView(codeRight);
        codeGroup.addView(this.sendCodeButton);


        LinearLayout.LayoutParams authLayoutParams = new LinearLayout.LayoutParams(0, 0);

        authLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        authLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        authLayoutParams.topMargin = DensityUtils.dpToPx(this.getContext(), 15.0F);
        authLayoutParams.leftMargin = DensityUtils.dpToPx(this.getContext(), 10.0F);
        authLayoutParams.rightMargin = DensityUtils.dpToPx(this.getContext(), 10.0F);
        this.authLayout.setLayoutParams(authLayoutParams);
        this.authLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams helpLayoutParams = new LinearLayout.LayoutParams(0, 0);
        helpLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        helpLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        LinearLayout helpLayout = new LinearLayout(this.getContext());
        helpLayout.setLayoutParams(helpLayoutParams);
        helpLayout.setGravity(Gravity.CENTER_VERTICAL);
        helpLayout.setOrientation(LinearLayout.HORIZONTAL);

        //icon
        ImageView iconImage = new ImageView(this.getContext());

        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(0, 0);
        iconParams.width = DensityUtils.dpToPx(this.getContext(), 15.0F);

        iconParams.height = DensityUtils.dpToPx(this.getContext(), 15.0F);
        iconImage.setLayoutParams(iconParams);

        ResourceLoader imgRes = new ResourceLoader();


        // The icon is read as a stream from the SDK_PATH resource path through ResourceLoader, not
        // from Android resources, and decoded into a bitmap.
        iconImage.setImageBitmap(BitmapFactory.decodeStream(imgRes.openResource(AppConfig.SDK_PATH + "/res/sdk_help.png")));


        //help explain
        TextView helpTextView = new TextView(this.getContext());


        LinearLayout.LayoutParams helpTextViewParams = new LinearLayout.LayoutParams(0, 0);
        helpTextViewParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        helpTextViewParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        helpTextViewParams.leftMargin = DensityUtils.dpToPx(this.getContext(), 5.0F);
        helpTextView.setLayoutParams(helpTextViewParams);
        helpTextView.setTextColor(Color.parseColor(ThemeColors.COLOR_BLUE));
        helpTextView.setTextSize(16);
        helpTextView.setText("说明:");


        // built but never added to the layout
        TextView urlTextView = new TextView(this.getContext());

        LinearLayout.LayoutParams urlTextViewParams = new LinearLayout.LayoutParams(0, 0);
        urlTextViewParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        urlTextViewParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        urlTextView.setLayoutParams(urlTextViewParams);
        urlTextView.setGravity(Gravity.BOTTOM);
        urlTextView.setTextColor(Color.parseColor(ThemeColors.COLOR_BLUE));
        urlTextView.setTextSize(12);
        urlTextView.setText("(点击进入健康通官网)");


        helpLayout.addView(iconImage);

        helpLayout.addView(helpTextView);


        LinearLayout.LayoutParams agreementParams = new LinearLayout.LayoutParams(0, 0);

        LinearLayout agreementLayout = new LinearLayout(this.getContext());
        agreementParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        agreementParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        agreementLayout.setLayoutParams(agreementParams);
        agreementLayout.setGravity(Gravity.CENTER_VERTICAL);
        agreementLayout.setOrientation(LinearLayout.HORIZONTAL);


        //start text
        TextView startTextView = new TextView(this.getContext());


        LinearLayout.LayoutParams startTextViewParams = new LinearLayout.LayoutParams(0, 0);
        startTextViewParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        startTextViewParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        startTextView.setLayoutParams(startTextViewParams);
        startTextView.setTextColor(Color.parseColor(ThemeColors.COLOR_BLACK));
        startTextView.setText("通过该授权页面,");


        this.merchantName = new TextView(this.getContext());

        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(0, 0);
        nameParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        nameParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        this.merchantName.setLayoutParams(nameParams);
        this.merchantName.setTextColor(Color.parseColor(ThemeColors.COLOR_BLACK));
        // Filled in by showVerifyDialog with the mName parameter, or with a default partner name
        // when that key is missing.
        this.merchantName.setText("");


        TextView endTextView = new TextView(this.getContext());


        LinearLayout.LayoutParams endTextViewParams = new LinearLayout.LayoutParams(0, 0);
        endTextViewParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        endTextViewParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        endTextView.setLayoutParams(endTextViewParams);
        endTextView.setTextColor(Color.parseColor(ThemeColors.COLOR_BLACK));
        endTextView.setText("将获取健康通账户部分使用权限");


        agreementLayout.addView(startTextView);
        agreementLayout.addView(this.merchantName);
        agreementLayout.addView(endTextView);

        // authLayout wraps both the help row and the sentence row, so the whole block is the click
        // target bound in bindListeners.
        this.authLayout.addView(helpLayout);
        this.authLayout.addView(agreementLayout);

        this.confirmButton = new Button(this.getContext());


        LinearLayout.LayoutParams confirmButtonParams = new LinearLayout.LayoutParams(0, 0);
        confirmButtonParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        confirmButtonParams.height = DensityUtils.dpToPx(this.getContext(), 50.0F);
        confirmButtonParams.topMargin = DensityUtils.dpToPx(this.getContext(), 30.0F);
        confirmButtonParams.leftMargin = DensityUtils.dpToPx(this.getContext(), 50.0F);
        confirmButtonParams.rightMargin = DensityUtils.dpToPx(this.getContext(), 50.0F);
        this.confirmButton.setLayoutParams(confirmButtonParams);
        this.confirmButton.setBackgroundDrawable(new BlueRoundedButtonDrawable(this.getContext()));
        this.confirmButton.setText("确定");
        this.confirmButton.setTextColor(Color.parseColor("#ffffff"));


        this.contentLayout.addView(this.titleBar);
        this.contentLayout.addView(phoneGroup);
        this.contentLayout.addView(codeGroup);
        this.contentLayout.addView(this.authLayout);
        this.contentLayout.addView(this.confirmButton);

        this.scrollView.addView(this.contentLayout);

        rootView.addView(this.scrollView);
        return rootView;
    }

    /**
     * Returns the integer part of params' lockSecond. For example, SendSmsThread stores "" + a
     * Gson number such as 60.0, giving "60.0", and splitting on a literal dot yields "60", which
     * parses to 60. A missing key makes get return null so split throws, and a stored "null" fails
     * parseInt; both cases fall back to AppConfig.tokenTimeout, as does a null params map.
     */
    public int getLockSecond() {
        if (this.params != null) {
            try {
                int t = Integer.parseInt(this.params.get("lockSecond").split("[.]")[0]);
                return t;
            } catch (Exception e) {
                return AppConfig.tokenTimeout;
            }
        }
        return AppConfig.tokenTimeout;
    }

    /**
     * Shows the progress message, then runs the getOpenId request on a worker thread, which
     * dismisses the progress after success or any caught exception.
     */
    public void requestOpenId() {
        this.progress.showMessage("请稍后");
        new SmsCodeDialog.FetchOpenIdThread().start();
    }

    /**
     * hide keeps the dialog object, so showVerifyDialog can show it again.
     */
    public void closeDialog() {
        this.hide();
    }

    public void queryUcStatus() {
        this.progress.showMessage("请稍后");
        new SmsCodeDialog.QueryUcThread().start();
    }

    /**
     * Starts the sendSMS request off the UI thread; a successful reply comes back as message 95,
     * which starts the countdown.
     */
    public void sendSms() {
        this.progress.showMessage("请稍后");
        new SmsCodeDialog.SendSmsThread().start();
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Code 98 carries a failure message from any worker thread and shows it as a toast.
            case 98:
                this.showToast((String) msg.obj);
                break;
            case 99:
                // Code 99 hands the getOpenId JSON to the callback, wrapped with type "1".
                this.activity.onResult(ParamUtils.buildTypeMessage("1", (String) msg.obj));
                break;
            case 94:
                // The response has to be stored before queryUcStatus starts, because QueryUcThread
                // parses responseJson.
                this.responseJson = (String) msg.obj;
                this.queryUcStatus();
                break;
            case 95:
                // Code 95 follows a successful sendSMS reply.
                this.startCountdown();
                break;
            case 96:
                // Code 96 changes only the label; the button stays unclickable as startCountdown
                // left it.
                this.sendCodeButton.setText(msg.obj.toString());
                break;
            case 97:
                // Code 97 ends the countdown and is the only case that makes the send button
                // clickable again.
                this.sendCodeButton.setClickable(true);
                this.sendCodeButton.setText(msg.obj.toString());
                break;
            case 93:
                // Code 93: the BindCardView is created once and then reused. It receives this
                // dialog's params map, which by now carries openId and rightErrorCode, together
                // with the parsed getOpenId response map.
                if (this.payDialog == null) {
                    this.payDialog = new BindCardView(this.getContext(), this.activity);
                }
                this.payDialog.setParams(this.getParams());
                Map map = (Map) msg.obj;
                this.payDialog.open(map, null);
                this.showToast("操作成功!但需要提升支付权限");
                break;
            default:
                break;
        }

        return false;
    }


    /**
     * Disables the send button until a 97 message re-enables it, posts an initial label, then
     * restarts the countdown with ResendCountdownTask, first run immediately and then every
     * 1000ms.
     */
    public void startCountdown() {
        this.sendCodeButton.setClickable(false);
        this.postMessage(96, "发送验证码");
        // A cancelled java.util.Timer throws IllegalStateException on schedule, so a new Timer is
        // needed. Cancelling first also stops any countdown already running, so two tasks never
        // post labels at the same time.
        this.timer.cancel();
        this.timer = new Timer();
        timer.schedule(new ResendCountdownTask(this), 0L, 1000L);
    }


    public void showVerifyDialog() {
        // Without params, the phone and merchant labels keep whatever text they held before.
        if (this.params != null) {
            this.phoneText.setText(this.params.get("mobilePhone") == null ? "" : ParamUtils.maskString(this.params.get("mobilePhone"), 4));
            this.merchantName.setText(this.params.get("mName") == null ? "合作商" : this.params.get("mName"));
        }
        // The countdown starts before show, so the send button is already disabled when the dialog
        // appears.
        this.startCountdown();
        this.show();
    }


    /**
     * Hides the dialog and reports a user-cancel error JSON, built from ErrorCodes, through the
     * same type "1" wrapper that a finished verification uses.
     */
    public void cancelVerification() {
        this.closeDialog();
        this.activity.onResult(ParamUtils.buildTypeMessage("1", ParamUtils.errorResponseJson(ErrorCodes.USER_VERFICATION_CANCEL, ErrorCodes.messages.get(ErrorCodes.USER_VERFICATION_CANCEL))));
    }


    /**
     * Returns the same map object passed to setParams, so puts made by the worker threads are
     * visible to the caller.
     */
    public Map<String, String> getParams() {
        return params;
    }

    /**
     * Safe to call from any thread; the message is queued and processed later in handleMessage on
     * the handler's thread.
     */
    final void postMessage(int code, Object msg) {
        Message message = new Message();
        message.what = code;
        message.obj = msg;
        this.handler.sendMessage(message);
    }

    /**
     * Copies the typed code into params as verCode and builds a getOpenId request with a fresh
     * 20-character random key. The same key goes to both the parameter builder and postToUrl, and
     * the reply is parsed as a Map. A success code posts 94 with the raw reply; any other code or
     * exception posts 98.
     */
    class FetchOpenIdThread extends Thread {
        @Override
        public void run() {
            try {
                RsaEncryptor rsaEncryptor = new RsaEncryptor();
                SmsCodeDialog.this.getParams().put("verCode", SmsCodeDialog.this.codeInput.getText().toString());
                com.google.gson.Gson gson = new com.google.gson.Gson();
                String key = RandomUtil.randomString(20);
                Object content = ParamUtils.buildCardVerifyParams(SmsCodeDialog.this.getParams(), "getOpenId", key);
                String responseJson = gson.toJson(content);
                String responseMsg = HttpUtil.postToUrl(responseJson, AppConfig.publicRequestUrl, key);
                Map responseMap = gson.fromJson(responseMsg, Map.class);
                // Calling equals on the constant means a reply without an errorcode counts as
                // failure instead of throwing.
                if (AppConfig.codeSuccess.equals(responseMap.get("errorcode"))) {
                    SmsCodeDialog.this.postMessage(94, responseMsg);
                } else {
                    SmsCodeDialog.this.postMessage(98, responseMap.get("message"));
                }

            } catch (YlzHttpException e) {
                SmsCodeDialog.this.postMessage(98, e.getMessage());
            } catch (Exception e) {
                SmsCodeDialog.this.postMessage(98, e.getMessage());
            }
            // Reached after either branch and after both catches, so the progress indicator closes
            // after success or any caught exception.
            SmsCodeDialog.this.progress.dismiss();
        }
    }

    /**
     * Parses the stored getOpenId reply, copies entity.openId into params and sends a hasUcOrPd
     * request. A success code, an unrecognized code and any caught exception all post 99 with the
     * getOpenId JSON, so the callback receives the openId result even when this check fails. Only
     * AppConfig.codeQueryOrder diverts the flow to 93.
     */
    class QueryUcThread extends Thread {
        @Override
        public void run() {
            try {
                RsaEncryptor rsaEncryptor = new RsaEncryptor();
                com.google.gson.Gson gson = new com.google.gson.Gson();
                String key = RandomUtil.randomString(20);
                Map respM = gson.fromJson(SmsCodeDialog.this.responseJson, Map.class);
                SmsCodeDialog.this.getParams().put("openId", (String) ((Map) respM.get("entity")).get("openId"));
                Object content = ParamUtils.buildBankCardParams(SmsCodeDialog.this.getParams(), "hasUcOrPd", key);
                String responseJson = gson.toJson(content);
                String responseMsg = HttpUtil.postToUrl(responseJson, AppConfig.publicRequestUrl, key);
                Map responseMap = gson.fromJson(responseMsg, Map.class);
                if (AppConfig.codeSuccess.equals(responseMap.get("errorcode"))) {
                    SmsCodeDialog.this.postMessage(99,
                            SmsCodeDialog.this.responseJson
                    );
                } else if (AppConfig.codeQueryOrder.equals(responseMap.get("errorcode"))) {
                    // rightErrorCode is put into params before posting, so the BindCardView
                    // receives it through setParams in the 93 case.
                    SmsCodeDialog.this.getParams().put("rightErrorCode", (String) ((Map) responseMap.get("entity")).get("type"));
                    // respM is the parsed getOpenId reply, not this request's reply.
                    SmsCodeDialog.this.postMessage(93, respM);
                } else {
                    SmsCodeDialog.this.postMessage(99,
                            SmsCodeDialog.this.responseJson
                    );
                }
            } catch (YlzHttpException e) {
                SmsCodeDialog.this.postMessage(99,
                        SmsCodeDialog.this.responseJson
                );
            } catch (Exception e) {
                SmsCodeDialog.this.postMessage(99,
                        SmsCodeDialog.this.responseJson
                );
            }
            SmsCodeDialog.this.progress.dismiss();
        }
    }

    /**
     * Marks the request with type "006" and sends sendSMS. On success it stores entity.lockSecond
     * and posts 95 to start the countdown; errors post 98 and leave the button unchanged. It reads
     * the params field directly, so a null map throws inside the try and ends up as a 98 toast.
     */
    class SendSmsThread extends Thread {
        @Override
        public void run() {
            try {
                com.google.gson.Gson gson = new com.google.gson.Gson();
                String key = RandomUtil.randomString(20);
                params.put("type", "006");
                Object content = ParamUtils.buildCardVerifyParams(params, "sendSMS", key);
                String responseJson = gson.toJson(content);
                String responseMsg = HttpUtil.postToUrl(responseJson, AppConfig.publicRequestUrl, key);
                Map responseMap = gson.fromJson(responseMsg, Map.class);
                if (AppConfig.codeSuccess.equals(responseMap.get("errorcode"))) {
                    Map entityMap = (Map) responseMap.get("entity");
                    // "" + value turns a Gson Double such as 60.0 into "60.0" and a missing value
                    // into "null"; getLockSecond handles both forms.
                    params.put("lockSecond", "" + entityMap.get("lockSecond"));
                    SmsCodeDialog.this.postMessage(95, responseMap.get("message"));
                } else {
                    SmsCodeDialog.this.postMessage(98, responseMap.get("message"));
                }
            } catch (YlzHttpException e) {
                SmsCodeDialog.this.postMessage(98, e.getMessage());
            } catch (Exception e) {
                SmsCodeDialog.this.postMessage(98, e.getMessage());
            }
            SmsCodeDialog.this.progress.dismiss();

        }
    }

    /**
     * Stores the caller's map by reference; it must be set before sendSms, requestOpenId or
     * queryUcStatus, which all put keys into it.
     */
    public void setParams(Map<String, String> params) {
        this.params = params;
    }


}
