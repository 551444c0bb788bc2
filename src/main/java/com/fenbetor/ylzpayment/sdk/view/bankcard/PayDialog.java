/*
 * Builds a payment dialog entirely in code and drives the network steps that place an order,
 * collect a six-digit payment password or an SMS code, and submit the payment. Worker threads
 * (SendOrderThread, PayThread, SmsCodeThread, RechargeThread and the PayTn threads) make HTTP
 * requests off the UI thread and report back only through postMessage, so handleMessage runs every
 * view update and every next step on the thread that owns `handler`. The threads share four pieces
 * of state with the dialog: orderData, the request fields they add to; params, the chosen payment
 * source; orderEntity, from the order response; and userId, the key for password encryption.
 * setOrderData must run before placeOrder, and a successful order posts message 1, which fills in
 * the views and shows the dialog. Every flow ends through message 99 to the activity callback,
 * usually together with a RespBean sent by sendResult to the PayManager handler.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fenbetor.ylzpayment.sdk.bean.RespBean;
import com.fenbetor.ylzpayment.sdk.exception.YlzHttpException;

import app.ui.drawable.selector.BlueRoundedButtonDrawable;
import app.ui.drawable.selector.RoundedButtonDrawable;
import app.ui.drawable.shape.FlatBorderShape;
import app.ui.drawable.shape.LeftRoundedShape;
import app.ui.drawable.shape.LightBorderedShape;
import app.ui.drawable.shape.RightRoundedShape;
import app.ui.drawable.shape.ThinGreyShape;
import app.ui.pay.PayConfig;
import app.ui.pay.PayManager;
import payment.sdk.util.AppConfig;
import payment.sdk.util.DensityUtils;
import payment.sdk.util.ErrorCodes;
import payment.sdk.util.HttpUtil;
import payment.sdk.util.Logger;
import payment.sdk.util.ParamUtils;
import payment.sdk.util.RandomUtil;
import payment.sdk.util.ResourceLoader;
import payment.sdk.util.RsaEncryptor;
import payment.sdk.util.ToastUtil;
import payment.sdk.bank.RequestParamBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TreeMap;

/**
 * Both the dialog's message handler and a ResultCallback, so payment-source pickers and
 * BindCardView can push a selection back through onResult and trigger a new order through
 * onFinished.
 */
