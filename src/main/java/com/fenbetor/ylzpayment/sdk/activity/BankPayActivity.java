/*
 * Runs an SMS-verified bank card payment as a white panel at the bottom of a translucent backdrop:
 * the panel shows the account phone, six boxes echo the typed code, and a custom numeric keypad
 * feeds onKeyPressed. onCreate reads the bank account and order JSON, the amount and the password
 * from the intent, builds the layout and at once requests a code. Each background step runs on its
 * own thread and reports back through PayHandler by message code. Code 101 means the
 * PayTokenThread step finished, and isResendMode then decides whether the next step is sending the
 * SMS with a 60-second countdown or confirming the payment. Codes 202, 401 and 402 end the screen
 * with a result Intent whose bundle carries a state string and a message.
 */
package com.fenbetor.ylzpayment.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fenbetor.ylzpayment.sdk.view.bankcard.LoadingDialog;
import app.ui.drawable.selector.ColorSelectorDrawable;
import app.ui.widget.drawable.BlueStrokeDrawable;
import app.ui.widget.drawable.GrayStrokeDrawable;
import app.ui.widget.theme.ThemeColors;
import app.ui.widget.view.ViewFactory;
import payment.sdk.util.AppConfig;
import payment.sdk.util.DensityUtils;
import payment.sdk.util.ResourceLoader;
import payment.sdk.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.Map;

public class BankPayActivity extends YlzActivity {
    /**
     * Dialog that shows progress text while a background step runs; code 102 dismisses it.
     */
    LoadingDialog payKeyboard;
    /**
     * Parsed from the "order" extra; unlike accountInfo, a missing or malformed value leaves it
     * null without ending the flow.
     */
    Map<String, String> orderInfo;
    String password;
    String money;
    /**
     * Parsed from the "bank" extra; buildLayout reads its accountPhone entry, so it must be
     * non-null before layout, which onCreate ensures by returning early.
     */
    Map<String, String> accountInfo;
    String payToken;
    String smsToken;
    TextView sendCodeButton;
    /**
     * Digits typed so far; onKeyPressed redraws the six boxes from it after every key.
     */
    StringBuilder pinBuffer = new StringBuilder();
    /**
     * Filled by addPinBox, one entry per box index 0 to 5; both arrays must be populated before
     * the first key press.
     */
    TextView[] pinViews = new TextView[6];
    FrameLayout[] pinBoxes = new FrameLayout[6];
    /**
     * When true, the next code 101 starts the SMS send and countdown; when false, it confirms the
     * payment. onCreate sets it true, and it turns false once six digits are entered.
     */
    boolean isResendMode;
    /**
     * Seconds left before the send button is re-enabled; each 301 message decrements it, and code
     * 203 sets it to -1 to stop the loop.
     */
    int countdown = 60;
    PayHandler handler = new PayHandler(this);

    public void sendSmsCode() {
        // Both modes start PayTokenThread and differ only in the dialog text; the handler reads
        // isResendMode on code 101 to choose what follows.
        if (this.isResendMode) {
            this.payKeyboard.showMessage("正在发送验证码");
        } else {
            this.payKeyboard.showMessage("");
        }
        new PayTokenThread(this).start();
    }

    public void buildLayout() {
        ResourceLoader loader = new ResourceLoader();
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, here and in the params below.
        FrameLayout.LayoutParams fParams = new FrameLayout.LayoutParams(-1, -1);
        FrameLayout frameView = new FrameLayout(this);
        frameView.setLayoutParams(fParams);
        frameView.setBackgroundColor(ThemeColors.translucentBlack);
        // Full width, content height and bottom gravity, so the white panel sits at the bottom of
        // the dimmed frame.
        FrameLayout.LayoutParams fParams2 = new FrameLayout.LayoutParams(-1, -2);
        fParams2.gravity = Gravity.BOTTOM;
        LinearLayout rootView = new LinearLayout(this);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setGravity(Gravity.CENTER_HORIZONTAL);
        rootView.setLayoutParams(fParams2);
        rootView.setBackgroundColor(ThemeColors.white);
        FrameLayout titleBar = new FrameLayout(this);
        LinearLayout.LayoutParams fParams3 = new LinearLayout.LayoutParams(-1, DensityUtils.dpToPx(this, 47.0f));
        titleBar.setLayoutParams(fParams3);
        ImageView cancelBtn = new ImageView(this);
        FrameLayout.LayoutParams fParams4 = new FrameLayout.LayoutParams(DensityUtils.dpToPx(this, 26.0f), DensityUtils.dpToPx(this, 26.0f));
        fParams4.gravity = Gravity.CENTER_VERTICAL;
        fParams4.leftMargin = DensityUtils.dpToPx(this, 24.0f);
        cancelBtn.setLayoutParams(fParams4);
        cancelBtn.setPadding(DensityUtils.dpToPx(this, 4.0f), DensityUtils.dpToPx(this, 4.0f), DensityUtils.dpToPx(this, 4.0f), DensityUtils.dpToPx(this, 4.0f));
        // The cancel icon is decoded from a file under AppConfig.resourceRoot through
        // ResourceLoader, not from Android resources.
        cancelBtn.setImageBitmap(BitmapFactory.decodeStream(loader.openResource(AppConfig.resourceRoot + "/res/crop_ic_cancel.png")));
        cancelBtn.setOnClickListener(new BankPayCancelListener(this));
        TextView titleView = new TextView(this);
        FrameLayout.LayoutParams fParams5 = new FrameLayout.LayoutParams(-2, -2);
        fParams5.gravity = Gravity.CENTER;
        titleView.setLayoutParams(fParams3);
        titleView.setTextColor(ThemeColors.textGray);
        titleView.setTextSize(18.0f);
        titleView.setText("请输入手机验证码");
        titleView.setLayoutParams(fParams5);
        titleBar.addView(cancelBtn);
        titleBar.addView(titleView);
        View divider = ViewFactory.createDividerWithHeight(this, 3);
        TextView hintView = new TextView(this);
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(-2, -2);
        lParams.weight = 17.0f;
        lParams.topMargin = DensityUtils.dpToPx(this, 34.0f);
        hintView.setLayoutParams(lParams);
        hintView.setTextColor(ThemeColors.textGray);
        hintView.setTextSize(14.0f);
        hintView.setText("已发送验证码至");
        TextView phoneView = new TextView(this);
        LinearLayout.LayoutParams lParams2 = new LinearLayout.LayoutParams(-2, -2);
        lParams2.weight = 17.0f;
        lParams2.topMargin = DensityUtils.dpToPx(this, 10.0f);
        lParams2.bottomMargin = DensityUtils.dpToPx(this, 28.0f);
        phoneView.setLayoutParams(lParams2);
        phoneView.getPaint().setFakeBoldText(true);
        phoneView.setTextColor(ThemeColors.textGray);
        phoneView.setTextSize(37.0f);
        // The phone text is set only when the accountPhone key has a value; otherwise the view
        // stays empty.
        if (this.accountInfo.get("accountPhone") != null) {
            phoneView.setText(this.accountInfo.get("accountPhone"));
        }
        LinearLayout.LayoutParams lParams3 = new LinearLayout.LayoutParams(-1, -2);
        lParams3.topMargin = DensityUtils.dpToPx(this, 28.0f);
        lParams3.bottomMargin = DensityUtils.dpToPx(this, 34.0f);
        LinearLayout pinRow = new LinearLayout(this);
        pinRow.setGravity(Gravity.CENTER);
        pinRow.setOrientation(LinearLayout.HORIZONTAL);
        pinRow.setLayoutParams(lParams3);
        // Equal-weight spacers on both sides centre the six fixed-size boxes in the row.
        LinearLayout.LayoutParams linearLayoutParams2 = new LinearLayout.LayoutParams(0, -1);
        linearLayoutParams2.weight = 1.0f;
        View leftSpacer = new View(this);
        leftSpacer.setLayoutParams(linearLayoutParams2);
        LinearLayout.LayoutParams linearLayoutParams3 = new LinearLayout.LayoutParams(0, -1);
        linearLayoutParams3.weight = 1.0f;
        View rightSpacer = new View(this);
        rightSpacer.setLayoutParams(linearLayoutParams3);
        pinRow.addView(leftSpacer);
        // Creates all six boxes, which onKeyPressed later indexes directly.
        for (int i = 0; i < 6; i++) {
            addPinBox(pinRow, i);
        }
        pinRow.addView(rightSpacer);
        this.sendCodeButton = new TextView(this);
        LinearLayout.LayoutParams lParams6 = new LinearLayout.LayoutParams(-2, -2);
        lParams6.weight = 17.0f;
        lParams6.bottomMargin = DensityUtils.dpToPx(this, 62.0f);
        this.sendCodeButton.setLayoutParams(lParams6);
        this.sendCodeButton.setTextColor(ThemeColors.blue);
        this.sendCodeButton.setTextSize(16.0f);
        this.sendCodeButton.setText("点击发送验证码");
        this.sendCodeButton.setOnClickListener(new BankPaySendCodeListener(this));
        if (this.accountInfo.get("accountPhone") != null) {
            phoneView.setText(this.accountInfo.get("accountPhone"));
        }
        // Keypad rows are 1-2-3, 4-5-6 and 7-8-9, then 10, 0 and -1, with vertical dividers
        // between keys.
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setBackgroundColor(ThemeColors.white);
        layout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        layout.addView(createKeypadButton(1));
        layout.addView(ViewFactory.createVerticalDivider(this));
        layout.addView(createKeypadButton(2));
        layout.addView(ViewFactory.createVerticalDivider(this));
        layout.addView(createKeypadButton(3));
        LinearLayout layout2 = new LinearLayout(this);
        layout2.setOrientation(LinearLayout.HORIZONTAL);
        layout2.setBackgroundColor(ThemeColors.white);
        layout2.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        layout2.addView(createKeypadButton(4));
        layout2.addView(ViewFactory.createVerticalDivider(this));
        layout2.addView(createKeypadButton(5));
        layout2.addView(ViewFactory.createVerticalDivider(this));
        layout2.addView(createKeypadButton(6));
        LinearLayout layout3 = new LinearLayout(this);
        layout3.setOrientation(LinearLayout.HORIZONTAL);
        layout3.setBackgroundColor(ThemeColors.white);
        layout3.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        layout3.addView(createKeypadButton(7));
        layout3.addView(ViewFactory.createVerticalDivider(this));
        layout3.addView(createKeypadButton(8));
        layout3.addView(ViewFactory.createVerticalDivider(this));
        layout3.addView(createKeypadButton(9));
        LinearLayout layout4 = new LinearLayout(this);
        layout4.setOrientation(LinearLayout.HORIZONTAL);
        layout4.setBackgroundColor(ThemeColors.white);
        layout4.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        layout4.addView(createKeypadButton(10));
        layout4.addView(ViewFactory.createVerticalDivider(this));
        layout4.addView(createKeypadButton(0));
        layout4.addView(ViewFactory.createVerticalDivider(this));
        layout4.addView(createKeypadButton(-1));
        // Panel order: title bar, divider, hint, phone, code boxes, send button, then the four
        // keypad rows each preceded by a divider.
        rootView.addView(titleBar);
        rootView.addView(divider);
        rootView.addView(hintView);
        rootView.addView(phoneView);
        rootView.addView(pinRow);
        rootView.addView(this.sendCodeButton);
        rootView.addView(ViewFactory.createDivider(this));
        rootView.addView(layout);
        rootView.addView(ViewFactory.createDivider(this));
        rootView.addView(layout2);
        rootView.addView(ViewFactory.createDivider(this));
        rootView.addView(layout3);
        rootView.addView(ViewFactory.createDivider(this));
        rootView.addView(layout4);
        frameView.addView(rootView);
        setContentView(frameView);
    }