public class PayDialog extends BaseDialog
implements Handler.Callback,
ResultCallback {
    private Button payButton;
    private Button cancelButton;
    TextView cardNoText;
    /**
     * Only touched in dismissProgress and onResult, which hides it after a selection flagged with
     * from "i"; every use checks it for null first.
     */
    BankCardSelectDialog progressDialog;
    /**
     * Describes the selected payment source; its "type" key is "1" for account balance and "2" for
     * a bank card. initDialog seeds type "1", onResult replaces the whole map, and SmsCodeThread
     * stores bankOrderFormNo here for RechargeThread to read.
     */
    Map<String, String> params = new HashMap<>();
    LinearLayout rootLayout;
    LinearLayout validCodeRow;
    EditText validCodeInput;
    EditText passwordInput;
    ImageView arrowIcon;
    TextView bankName;
    LinearLayout passwordRow;
    View dividerAfterTotal;
    /**
     * Holds the caller's own map object, not a copy, so every put made by the worker threads
     * (accountPwd, bankCardId, validCode, signTn and others) lands in the caller's map as well.
     */
    Map<String, String> orderData;
    /**
     * A key-sorted TreeMap snapshot taken when setOrderData runs; only SendOrderThread reads it,
     * and fields added to orderData later never reach it.
     */
    Map<String, String> sortedOrderData;
    TextView balanceNote;
    TextView smsHint;
    LinearLayout buttonRow;
    TextView amountText;
    Button sendSmsButton;
    View dividerTop;
    View dividerBeforeInput;
    TextView passwordDot3;
    TextView passwordDot4;
    TextView passwordDot2;
    TextView passwordDot1;
    TextView passwordDot6;
    TextView passwordDot5;
    /**
     * Runs the SMS countdown; startCountdown discards it and makes a new one each time because a
     * cancelled Timer cannot schedule again.
     */
    Timer timer = new Timer();
    ImageView helpIcon;
    /**
     * Raw entity map from the last order response, written by SendOrderThread; refreshCardInfo
     * does nothing while it is null.
     */
    Map orderEntity;
    ImageView logoImage;
    /**
     * Encryption key for the password; handleMessage cases 2 and 3 refuse to start a request while
     * it is null, and every thread that sends a password passes it to RsaEncryptor.
     */
    String userId;
    /**
     * Receives the final result for message 99, and is handed to BindCardView in case 93.
     */
    private ResultCallback activity;
    LinearLayout bankRow;
    private ResultCallback callback;
    /**
     * Pixels (not dp) taken off the screen width in initDialog to size the window.
     */
    private int dialogMargin = 100;
    /**
     * Field initializers run after the BaseDialog constructor returns, so getContext is already
     * set when this loader is built.
     */
    protected LoadingDialog loader = new LoadingDialog(this.getContext());
    /**
     * Handler(this) binds to the Looper of the constructing thread, so the dialog must be created
     * on a thread that has one, normally the main thread; that thread then runs every
     * handleMessage call.
     */
    Handler handler = new Handler(this);
    private String balanceLabel = "\u8d26\u6237\u4f59\u989d\u4ed8\u6b3e";
    private String insufficientHint = "(\u4f59\u989d\u4e0d\u8db3)";
    /**
     * Chooses which text onResult puts in balanceNote when the balance source is selected: empty
     * when true, insufficientHint when false.
     */
    private boolean insufficient = false;
    /**
     * Created on first need in case 93 and then reused for later permission errors.
     */
    private BindCardView upgradeDialog;

    /**
     * Delegates with theme id 0.
     */
    public PayDialog(Context context, ResultCallback resultCallback, ResultCallback activity) {
        this(context, resultCallback, activity, 0);
    }

    /**
     * Dispatches the numbered messages from postMessage; returning false leaves the message
     * unconsumed, which has no further effect on this plain Handler.
     */
    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            // Posted by SendOrderThread on the sign-in response code; it ignores message.obj and
            // calls pay with fixed literal arguments.
            case 101: {
                this.pay("\u5f20\u4e09", "000000000000000000", "AA0000000");
                break;
            }
            // Sent after a failed pay or recharge; clearing the field makes PasswordMaskWatcher
            // blank all six boxes, so the user must retype.
            case 102: {
                this.passwordInput.setText("");
                break;
            }
            case 99: {
                // Wraps the raw string in obj as a type "1" message for the ResultCallback.
                // Every thread uses this path to end the flow.
                this.activity.onResult(ParamUtils.buildTypeMessage("1", (String) message.obj));
                break;
            }
            // Sent after a successful order; the views are filled first so the dialog appears with
            // the server's card number and amount.
            case 1: {
                this.refreshCardInfo();
                this.showDialog();
                break;
            }
            // Starts the password payment only once userId is known; otherwise it shows a toast
            // and keeps the dialog as it is.
            case 2: {
                if (this.userId != null) {
                    this.startPaying();
                    break;
                }
                this.showToast("\u8bf7\u91cd\u8bd5");
                break;
            }
            // The same userId guard as case 2, here in front of the SMS request.
            case 3: {
                if (this.userId != null) {
                    this.requestSmsCode();
                    break;
                }
                this.showToast("\u8bf7\u91cd\u8bd5");
                break;
            }
            // Sent when the SMS request succeeds: starts the resend countdown and swaps the
            // password row for the code row.
            case 95: {
                this.startCountdown();
                this.setInputVisible(false);
                break;
            }
            // Shared by every permission or card-status response from SendOrderThread. The current
            // orderData, which already carries rightErrorCode and signTn, is handed over before
            // open gets the whole response map.
            case 93: {
                if (this.upgradeDialog == null) {
                    this.upgradeDialog = new BindCardView(this.getContext(), this.activity);
                }
                this.upgradeDialog.setParams(this.getOrderParams());
                this.upgradeDialog.open((Map) message.obj, null);
                this.showToast("\u652f\u4ed8\u6743\u9650\u4e0d\u8db3,\u9700\u8981\u63d0\u5347\u652f\u4ed8\u6743\u9650\u518d\u8fdb\u884c\u6d88\u8d39");
                break;
            }
            // Plain toast for messages from the threads; message.obj must be a String or null.
            case 98: {
                this.showToast((String) message.obj);
                break;
            }
            // Asks for the recharge request; RechargeThread itself checks that the SMS step ran.
            case 5: {
                this.startRecharge();
                break;
            }
            // Countdown tick: changes only the button text and leaves it unclickable.
            case 96: {
                this.sendSmsButton.setText(message.obj.toString());
                break;
            }
            // End of the countdown: makes the button clickable again and sets the final text.
            case 97: {
                this.sendSmsButton.setClickable(true);
                this.sendSmsButton.setText(message.obj.toString());
                break;
            }
            // Toast through ToastUtil; it skips a null payload rather than calling toString on it.
            case 104: {
                if (message.obj == null) break;
                ToastUtil.showToast(this.getContext(), message.obj.toString());
                break;
            }
            case 4: {
                this.showToast((String) message.obj);
                break;
            }
            // Places the order again; as the last case it has nothing to fall into.
            case 103: {
                this.placeOrder();
            }
        }
        return false;
    }

    /**
     * Copies the order response into the views and makes the root layout visible, since buildView
     * leaves it INVISIBLE. Both orderEntity and orderData must be set. With totalFee "19.90" the
     * amount reads "19.90" plus the currency suffix. When balanceState is "1" the note becomes
     * INVISIBLE, which keeps its space in the row.
     */
    public void refreshCardInfo() {
        if (this.orderEntity != null) {
            this.rootLayout.setVisibility(View.VISIBLE);
            this.cardNoText.setText((String) this.orderEntity.get("cardNo"));
            this.amountText.setText((String) this.orderData.get("totalFee") + "\u5143");
            if ("1".equals(this.orderEntity.get("balanceState"))) {
                this.balanceNote.setVisibility(View.INVISIBLE);
            } else {
                this.balanceNote.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * isShown is true only when the row and all of its ancestors are visible and the dialog is
     * attached, so this is false before show and while the code row is active.
     */
    public boolean isPasswordShown() {
        return this.passwordRow.isShown();
    }

    /**
     * Closes the selection dialog, with dismissAll running before its own dismiss.
     */
    public void dismissProgress() {
        if (this.progressDialog != null) {
            this.progressDialog.dismissAll();
            this.progressDialog.dismiss();
        }
    }

    /**
     * Each of these starters shows the loader before the thread starts, and each thread ends by
     * calling loader.dismissSafely from the worker thread.
     */
    public void startPaying() {
        this.loader.showMessage("\u652f\u4ed8\u4e2d");
        new PayThread().start();
    }

    public void requestSmsCode() {
        this.loader.showMessage("\u8bf7\u7a0d\u540e");
        new SmsCodeThread().start();
    }

    public void placeOrder() {
        this.loader.showMessage("\u6b63\u5728\u4e0b\u5355");
        new SendOrderThread().start();
    }

    /**
     * Runs once from the constructor. requestWindowFeature must come before setContentView,
     * because Android rejects feature requests after content is added. A transparent window
     * background lets the rounded ThinGreyShape of the root show at the corners.
     */
    public void initDialog() {
        this.requestWindowFeature(1);
        this.setFeatureDrawableAlpha(0, 0);
        this.setContentView(this.buildView());
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#00000000"));
        this.getWindow().setBackgroundDrawable(gradientDrawable);
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // On a 1080-pixel-wide screen this gives 1080 - 100 = 980 pixels.
        layoutParams.width = displayMetrics.widthPixels - this.dialogMargin;
        // Default source is the balance ("1"), so setInputVisible(true) shows the payment label
        // before any selection arrives.
        this.params.put("type", "1");
        // Placed after setContentView because both buttons exist only once buildView has run.
        this.payButton.setOnClickListener(new SubmitClickListener(this));
        this.cancelButton.setOnClickListener(new CloseClickListener(this));
    }

    /**
     * Builds the whole view tree in code. In its params -1/-2 means MATCH_PARENT/WRAP_CONTENT.
     */
    public View buildView() {
        LinearLayout.LayoutParams layoutParams;
        ResourceLoader resourceLoader;
        this.rootLayout = new LinearLayout(this.getContext());
        this.rootLayout.setBackgroundDrawable(new ThinGreyShape(this.getContext()));
        this.rootLayout.setOrientation(LinearLayout.VERTICAL);
        // Stays hidden until refreshCardInfo runs after a successful order, so the dialog never
        // flashes placeholder values.
        this.rootLayout.setVisibility(View.INVISIBLE);
        this.rootLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        layoutParams = new LinearLayout.LayoutParams(0, 0);
        layoutParams.width = -1;
        layoutParams.height = -2;
        this.rootLayout.setLayoutParams(layoutParams);
        LinearLayout linearLayout = new LinearLayout(this.getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        layoutParams = new LinearLayout.LayoutParams(0, 0);
        layoutParams.width = -2;
        layoutParams.height = -2;
        linearLayout.setPadding(0, DensityUtils.dpToPx(this.getContext(), 10.0f), 0, 0);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setLayoutParams(layoutParams);
        LinearLayout linearLayout2 = new LinearLayout(this.getContext());
        layoutParams = new LinearLayout.LayoutParams(0, 0);
        layoutParams.height = -2;
        layoutParams.leftMargin = DensityUtils.dpToPx(this.getContext(), 10.0f);
        layoutParams.weight = 1.0f;
        linearLayout2.setLayoutParams(layoutParams);
        linearLayout2.setOrientation(LinearLayout.VERTICAL);
        // 19 is Gravity.CENTER_VERTICAL (16) combined with Gravity.LEFT (3).
        linearLayout2.setGravity(19);
        this.logoImage = new ImageView(this.getContext());
        ViewGroup.LayoutParams logoParams = new ViewGroup.LayoutParams(0, 0);
        logoParams.width = DensityUtils.dpToPx(this.getContext(), 40.0f);
        logoParams.height = DensityUtils.dpToPx(this.getContext(), 40.0f);
        this.logoImage.setLayoutParams(logoParams);
        resourceLoader = new ResourceLoader();
        // The logo bitmap is read as a stream through ResourceLoader from a path under
        // AppConfig.SDK_PATH, not from Android resources.
        this.logoImage.setImageBitmap(BitmapFactory.decodeStream(resourceLoader.openResource(AppConfig.SDK_PATH + "/res/sdk_logo.png")));
        TextView textView = new TextView(this.getContext());
        layoutParams = new LinearLayout.LayoutParams(0, 0);
        layoutParams.width = -2;
        layoutParams.height = -2;
        // The negative margin moves the title 2 dp to the left.
        layoutParams.leftMargin = DensityUtils.dpToPx(this.getContext(), -2.0f);
        textView.setLayoutParams(layoutParams);
        textView.setTextColor(Color.parseColor("#222222"));
        textView.setTextSize(15.0f);
        textView.setText("\u8bf7\u8f93\u5165\u652f\u4ed8\u5bc6\u7801");
        // The title label also takes clicks, handled by CardOccupiedClickListener.
        textView.setOnClickListener(new CardOccupiedClickListener(this));
        this.cardNoText = new TextView(this.getContext());
        layoutParams = new LinearLayout.LayoutParams(0, 0);
        layoutParams.width = -2;
        layoutParams.height = -2;
        layoutParams.topMargin = DensityUtils.dpToPx(this.getContext(), 3.0f);
        this.cardNoText.setLayoutParams(layoutParams);
        this.cardNoText.setTextColor(Color.parseColor("#666666"));
        this.cardNoText.setTextSize(14.0f);
        // Initial text only; refreshCardInfo replaces it with the card number from the order
        // response.
        this.cardNoText.setText("A000****000");
        this.cardNoText.setOnClickListener(new CardOccupiedDialogListener(this));
        linearLayout2.addView(textView);
        linearLayout2.addView(this.cardNoText);
        this.helpIcon = new ImageView(this.getContext());
        layoutParams = new LinearLayout.LayoutParams(0, 0);
        layoutParams.width = DensityUtils.dpToPx(this.getContext(), 20.0f);
        layoutParams.height = DensityUtils.dpToPx(this.getContext(), 20.0f);
        this.helpIcon.setLayoutParams(layoutParams);
        this.helpIcon.setImageBitmap(BitmapFactory.decodeStream(resourceLoader.openResource(AppConfig.SDK_PATH + "/res/sdk_help.png")));
        linearLayout.addView(this.logoImage);
        linearLayout.addView(linearLayout2);
        this.dividerTop = new View(this.getContext());
        layoutParams = new LinearLayout.LayoutParams(0, 0);
        layoutParams.width = -1;
        layoutParams.height = 1;
        layoutParams.topMargin = DensityUtils.dpToPx(this.getContext(), 10.0f);
        this.dividerTop.setLayoutParams(layoutParams);
        this.dividerTop.setBackgroundColor(Color.parseColor("#bfbfbf"));
        this.amountText = new TextView(this.getContext());
        layoutParams = new LinearLayout.LayoutParams(0, 0);
        layoutParams.width = -1;
        layoutParams.height = -2;
        layoutParams.topMargin = DensityUtils.dpToPx(this.getContext(), 10.0f);
        layoutParams.leftMargin = DensityUtils.dpToPx(this.getContext(), 15.0f);
        this.amountText.setLayoutParams(layoutParams);
        this.amountText.setTextColor(Color.parseColor("#000000"));
        this.amountText.setTextSize(15.0f);
        this.amountText.setGravity(Gravity.LEFT);
        // Initial text only; refreshCardInfo writes totalFee followed by the currency suffix.
        this.amountText.setText("19.90\u5143");
        this.dividerAfterTotal = new View(this.getContext());
        layoutParams = new LinearLayout.LayoutParams(0, 0);
        layoutParams.width = -1;
        layoutParams.height = 1;
        layoutParams.topMargin = DensityUtils.dpToPx(this.getContext(), 10.0f);
        layoutParams.leftMargin = DensityUtils.dpToPx(this.getContext(), 15.0f);
        this.dividerAfterTotal.setLayoutParams(layoutParams);
        this.dividerAfterTotal.setBackgroundColor(Color.parseColor("#bfbfbf"));
        this.bankRow = new LinearLayout(this.getContext());
        layoutParams = new LinearLayout.LayoutParams(0, 0);
        layoutParams.width = -1;
        layoutParams.height = -2;
        layoutParams.leftMargin = DensityUtils.dpToPx(this.getContext(), 15.0f);
        this.bankRow.setLayoutParams(layoutParams);
        // Vertical padding gives the payment-source row a larger touch target; bindListeners makes
        // the whole row clickable.
        this.bankRow.setPadding(0, DensityUtils.dpToPx(this.getContext(), 10.0f), 0, DensityUtils.dpToPx(this.getContext(), 10.0f));
        this.bankRow.setGravity(Gravity.CENTER);
        this.bankRow.setOrientation(LinearLayout.HORIZONTAL);
        this.bankName = new TextView(this.getContext());
        layoutParams = new LinearLayout.LayoutParams(0, 0);
        layoutParams.width = -2;
        layoutParams.height = -2;
        this.bankName.setLayoutParams(layoutParams);
        this.bankName.setTextColor(Color.parseColor("#000000"));
        this.bankName.setTextSize(15.0f);
        // Starts with the balance label; onResult changes it to the card description once a card
        // is chosen.
        this.bankName.setText(this.balanceLabel);
        this.balanceNote = new TextView(this.getContext());
        layoutParams = new LinearLayout.LayoutParams(0, 0);
        // Zero width with weight 1 makes the note take all width left over, which pushes the arrow
        // to the right edge.
        layoutParams.width = 0;
        layoutParams.height = -2;
        layoutParams.weight = 1.0f;
        this.balanceNote.setLayoutParams(layoutParams);
        // 83 is Gravity.BOTTOM (80) combined with Gravity.LEFT (3), so the note sits at the lower
        // left of its space.
        this.balanceNote.setGravity(83);
        this.balanceNote.setTextColor(Color.parseColor("#7c7c7c"));
        this.balanceNote.setTextSize(12.0f);
        this.balanceNote.setText(this.insufficientHint);
        this.arrowIcon = new ImageView(this.getContext());
        layoutParams = new LinearLayout.LayoutParams(0, 0);
        layoutParams.width = DensityUtils.dpToPx(this.getContext(), 40.0f);
        layoutParams.height = DensityUtils.dpToPx(this.getContext(), 10.0f);
        this.arrowIcon.setLayoutParams(layoutParams);
        this.arrowIcon.setImageBitmap(BitmapFactory.decodeStream(resourceLoader.openResource(AppConfig.SDK_PATH + "/res/sdk_arrow_right.png")));
        this.bankRow.addView(this.bankName);
        this.bankRow.addView(this.balanceNote);
        this.bankRow.addView(this.arrowIcon);
        this.dividerBeforeInput = new View(this.getContext());
        layoutParams = new LinearLayout.LayoutParams(0, 0);
        layoutParams.width = -1;
        layoutParams.height = 1;
        this.dividerBeforeInput.setLayoutParams(layoutParams);
        this.dividerBeforeInput.setBackgroundColor(Color.parseColor("#bfbfbf"));
        this.passwordRow = new LinearLayout(this.getContext());
        layoutParams = new LinearLayout.LayoutParams(0, 0);
        layoutParams.width = -1;
        layoutParams.height = DensityUtils.dpToPx(this.getContext(), 50.0f);
        layoutParams.rightMargin = DensityUtils.dpToPx(this.getContext(), 15.0f);
        layoutParams.leftMargin = DensityUtils.dpToPx(this.getContext(), 15.0f);
        layoutParams.topMargin = DensityUtils.dpToPx(this.getContext(), 10.0f);
        this.passwordRow.setLayoutParams(layoutParams);
        this.passwordRow.setGravity(Gravity.CENTER);
        this.passwordRow.setOrientation(LinearLayout.HORIZONTAL);
        this.passwordInput = new EditText(this.getContext());
        this.passwordDot1 = new TextView(this.getContext());
        this.passwordDot2 = new TextView(this.getContext());
        this.passwordDot3 = new TextView(this.getContext());
        this.passwordDot4 = new TextView(this.getContext());
        this.passwordDot5 = new TextView(this.getContext());
        this.passwordDot6 = new TextView(this.getContext());
        layoutParams = new LinearLayout.LayoutParams(0, 0);
        // Zero width and no weight leave the real EditText at no visible size: it takes keyboard
        // input while the six dot views show progress.
        layoutParams.width = 0;
        layoutParams.height = -1;
        this.passwordInput.setLayoutParams(layoutParams);
        // The number class with the password variation gives a numeric keypad with masked input.
        this.passwordInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        this.passwordInput.setVisibility(View.VISIBLE);
        // The watcher fills the dots in array order, so the first array entry shows the first
        // digit typed.
        this.passwordInput.addTextChangedListener(new PasswordMaskWatcher(this.passwordInput, new TextView[]{this.passwordDot1, this.passwordDot2, this.passwordDot3, this.passwordDot4, this.passwordDot5, this.passwordDot6}));
        // One listener is shared by all six boxes; tapping any box focuses the hidden field and
        // toggles the keyboard.
        PasswordFocusListener passwordFocusListener = new PasswordFocusListener(this.passwordInput);
        layoutParams = new LinearLayout.LayoutParams(0, 0);
        layoutParams.width = 0;
        layoutParams.height = -1;
        layoutParams.weight = 1.0f;
        this.passwordDot1.setLayoutParams(layoutParams);
        this.passwordDot1.setGravity(Gravity.CENTER);
        // Only the first and last boxes get rounded end shapes, so the six boxes read as a single
        // bar.
        this.passwordDot1.setBackgroundDrawable(new LeftRoundedShape(this.getContext()));
        this.passwordDot1.setTextColor(Color.parseColor("#000000"));
        this.passwordDot1.setTextSize(30.0f);
        this.passwordDot1.setClickable(true);
        this.passwordDot1.setOnClickListener(passwordFocusListener);
        layoutParams = new LinearLayout.LayoutParams(0, 0);
        layoutParams.width = 0;
        layoutParams.height = -1;
        layoutParams.weight = 1.0f;
        this.passwordDot2.setLayoutParams(layoutParams);
        this.passwordDot2.setGravity(Gravity.CENTER);
        this.passwordDot2.setBackgroundDrawable(new FlatBorderShape(this.getContext()));
        this.passwordDot2.setTextColor(Color.parseColor("#000000"));
        this.passwordDot2.setTextSize(30.0f);
        this.passwordDot2.setClickable(true);
        this.passwordDot2.setOnClickListener(passwordFocusListener);
        layoutParams = new LinearLayout.LayoutParams(0, 0);
        layoutParams.width = 0;
        layoutParams.height = -1;
        layoutParams.weight = 1.0f;
        this.passwordDot3.setLayoutParams(layoutParams);
        this.passwordDot3.setGravity(Gravity.CENTER);
        this.passwordDot3.setBackgroundDrawable(new FlatBorderShape(this.getContext()));
        this.passwordDot3.setTextColor(Color.parseColor("#000000"));
        this.passwordDot3.setTextSize(30.0f);
        this.passwordDot3.setClickable(true);
        this.passwordDot3.setOnClickListener(passwordFocusListener);
        layoutParams = new LinearLayout.LayoutParams(0, 0);
        layoutParams.width = 0;
        layoutParams.height = -1;
        layoutParams.weight = 1.0f;
        this.passwordDot4.setLayoutParams(layoutParams);
        this.passwordDot4.setGravity(Gravity.CENTER);
        this.passwordDot4.setBackgroundDrawable(new FlatBorderShape(this.getContext()));
        this.passwordDot4.setTextColor(Color.parseColor("#000000"));
        this.passwordDot4.setTextSize(30.0f);
        this.passwordDot4.setClickable(true);
        this.passwordDot4.setOnClickListener(passwordFocusListener);
        layoutParams = new LinearLayout.LayoutParams(0, 0);
        layoutParams.width = 0;
        layoutParams.height = -1;
        layoutParams.weight = 1.0f;
        this.passwordDot5.setLayoutParams(layoutParams);
        this.passwordDot5.setGravity(Gravity.CENTER);
        this.passwordDot5.setBackgroundDrawable(new FlatBorderShape(this.getContext()));
        this.passwordDot5.setTextColor(Color.parseColor("#000000"));
        this.passwordDot5.setTextSize(30.0f);
        this.passwordDot5.setClickable(true);
        this.passwordDot5.setOnClickListener(passwordFocusListener);
        layoutParams = new LinearLayout.LayoutParams(0, 0);
        layoutParams.width = 0;
        layoutParams.height = -1;
        layoutParams.weight = 1.0f;
        this.passwordDot6.setLayoutParams(layoutParams);
        this.passwordDot6.setGravity(Gravity.CENTER);
        this.passwordDot6.setBackgroundDrawable(new RightRoundedShape(this.getContext()));
        this.passwordDot6.setTextColor(Color.parseColor("#000000"));
        this.passwordDot6.setTextSize(30.0f);
        this.passwordDot6.setClickable(true);
        this.passwordDot6.setOnClickListener(passwordFocusListener);
        this.passwordRow.addView(this.passwordDot1);
        this.passwordRow.addView(this.passwordDot2);
        this.passwordRow.addView(this.passwordDot3);
        this.passwordRow.addView(this.passwordDot4);
        this.passwordRow.addView(this.passwordDot5);
        this.passwordRow.addView(this.passwordDot6);
        // Added after the dots; with zero width it takes no space in the row.
        this.passwordRow.addView(this.passwordInput);
        this.validCodeRow = new LinearLayout(this.getContext());
        layoutParams = new LinearLayout.LayoutParams(0, 0);
        layoutParams.width = -1;
        layoutParams.height = -2;
        layoutParams.rightMargin = DensityUtils.dpToPx(this.getContext(), 15.0f);
        layoutParams.leftMargin = DensityUtils.dpToPx(this.getContext(), 15.0f);
        layoutParams.topMargin = DensityUtils.dpToPx(this.getContext(), 10.0f);
        this.validCodeRow.setLayoutParams(layoutParams);
        this.validCodeRow.setGravity(Gravity.CENTER);
        this.validCodeRow.setOrientation(LinearLayout.VERTICAL);
        // Hidden at first; setInputVisible swaps it with the password row.
        this.validCodeRow.setVisibility(View.GONE);
        this.smsHint = new TextView(this.getContext());
        layoutParams = new LinearLayout.LayoutParams(0, 0);
        layoutParams.width = -1;
        layoutParams.height = DensityUtils.dpToPx(this.getContext(), 20.0f);
        this.smsHint.setLayoutParams(layoutParams);
        this.smsHint.setGravity(Gravity.LEFT);
        this.smsHint.setTextSize(12.0f);
        this.smsHint.setTextColor(Color.parseColor("#7c7c7c"));
        LinearLayout linearLayout3 = new LinearLayout(this.getContext());
        layoutParams = new LinearLayout.LayoutParams(0, 0);
        layoutParams.width = -1;
        layoutParams.height = DensityUtils.dpToPx(this.getContext(), 50.0f);
        layoutParams.topMargin = DensityUtils.dpToPx(this.getContext(), 10.0f);
        linearLayout3.setLayoutParams(layoutParams);
        linearLayout3.setGravity(Gravity.CENTER);
        linearLayout3.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout linearLayout4 = new LinearLayout(this.getContext());
        layoutParams = new LinearLayout.LayoutParams(0, 0);
        layoutParams.width = 0;
        layoutParams.height = DensityUtils.dpToPx(this.getContext(), 50.0f);
        layoutParams.weight = 2.0f;
        linearLayout4.setLayoutParams(layoutParams);
        linearLayout4.setBackgroundDrawable(new LightBorderedShape(this.getContext()));
        linearLayout4.setGravity(Gravity.CENTER);
        linearLayout4.setOrientation(LinearLayout.HORIZONTAL);
        TextView textView2 = new TextView(this.getContext());
        layoutParams = new LinearLayout.LayoutParams(0, 0);
        layoutParams.width = DensityUtils.dpToPx(this.getContext(), 60.0f);
        layoutParams.height = -1;
        textView2.setLayoutParams(layoutParams);
        // 21 is Gravity.RIGHT (5) combined with Gravity.CENTER_VERTICAL (16).
        textView2.setGravity(21);
        textView2.setTextColor(Color.parseColor("#000000"));
        textView2.setTextSize(15.0f);
        textView2.setText("\u9a8c\u8bc1\u7801");
        textView2.setBackgroundDrawable(null);
        this.validCodeInput = new EditText(this.getContext());
        layoutParams = new LinearLayout.LayoutParams(0, 0);
        layoutParams.width = 0;
        layoutParams.height = -1;
        layoutParams.weight = 1.0f;
        this.validCodeInput.setLayoutParams(layoutParams);
        this.validCodeInput.setGravity(19);
        this.validCodeInput.setTextColor(Color.parseColor("#000000"));
        this.validCodeInput.setHint("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
        this.validCodeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Entry stops at 7 characters.
        this.validCodeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
        this.validCodeInput.setHintTextColor(Color.parseColor("#9f9f9f"));
        this.validCodeInput.setBackgroundDrawable(null);
        this.validCodeInput.setTextSize(16.0f);
        this.validCodeInput.setPadding(DensityUtils.dpToPx(this.getContext(), 5.0f), 0, 0, 0);
        linearLayout4.addView(textView2);
        linearLayout4.addView(this.validCodeInput);
        this.sendSmsButton = new Button(this.getContext());
        layoutParams = new LinearLayout.LayoutParams(0, 0);
        layoutParams.width = 0;
        layoutParams.height = DensityUtils.dpToPx(this.getContext(), 50.0f);
        layoutParams.weight = 1.0f;
        layoutParams.leftMargin = DensityUtils.dpToPx(this.getContext(), 10.0f);
        this.sendSmsButton.setLayoutParams(layoutParams);
        this.sendSmsButton.setBackgroundDrawable(new BlueRoundedButtonDrawable(this.getContext()));
        this.sendSmsButton.setText("\u53d1\u9001\u9a8c\u8bc1\u7801");
        this.sendSmsButton.setTextColor(Color.parseColor("#ffffff"));
        linearLayout3.addView(linearLayout4);
        linearLayout3.addView(this.sendSmsButton);
        this.validCodeRow.addView(this.smsHint);
        this.validCodeRow.addView(linearLayout3);
        this.buttonRow = new LinearLayout(this.getContext());
        layoutParams = new LinearLayout.LayoutParams(0, 0);
        layoutParams.width = -1;
        layoutParams.height = -2;
        layoutParams.topMargin = DensityUtils.dpToPx(this.getContext(), 10.0f);
        layoutParams.bottomMargin = DensityUtils.dpToPx(this.getContext(), 10.0f);
        this.buttonRow.setLayoutParams(layoutParams);
        this.buttonRow.setGravity(Gravity.CENTER_HORIZONTAL);
        this.buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        this.cancelButton = new Button(this.getContext());
        layoutParams = new LinearLayout.LayoutParams(0, 0);
        layoutParams.width = 0;
        layoutParams.height = DensityUtils.dpToPx(this.getContext(), 50.0f);
        layoutParams.leftMargin = DensityUtils.dpToPx(this.getContext(), 15.0f);
        layoutParams.weight = 1.0f;
        this.cancelButton.setLayoutParams(layoutParams);
        this.cancelButton.setBackgroundDrawable(new RoundedButtonDrawable(this.getContext()));
        this.cancelButton.setText("\u53d6\u6d88");
        this.cancelButton.setTextColor(Color.parseColor("#000000"));
        this.cancelButton.setTextSize(18.0f);
        this.cancelButton.setPadding(0, 0, 0, 0);
        this.payButton = new Button(this.getContext());
        layoutParams = new LinearLayout.LayoutParams(0, 0);
        layoutParams.width = 0;
        layoutParams.height = DensityUtils.dpToPx(this.getContext(), 50.0f);
        layoutParams.leftMargin = DensityUtils.dpToPx(this.getContext(), 20.0f);
        layoutParams.rightMargin = DensityUtils.dpToPx(this.getContext(), 15.0f);
        layoutParams.weight = 1.0f;
        this.payButton.setLayoutParams(layoutParams);
        this.payButton.setBackgroundDrawable(new BlueRoundedButtonDrawable(this.getContext()));
        this.payButton.setText("\u4ed8\u6b3e");
        this.payButton.setTextColor(Color.parseColor("#ffffff"));
        this.payButton.setTextSize(18.0f);
        this.payButton.setPadding(0, 0, 0, 0);
        this.buttonRow.addView(this.cancelButton);
        this.buttonRow.addView(this.payButton);
        // The order of these addView calls is the top-to-bottom order on screen.
        this.rootLayout.addView(linearLayout);
        this.rootLayout.addView(this.dividerTop);
        this.rootLayout.addView(this.amountText);
        this.rootLayout.addView(this.dividerAfterTotal);
        this.rootLayout.addView(this.bankRow);
        this.rootLayout.addView(this.dividerBeforeInput);
        this.rootLayout.addView(this.passwordRow);
        this.rootLayout.addView(this.validCodeRow);
        this.rootLayout.addView(this.buttonRow);
        return this.rootLayout;
    }

    /**
     * Called on the handler thread from case 95. The button is locked first so it cannot be tapped
     * again during the countdown. The old timer is cancelled and replaced because calling schedule
     * on a cancelled Timer throws IllegalStateException. The task runs at once and then every 1000
     * ms.
     */
    public void startCountdown() {
        this.sendSmsButton.setClickable(false);
        this.postMessage(96, "\u53d1\u9001\u9a8c\u8bc1\u7801");
        this.timer.cancel();
        this.timer = new Timer();
        this.timer.schedule(new CountdownTask(this), 0, 1000);
    }

    public void showDialog() {
        this.show();
    }

    /**
     * The order matters: initDialog builds the views, and bindListeners then attaches listeners to
     * bankRow and sendSmsButton, which would still be null if the two calls swapped.
     */
    public PayDialog(Context context, ResultCallback resultCallback, ResultCallback activity, int themeResId) {
        super(context, themeResId);
        this.callback = resultCallback;
        this.activity = activity;
        this.initDialog();
        this.bindListeners();
    }

    /**
     * Joins bank name (or a fixed default when absent), card type name, and the result of
     * ParamUtils.lastFourDigits in parentheses; each part is added only when its key is non-null.
     * For a name "Bank", a type "Debit" and a card number, the result is "BankDebit(" +
     * lastFourDigits(cardNo) + ")". With none of the keys present, only the default text is
     * returned.
     */
    public String formatBankName(Map<String, String> map) {
        String name = "";
        if (map.get(AppConfig.KEY_BANK_NAME) != null) {
            name = name + map.get(AppConfig.KEY_BANK_NAME);
        } else {
            name = name + "\u94f6\u884c\u5361";
        }
        if (map.get(AppConfig.KEY_BANK_CARD_TYPE_NAME) != null) {
            name = name + map.get(AppConfig.KEY_BANK_CARD_TYPE_NAME);
        }
        if (map.get(AppConfig.KEY_BANK_CARD_NO) != null) {
            name = name + "(" + ParamUtils.lastFourDigits(map.get(AppConfig.KEY_BANK_CARD_NO)) + ")";
        }
        return name;
    }

    /**
     * Shows a toast and stops when the field is empty or has fewer than 6 digits; "12345" stops at
     * the length check. The field cannot hold more than 6, because PasswordMaskWatcher trims extra
     * input, so exactly 6 digits reach submitPayment.
     */
    public void checkPassword() {
        if ("".equals(this.passwordInput.getText().toString()) || this.passwordInput.getText() == null) {
            this.showToast("\u652f\u4ed8\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        if (this.passwordInput.getText().toString().length() < 6) {
            this.showToast("\u652f\u4ed8\u5bc6\u7801\u957f\u5ea6\u9700\u89816\u4f4d");
            return;
        }
        this.submitPayment();
    }

    /**
     * Must run after buildView; tapping the payment-source row opens the picker through
     * ShowPopupClickListener.
     */
    public void bindListeners() {
        this.bankRow.setClickable(true);
        this.bankRow.setOnClickListener(new ShowPopupClickListener(this));
        this.sendSmsButton.setOnClickListener(new ActionClickListener(this));
    }

    public Button getCancelButton() {
        return this.cancelButton;
    }

    /**
     * Returns the live orderData object, so callers and worker threads change the same map the
     * dialog later sends.
     */
    public Map<String, String> getOrderParams() {
        return this.orderData;
    }

    /**
     * Both submitPayment and queryPayment show the loader and then start a thread that is given
     * this dialog.
     */
    public void submitPayment() {
        this.loader.showMessage("\u8bf7\u7a0d\u540e");
        new PayTnCheckThread(this).start();
    }

    public void queryPayment() {
        this.loader.showMessage("\u8bf7\u7a0d\u540e");
        new PayTnRequestThread(this).start();
    }

    /**
     * Called when a step elsewhere has finished; it places the order again with the current
     * sortedOrderData.
     */
    @Override
    public void onFinished() {
        this.placeOrder();
    }

    public void setCancelListener(View.OnClickListener onClickListener) {
        this.getCancelButton().setOnClickListener(onClickListener);
    }

    /**
     * Must be called before placeOrder. The TreeMap keeps the fields sorted by key for
     * RequestParamBuilder, while orderData keeps the caller's reference for later puts.
     */
    public void setOrderData(Map<String, String> map) {
        this.sortedOrderData = new TreeMap<String, String>();
        this.sortedOrderData.putAll(map);
        this.orderData = map;
    }

    /**
     * A null map means "keep the last selection": the stored params are used again. A non-null map
     * replaces params entirely, so later reads of params see only its keys. Each call clears the
     * password and returns to the password row.
     */
    @Override
    public void onResult(Map<String, String> map) {
        if (map != null) {
            this.params = map;
        } else {
            map = this.params;
        }
        this.passwordInput.setText("");
        this.setInputVisible(true);
        // Balance chosen: shows the balance label and either no note or insufficientHint,
        // depending on insufficient.
        if ("1".equals(map.get("type"))) {
            this.bankName.setText(this.balanceLabel);
            if (this.insufficient) {
                this.balanceNote.setText("");
            } else {
                this.balanceNote.setText(this.insufficientHint);
            }
        } else if ("2".equals(map.get("type"))) {
            if ("Y".equals(map.get("change"))) {
                this.bankName.setText(this.formatBankName(map));
                this.balanceNote.setText("");
                // params was just replaced with map, so this reads the phone number from the same
                // selection.
                this.smsHint.setText("\u5df2\u5411\u624b\u673a" + this.params.get(AppConfig.KEY_BANK_PHONE_NO) + "\u53d1\u9001\u77ed\u4fe1");
                this.orderData.put("bankCardId", map.get(AppConfig.KEY_BANK_CARD_ID));
            }
        } else if ("i".equals(map.get("from"))) {
            this.bankName.setText(this.formatBankName(map));
            this.balanceNote.setText("");
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.hide();
            }
            if (map.get(AppConfig.KEY_BANK_PHONE_NO) != null) {
                this.smsHint.setText("\u5df2\u5411\u624b\u673a" + map.get(AppConfig.KEY_BANK_PHONE_NO) + "\u53d1\u9001\u77ed\u4fe1");
            } else {
                this.smsHint.setText("");
            }
        }
    }

    /**
     * Sends the recharge request with the SMS code; the loader stays up until RechargeThread
     * dismisses it.
     */
    public void startRecharge() {
        this.loader.showMessage("\u652f\u4ed8\u4e2d");
        new RechargeThread().start();
    }

    /**
     * true shows the password row and hides the code row; the pay button then gets one label for
     * the balance source (type "1") and another for any other source. false shows the code row and
     * uses the same label as the balance case.
     */
    public void setInputVisible(boolean showPassword) {
        if (showPassword) {
            this.passwordRow.setVisibility(View.VISIBLE);
            this.validCodeRow.setVisibility(View.GONE);
            if (this.params != null && "1".equals(this.params.get("type"))) {
                this.payButton.setText("\u4ed8\u6b3e");
            } else {
                this.payButton.setText("\u4e0b\u4e00\u6b65");
            }
        } else {
            this.passwordRow.setVisibility(View.GONE);
            this.validCodeRow.setVisibility(View.VISIBLE);
            this.payButton.setText("\u4ed8\u6b3e");
        }
    }

    /**
     * Handler.sendMessage can be called from any thread; messages are then handled one at a time,
     * in the order posted, on the handler's Looper thread, and this is how the worker threads
     * reach the views.
     */
    public void postMessage(int what, Object obj) {
        Message message = new Message();
        message.what = what;
        message.obj = obj;
        this.handler.sendMessage(message);
    }

    /**
     * Sends the outcome as a RespBean to the handler from PayManager.getHandler; when that handler
     * is null the result is dropped. The codes used in this class are 9000 for success, 4000 and
     * 8888 for refusals, and 6006 for exceptions.
     */
    private void sendResult(int code, boolean success, String msg) {
        Handler handler = PayManager.getHandler();
        if (handler != null) {
            RespBean respBean = new RespBean();
            respBean.setMessage(msg);
            respBean.setErrCode(code);
            respBean.setSuccess(success);
            Message message = handler.obtainMessage();
            message.obj = respBean;
            handler.sendMessage(message);
        }
    }

    /**
     * Runs OpenIdTask on a plain background thread, with the arguments passed in the order idNo,
     * cardNo, name.
     */
    public void pay(String name, String idNo, String cardNo) {
        new Thread(new OpenIdTask(this, idNo, cardNo, name)).start();
    }

    /**
     * Lets a tap on any dot box move focus to the zero-width password field.
     */
    class PasswordFocusListener
    implements View.OnClickListener {
        private EditText passwordField;

        public PasswordFocusListener(EditText editText) {
            this.passwordField = editText;
        }

        @Override
        public void onClick(View view) {
            // The field is made focusable again before requestFocus. toggleSoftInput(0, 2) shows
            // the keyboard when it is hidden and hides it when it is shown; 2 is
            // InputMethodManager.HIDE_NOT_ALWAYS.
            this.passwordField.setFocusable(true);
            this.passwordField.setFocusableInTouchMode(true);
            this.passwordField.requestFocus();
            ((InputMethodManager) this.passwordField.getContext().getSystemService("input_method")).toggleSoftInput(0, 2);
        }
    }

    /**
     * Keeps the input at no more than the number of dot views and mirrors its length as bullets.
     */
    class PasswordMaskWatcher
    implements TextWatcher {
        EditText passwordField;
        TextView[] dotViews;

        public PasswordMaskWatcher(EditText editText, TextView[] dotViews) {
            this.dotViews = dotViews;
            this.passwordField = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
        }

        /**
         * Typing a 7th digit with the cursor at the end gives selectionStart = selectionEnd = 7,
         * so delete(6, 7) drops that digit. setTextKeepState then calls this watcher again with 6
         * characters. With length 3 the loop puts bullets in boxes 1 to 3 and clears boxes 4 to 6.
         */
        @Override
        public void afterTextChanged(Editable editable) {
            int selectionStart = this.passwordField.getSelectionStart();
            int selectionEnd = this.passwordField.getSelectionEnd();
            int length = editable.length();
            int dotCount = this.dotViews.length;
            // drop input beyond the number of dots
            if (length > dotCount) {
                editable.delete(selectionStart - 1, selectionEnd);
                this.passwordField.setTextKeepState(editable);
            }
            int index = 0;
            while (index < dotCount) {
                if (index < length) {
                    this.dotViews[index].setText("\u2022");
                } else {
                    this.dotViews[index].setText("");
                }
                ++index;
            }
        }
    }

    /**
     * Asks the server to send an SMS code for a card payment, and on success stores the bank order
     * number that RechargeThread needs.
     */
    class SmsCodeThread
    extends Thread {
        SmsCodeThread() {
        }

        @Override
        public void run() {
            try {
                Gson gson = new Gson();
                // Copies the holder and card fields of the current selection from params into
                // orderData, since the trade request is built from orderData alone.
                PayDialog.this.orderData.put(AppConfig.KEY_BANK_HOLDER_ID_NO, PayDialog.this.params.get(AppConfig.KEY_BANK_HOLDER_ID_NO));
                PayDialog.this.orderData.put(AppConfig.KEY_BANK_HOLDER_NAME, PayDialog.this.params.get(AppConfig.KEY_BANK_HOLDER_NAME));
                PayDialog.this.orderData.put(AppConfig.KEY_BANK_CARD_NO, PayDialog.this.params.get(AppConfig.KEY_BANK_CARD_NO));
                PayDialog.this.orderData.put(AppConfig.KEY_BANK_PHONE_NO, PayDialog.this.params.get(AppConfig.KEY_BANK_PHONE_NO));
                PayDialog.this.orderData.put("bankType", PayDialog.this.params.get("bankType"));
                PayDialog.this.orderData.put("bankCardId", PayDialog.this.params.get(AppConfig.KEY_BANK_CARD_ID));
                RsaEncryptor rsaEncryptor = new RsaEncryptor();
                // The password is encrypted with userId as the key and stored as accountPwd in
                // orderData before the request body is built.
                String encryptedPwd = rsaEncryptor.encryptWithKey(PayDialog.this.userId, PayDialog.this.passwordInput.getText().toString());
                PayDialog.this.getOrderParams().put("accountPwd", encryptedPwd);
                // A fresh 20-character key is made for each request and given to both the
                // parameter builder and HttpUtil.postToUrl.
                String randomKey = RandomUtil.randomString(20);
                String body = gson.toJson(ParamUtils.buildTradeParams(PayDialog.this.orderData, "quickPayTradeSMS", randomKey));
                String response = HttpUtil.postToUrl(body, AppConfig.publicRequestUrl, randomKey);
                Map map = gson.fromJson(response, Map.class);
                if (AppConfig.codeSuccess.equals(map.get("errorcode"))) {
                    // RechargeThread refuses to run until this value exists, so the SMS step must
                    // come before the recharge.
                    PayDialog.this.params.put("bankOrderFormNo", (String) ((Map) map.get("entity")).get("orderFormNo"));
                    // 95 swaps in the code row and starts the countdown; 98 then shows the server
                    // message.
                    PayDialog.this.postMessage(95, map.get("message"));
                    PayDialog.this.postMessage(98, map.get("message"));
                } else {
                    PayDialog.this.postMessage(98, map.get("message"));
                }
            } catch (YlzHttpException ylzHttpException) {
                PayDialog.this.postMessage(98, ylzHttpException.getMessage());
            } catch (Exception exception) {
            }
            // Placed after the try, so the loader closes on every path, including the exceptions
            // that post nothing.
            PayDialog.this.loader.dismissSafely();
        }
    }

    /**
     * Completes a card payment with the SMS code and ends the flow on success or on a server
     * refusal.
     */
    class RechargeThread
    extends Thread {
        RechargeThread() {
        }

        @Override
        public void run() {
            // With no order number from the SMS step, the flow ends at once through message 99,
            // without a RespBean.
            if (TextUtils.isEmpty(PayDialog.this.params.get("bankOrderFormNo"))) {
                PayDialog.this.postMessage(99, "\u8bf7\u5b8c\u5584\u94f6\u884c\u5361\u4fe1\u606f");
                PayDialog.this.loader.dismissSafely();
                return;
            }
            try {
                Gson gson = new Gson();
                PayDialog.this.orderData.put("bankOrderFormNo", PayDialog.this.params.get("bankOrderFormNo"));
                // validCode is read from the code field at the moment the thread runs.
                PayDialog.this.orderData.put("validCode", PayDialog.this.validCodeInput.getText().toString());
                RsaEncryptor rsaEncryptor = new RsaEncryptor();
                String encryptedPwd = rsaEncryptor.encryptWithKey(PayDialog.this.userId, PayDialog.this.passwordInput.getText().toString());
                PayDialog.this.getOrderParams().put("accountPwd", encryptedPwd);
                String randomKey = RandomUtil.randomString(20);
                String body = gson.toJson(ParamUtils.buildTradeParams(PayDialog.this.orderData, "quickPayTradeRecharge", randomKey));
                String response = HttpUtil.postToUrl(body, AppConfig.publicRequestUrl, randomKey);
                Map map = gson.fromJson(response, Map.class);
                // Success and the codeSendSms response both end the flow: a RespBean (9000, or
                // 4000) is sent first, and then the raw response goes through 99. Any other code
                // keeps the dialog open, shows a toast and clears the password.
                if (AppConfig.codeSuccess.equals(map.get("errorcode"))) {
                    PayDialog.this.sendResult(9000, true, "\u652f\u4ed8\u6210\u529f");
                    PayDialog.this.postMessage(99, response);
                } else if (AppConfig.codeSendSms.equals(map.get("errorcode"))) {
                    PayDialog.this.sendResult(4000, false, "\u652f\u4ed8\u5931\u8d25,\u8d44\u91d1\u5df2\u7ecf\u8f6c\u79fb\u5165\u5065\u5eb7\u901a");
                    PayDialog.this.postMessage(99, response);
                } else if (!TextUtils.isEmpty((String) map.get("message"))) {
                    PayDialog.this.postMessage(98, map.get("message"));
                    PayDialog.this.postMessage(102, "");
                } else {
                    PayDialog.this.postMessage(98, "\u652f\u4ed8\u5931\u8d25");
                    PayDialog.this.postMessage(102, "");
                }
            } catch (YlzHttpException ylzHttpException) {
                PayDialog.this.sendResult(6006, false, "\u652f\u4ed8\u5931\u8d25");
                PayDialog.this.postMessage(99, ylzHttpException.getMessage());
            } catch (Exception exception) {
                PayDialog.this.sendResult(6006, false, "\u652f\u4ed8\u5931\u8d25");
                PayDialog.this.postMessage(99, exception.getMessage());
            }
            PayDialog.this.loader.dismissSafely();
        }
    }

    /**
     * Places the order from sortedOrderData and sorts the response into show-dialog, sign-in,
     * permission or failure paths.
     */
    class SendOrderThread
    extends Thread {
        SendOrderThread() {
        }

        @Override
        public void run() {
            Gson gson = new Gson();
            Logger.log("jktPay", "NotmalDialog sendOrder");
            try {
                Map map;
                String body;
                String randomKey = RandomUtil.randomString(20);
                // An empty PayConfig.orderNo selects the plain body builder; once an order number
                // exists, the signed body builder is used.
                if (TextUtils.isEmpty(PayConfig.orderNo)) {
                    body = RequestParamBuilder.buildBody(PayDialog.this.sortedOrderData, randomKey);
                } else {
                    body = RequestParamBuilder.buildSignedBody(PayDialog.this.sortedOrderData, randomKey);
                }
                String response = HttpUtil.postToUrl(body, AppConfig.publicRequestUrl, randomKey);
                // Success stores the entity, records signTn and orderFormNo in orderData, and
                // posts 1 to fill and show the dialog.
                if (AppConfig.codeSuccess.equals((map = gson.fromJson(response, Map.class)).get("errorcode"))) {
                    PayDialog.this.orderEntity = (Map) map.get("entity");
                    // PayConfig.orderNo is read here, before the entity's signTn may replace it
                    // further down, so orderData gets the value that was current before this
                    // response.
                    PayDialog.this.getOrderParams().put("signTn", PayConfig.orderNo);
                    PayDialog.this.getOrderParams().put("orderFormNo", (String) PayDialog.this.orderEntity.get("orderFormNo"));
                    Logger.log("jktPay", "NotmalDialog sendOrder success");
                    PayDialog.this.postMessage(1, "");
                } else if (AppConfig.codeSignIn.equals(map.get("errorcode"))) {
                    PayDialog.this.orderEntity = (Map) map.get("entity");
                    PayConfig.orderNo = (String) PayDialog.this.orderEntity.get("signTn");
                    String phoneAndUser = String.valueOf(PayDialog.this.orderEntity.get("mobilePhone")) + "==" + String.valueOf(PayDialog.this.orderEntity.get("userId"));
                    PayDialog.this.postMessage(101, phoneAndUser);
                    Logger.log("jktPay", "NotmalDialog sendOrder noOpenId");
                } else if (AppConfig.codeQueryOrder.equals(map.get("errorcode"))) {
                    PayDialog.this.getOrderParams().put("rightErrorCode", (String) ((Map) map.get("entity")).get("type"));
                    PayDialog.this.getOrderParams().put("signTn", PayConfig.orderNo);
                    PayDialog.this.postMessage(93, map);
                    Logger.log("jktPay", "NotmalDialog sendOrder noPayRight");
                } else if ("3".equals(map.get("errorcode"))) {
                    PayDialog.this.getOrderParams().put("rightErrorCode", (String) ((Map) map.get("entity")).get("type"));
                    PayDialog.this.getOrderParams().put("signTn", PayConfig.orderNo);
                    PayDialog.this.postMessage(93, map);
                    Logger.log("jktPay", "NotmalDialog sendOrder noMoney");
                } else if (AppConfig.codeBindCard.equals(map.get("errorcode"))) {
                    PayDialog.this.getOrderParams().put("rightErrorCode", (String) ((Map) map.get("entity")).get("type"));
                    PayDialog.this.getOrderParams().put("signTn", PayConfig.orderNo);
                    PayDialog.this.postMessage(93, map);
                } else if (AppConfig.codeUnbindCard.equals(map.get("errorcode"))) {
                    PayDialog.this.getOrderParams().put("rightErrorCode", (String) ((Map) map.get("entity")).get("type"));
                    PayDialog.this.getOrderParams().put("signTn", PayConfig.orderNo);
                    PayDialog.this.postMessage(93, map);
                } else if (AppConfig.codeRecharge.equals(map.get("errorcode"))) {
                    PayDialog.this.getOrderParams().put("rightErrorCode", (String) ((Map) map.get("entity")).get("type"));
                    PayDialog.this.getOrderParams().put("signTn", PayConfig.orderNo);
                    PayDialog.this.postMessage(93, map);
                } else {
                    // Any other code ends the flow: 8888 for codeQuickPay, otherwise 4000 with the
                    // server message or a default text; the raw response follows through 99.
                    if (AppConfig.codeQuickPay.equals(map.get("errorcode"))) {
                        PayDialog.this.sendResult(8888, false, (String) map.get("message"));
                    } else if (!TextUtils.isEmpty((String) map.get("message"))) {
                        PayDialog.this.sendResult(4000, false, (String) map.get("message"));
                    } else {
                        PayDialog.this.sendResult(4000, false, "\u652f\u4ed8\u5931\u8d25");
                    }
                    PayDialog.this.postMessage(99, response);
                }
                // Runs after every branch: a non-empty signTn in the entity replaces
                // PayConfig.orderNo, so the next placeOrder uses the signed body.
                Map entity = (Map) map.get("entity");
                if (entity != null) {
                    String signTn = (String) entity.get("signTn");
                    if (!TextUtils.isEmpty(signTn)) {
                        PayConfig.orderNo = signTn;
                    }
                }
            } catch (YlzHttpException ylzHttpException) {
                ylzHttpException.printStackTrace();
                PayDialog.this.sendResult(6006, false, "\u672a\u77e5\u9519\u8bef");
                // The network error payload is JSON from buildResponseMap, whose message joins the
                // mapped network error text, a comma and the exception message.
                String result = gson.toJson(ParamUtils.buildResponseMap(null, ErrorCodes.codeNetworkError, ErrorCodes.messages.get(ErrorCodes.codeNetworkError) + "," + ylzHttpException.getMessage()));
                PayDialog.this.postMessage(99, result);
            } catch (Exception exception) {
                exception.printStackTrace();
                PayDialog.this.sendResult(6006, false, "\u672a\u77e5\u9519\u8bef");
                // Other exceptions end the flow with the unknown error code and its mapped message
                // as JSON.
                PayDialog.this.postMessage(99, gson.toJson(ParamUtils.buildResponseMap(null, ErrorCodes.UNKNOWN_ERROR_CODE, (String) ErrorCodes.messages.get(ErrorCodes.UNKNOWN_ERROR_CODE))));
            }
            PayDialog.this.loader.dismissSafely();
        }
    }

    /**
     * Pays with the six-digit password once an order exists.
     */
    class PayThread
    extends Thread {
        PayThread() {
        }

        @Override
        public void run() {
            try {
                RsaEncryptor rsaEncryptor = new RsaEncryptor();
                String encryptedPwd = rsaEncryptor.encryptWithKey(PayDialog.this.userId, PayDialog.this.passwordInput.getText().toString());
                PayDialog.this.getOrderParams().put("accountPwd", encryptedPwd);
                Gson gson = new Gson();
                String randomKey = RandomUtil.randomString(20);
                // Unlike the card requests, "pay" is built from getOrderParams directly, with the
                // encrypted password just added.
                String body = gson.toJson(ParamUtils.buildTradeParams(PayDialog.this.getOrderParams(), "pay", randomKey));
                String response = HttpUtil.postToUrl(body, AppConfig.publicRequestUrl, randomKey);
                Map map = gson.fromJson(response, Map.class);
                // Success posts 99 before sending 9000, which is the reverse of RechargeThread; a
                // refusal keeps the dialog open, clears the password and shows either the server
                // message or a default text.
                if (AppConfig.codeSuccess.equals(map.get("errorcode"))) {
                    PayDialog.this.postMessage(99, response);
                    PayDialog.this.sendResult(9000, true, "\u652f\u4ed8\u6210\u529f");
                } else if (TextUtils.isEmpty((String) map.get("message"))) {
                    PayDialog.this.postMessage(98, "\u652f\u4ed8\u5931\u8d25");
                    PayDialog.this.postMessage(102, "");
                } else {
                    PayDialog.this.postMessage(102, "");
                    PayDialog.this.postMessage(98, map.get("message"));
                }
            } catch (YlzHttpException ylzHttpException) {
                // Exceptions end the flow with 6006 and the exception message as the payload for
                // 99; the loader is dismissed after the try in every case.
                PayDialog.this.sendResult(6006, false, "\u672a\u77e5\u9519\u8bef");
                PayDialog.this.postMessage(99, ylzHttpException.getMessage());
            } catch (Exception exception) {
                PayDialog.this.sendResult(6006, false, "\u672a\u77e5\u9519\u8bef");
                PayDialog.this.postMessage(99, exception.getMessage());
            }
            PayDialog.this.loader.dismissSafely();
        }
    }

}