    public void startCountdown() {
        // Resets to 60, disables the button and posts the first 301 at once, then sends the SMS on
        // another thread; the button stays disabled until the countdown ends or code 203 arrives.
        this.countdown = 60;
        this.sendCodeButton.setEnabled(false);
        sendHandlerMessage(301, null);
        new Thread(new PaySmsSendTask(this)).start();
    }

    @Override // com.fenbetor.ylzpayment.sdk.activity.YlzActivity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created first, before any exit path, so sendSmsCode and code 102 have a dialog to use.
        this.payKeyboard = new LoadingDialog(this);
        String bankJson = getIntent().getStringExtra("bank");
        try {
            Gson gson = new Gson();
            // Gson returns null for a null string and throws on malformed JSON, which is caught;
            // either way accountInfo stays null and the flow ends.
            this.accountInfo = gson.fromJson(bankJson, Map.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.accountInfo == null) {
            ToastUtil.showToast(this, "没有获取到银行信息");
            onFinishFlow();
            // Returns before buildLayout, which reads accountInfo.
            return;
        }
        String orderJson = getIntent().getStringExtra("order");
        try {
            Gson gson2 = new Gson();
            this.orderInfo = gson2.fromJson(orderJson, Map.class);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // A missing amount or an empty password shows a toast and calls onFinishFlow.
        this.money = getIntent().getStringExtra("money");
        if (this.money == null) {
            ToastUtil.showToast(this, "没有获取到支付金额");
            onFinishFlow();
        }
        this.password = getIntent().getStringExtra("password");
        if (TextUtils.isEmpty(this.password)) {
            ToastUtil.showToast(this, "没有获取到密码");
            onFinishFlow();
        }
        buildLayout();
        // Set before the first sendSmsCode, so the first 101 leads to sending the SMS rather than
        // to payment.
        this.isResendMode = true;
        sendSmsCode();
    }

    public void sendHandlerMessage(int msgId, Object body) {
        Message msg = this.handler.obtainMessage();
        msg.what = msgId;
        msg.obj = body;
        this.handler.sendMessage(msg);
    }

    private static class PayHandler extends Handler {
        /**
         * Held weakly, so a queued message, including the self-reposting 301, does not keep a
         * closed activity reachable; a cleared reference drops the message.
         */
        private final WeakReference<BankPayActivity> activityRef;

        public PayHandler(BankPayActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        private void showToast(String msg) {
            BankPayActivity activity = this.activityRef.get();
            if (activity == null || TextUtils.isEmpty(msg)) {
                return;
            }
            ToastUtil.showToast(activity, msg);
        }

        @Override // android.os.Handler
        public void handleMessage(Message msg) {
            BankPayActivity activity = this.activityRef.get();
            Object result = msg.obj;
            if (activity == null) {
                return;
            }
            int what = msg.what;
            // 101 means the PayTokenThread step finished; isResendMode picks the next step.
            if (what == 101) {
                if (activity.isResendMode) {
                    activity.startCountdown();
                    return;
                } else {
                    activity.submitPayment();
                    return;
                }
            }
            // The nested checks send 102 to the bottom (dismiss dialog, then toast), 202 to a
            // result with state 1, 911 to a plain toast, and 301, 401, 402, 201 and 203 to the
            // inner branches; other codes are ignored.
            if (what != 102) {
                if (what != 202) {
                    if (what != 911) {
                        if (what == 301) {
                            // Trace from startCountdown: the message that finds 60 shows 59 and
                            // reposts; the one that finds 2 shows 1; the next finds 1 and restores
                            // the button, so the label counts 59 down to 1 over about 59 seconds.
                            int remaining = activity.countdown;
                            if (remaining <= 1) {
                                activity.sendCodeButton.setEnabled(true);
                                activity.sendCodeButton.setText("点击发送验证码");
                                return;
                            } else {
                                activity.countdown = remaining - 1;
                                activity.sendCodeButton.setText(activity.countdown + "");
                                // Reposts on this same handler, which keeps the loop going one
                                // second at a time until the value is 1 or lower.
                                sendEmptyMessageDelayed(301, 1000L);
                                return;
                            }
                        }
                        if (what != 401) {
                            if (what == 402) {
                                // 402, 401 and 202 build the same result shape: a Bundle under
                                // "bundle" with "state" set to 2, 0 or 1 and "message" taken from
                                // obj, returned with RESULT_OK before finishing.
                                Intent result2 = new Intent();
                                Bundle dataBundle = new Bundle();
                                dataBundle.putString("state", "2");
                                dataBundle.putString("message", (String) result);
                                result2.putExtra("bundle", dataBundle);
                                activity.setResult(Activity.RESULT_OK, result2);
                                activity.onFinishFlow();
                                return;
                            }
                            switch (what) {
                                case 201:
                                    showToast((String) result);
                                    return;
                                case 203:
                                    showToast((String) result);
                                    // -1 makes the next queued 301 take the stop branch, ending
                                    // the countdown loop early.
                                    activity.countdown = -1;
                                    activity.sendCodeButton.setEnabled(true);
                                    activity.sendCodeButton.setText("点击发送验证码");
                                    return;
                                default:
                                    return;
                            }
                        } else {
                            Intent result3 = new Intent();
                            Bundle dataBundle2 = new Bundle();
                            dataBundle2.putString("state", "0");
                            dataBundle2.putString("message", (String) result);
                            result3.putExtra("bundle", dataBundle2);
                            activity.setResult(Activity.RESULT_OK, result3);
                            activity.onFinishFlow();
                            return;
                        }
                    }
                } else {
                    Intent result4 = new Intent();
                    Bundle dataBundle3 = new Bundle();
                    dataBundle3.putString("state", "1");
                    dataBundle3.putString("message", (String) result);
                    result4.putExtra("bundle", dataBundle3);
                    activity.setResult(Activity.RESULT_OK, result4);
                    activity.onFinishFlow();
                    return;
                }
                // Reached only for code 911.
                showToast((String) result);
                return;
            }
            // For 102, the dialog is dismissed before the message is toasted.
            activity.payKeyboard.dismissSafely();
            showToast((String) result);
        }
    }

    public void submitPayment() {
        // Confirms the payment on a new thread; reached from code 101 once isResendMode is false.
        new Thread(new PayConfirmTask(this)).start();
    }

    public void onKeyPressed(int keyValue) {
        // Deleting one digit or clearing all of them does nothing when the buffer is already
        // empty, and any other value only triggers the redraw below.
        if (keyValue < 10 && keyValue >= 0) {
            StringBuilder sb = this.pinBuffer;
            sb.append(keyValue);
        } else if (keyValue == -1) {
            if (this.pinBuffer.length() > 0) {
                StringBuilder sb2 = this.pinBuffer;
                sb2.deleteCharAt(sb2.length() - 1);
            }
        } else if (keyValue == 10 && this.pinBuffer.length() > 0) {
            StringBuilder sb3 = this.pinBuffer;
            sb3.delete(0, sb3.length());
        }
        // Redraws all six boxes: for buffer "12", boxes 0 and 1 show 1 and 2 with a blue stroke,
        // and boxes 2 to 5 are blank with a gray stroke.
        for (int i = 0; i < 6; i++) {
            if (i < this.pinBuffer.length()) {
                TextView textView = this.pinViews[i];
                StringBuilder builder = new StringBuilder();
                builder.append("");
                builder.append(this.pinBuffer.charAt(i));
                textView.setText(builder.toString());
                this.pinBoxes[i].setBackgroundDrawable(new BlueStrokeDrawable(this));
            } else {
                this.pinViews[i].setText("");
                this.pinBoxes[i].setBackgroundDrawable(new GrayStrokeDrawable(this));
            }
        }
        // Reaching six digits switches to payment mode and reruns sendSmsCode, so the resulting
        // 101 leads to submitPayment.
        if (this.pinBuffer.length() == 6) {
            this.isResendMode = false;
            sendSmsCode();
        }
    }

    // 0-9 enter a digit, -1 deletes the last digit, 10 clears the input
    public View createKeypadButton(int index) {
        // 43dp tall with zero width and weight 1, so the three keys in a row share its width
        // equally.
        int h = DensityUtils.dpToPx(this, 43.0f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, h);
        params.weight = 1.0f;
        Button button = new Button(this);
        button.setTextColor(ThemeColors.darkBlack);
        button.setGravity(Gravity.CENTER);
        button.setBackgroundDrawable(new ColorSelectorDrawable(this));
        // Digit keys get their number as a 24sp label; keys -1 and 10 get 18sp text instead.
        if (index < 10 && index >= 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append(index);
            button.setText(sb.toString());
            button.setTextSize(24.0f);
        } else if (index == -1) {
            button.setText("");
            button.setTextSize(18.0f);
        } else if (index == 10) {
            button.setText("");
            button.setTextSize(18.0f);
        }
        button.setLayoutParams(params);
        // The key's int is handed to IndexClickListener.
        button.setOnClickListener(new IndexClickListener(this, index));
        return button;
    }

    public void addPinBox(ViewGroup group, int index) {
        // Stores the box and its text view at the given index so onKeyPressed can update them
        // later.
        this.pinBoxes[index] = new FrameLayout(this);
        // A 46dp square with 5dp left and right margins, gray-stroked and empty at first.
        int length = DensityUtils.dpToPx(this, 46.0f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(length, length);
        params.setMargins(DensityUtils.dpToPx(this, 5.0f), 0, DensityUtils.dpToPx(this, 5.0f), 0);
        this.pinBoxes[index].setBackgroundDrawable(new GrayStrokeDrawable(this));
        this.pinBoxes[index].setLayoutParams(params);
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(-2, -2);
        textParams.gravity = Gravity.CENTER;
        this.pinViews[index] = new TextView(this);
        this.pinViews[index].setTextSize(30.0f);
        this.pinViews[index].setTextColor(ThemeColors.textGray);
        this.pinViews[index].getPaint().setFakeBoldText(true);
        this.pinViews[index].setLayoutParams(textParams);
        this.pinBoxes[index].addView(this.pinViews[index]);
        group.addView(this.pinBoxes[index]);
    }

    @Override // com.fenbetor.ylzpayment.sdk.activity.YlzActivity
    public void onFinishFlow() {
        // Runs the base class's finish-flow work first, then closes the activity.
        super.onFinishFlow();
        finish();
    }
}
