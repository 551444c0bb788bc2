/*
 * Full-screen numeric keypad for choosing a six-digit payment password that must be typed twice.
 * Key presses go through handleKey, which redraws the six dot boxes. At six digits it either
 * stores the first entry, calls resetInput on a mismatch, or calls fetchCertificate on a match.
 * fetchCertificate and submitPassword show the loading dialog and start worker threads. Results
 * come back as message codes on PasswordHandler, which updates the screen on the main thread.
 * enteredPassword and firstPassword hold the shared input state between these steps.
 */
package com.fenbetor.ylzpayment.sdk.activity;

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

import com.fenbetor.ylzpayment.sdk.view.bankcard.LoadingDialog;

import app.ui.pay.PayConfig;
import app.ui.widget.drawable.BlueDotDrawable;
import app.ui.widget.drawable.BlueStrokeDrawable;
import app.ui.widget.drawable.GrayStrokeDrawable;
import app.ui.widget.drawable.PinkDotDrawable;
import app.ui.widget.drawable.PinkStrokeDrawable;
import app.ui.widget.theme.ThemeColors;
import app.ui.widget.view.ViewFactory;
import payment.sdk.util.AppConfig;
import payment.sdk.util.DensityUtils;
import payment.sdk.util.ResourceLoader;
import payment.sdk.util.ToastUtil;
import app.ui.drawable.selector.ColorSelectorDrawable;

import java.lang.ref.WeakReference;

public class SetPasswordActivity extends YlzActivity {
    /**
     * submitPassword refuses to continue while this is null or empty, and a 202 message clears it.
     */
    String certificate;
    /**
     * Digits of the entry in progress; it is replaced with a fresh builder after the first entry
     * is stored and after a mismatch.
     */
    StringBuilder enteredPassword;
    /**
     * The first complete entry, kept to compare with the confirmation; it is null until six digits
     * are typed and again after a mismatch.
     */
    StringBuilder firstPassword;
    LoadingDialog loadingDialog;
    private TextView subtitleView;
    private TextView titleView;
    /**
     * Six dot views and their boxes, filled by addDot during buildLayout; index i shows digit
     * position i.
     */
    View[] dotViews = new View[6];
    FrameLayout[] dotContainers = new FrameLayout[6];
    /**
     * Built while the activity is constructed on the main thread, so messages posted from worker
     * threads are handled there.
     */
    PasswordHandler handler = new PasswordHandler(this);

    /**
     * Holds the activity through a WeakReference so that pending delayed messages do not keep a
     * finished activity alive; handleMessage and showToast both drop the work once the activity is
     * gone.
     */
    private static class PasswordHandler extends Handler {
        private final WeakReference<SetPasswordActivity> activityRef;

        public PasswordHandler(SetPasswordActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        /**
         * Skips null or empty texts, so failures reported without a message show nothing.
         */
        private void showToast(String msg) {
            SetPasswordActivity activity = this.activityRef.get();
            if (activity == null || TextUtils.isEmpty(msg)) {
                return;
            }
            ToastUtil.showToast(activity, msg);
        }

        @Override // android.os.Handler
        public void handleMessage(Message msg) {
            SetPasswordActivity activity = this.activityRef.get();
            Object obj = msg.obj;
            if (activity == null) {
                return;
            }
            int what = msg.what;
            // Codes not listed below are ignored, and 901 only shows its text.
            if (what != 101) {
                if (what != 901) {
                    // 201: certificate obtained, submit the password
                    if (what == 201) {
                        activity.submitPassword();
                        return;
                    }
                    // 202: certificate request failed
                    if (what == 202) {
                        // Clearing keeps firstPassword, so the next six digits are checked against
                        // the first entry again.
                        activity.handleKey(10);
                        showToast((String) obj);
                        activity.certificate = null;
                        return;
                    } else if (what == 301) {
                        // 301: password set successfully
                        showToast((String) obj);
                        // Sets a static flag on PayActivity before this screen closes.
                        PayActivity.placeOrderOnResume = true;
                        activity.onFinishFlow();
                        return;
                    } else if (what == 302) {
                        // 302: setting the password failed
                        showToast((String) obj);
                        // As with 202, only the confirmation has to be typed again, because
                        // firstPassword is kept.
                        activity.handleKey(10);
                        return;
                    } else {
                        return;
                    }
                }
                showToast((String) obj);
                return;
            }
            // 101: restore the initial input state after a mismatch
            for (int i = 0; i < 6; i++) {
                activity.dotViews[i].setVisibility(View.INVISIBLE);
                activity.dotViews[i].setBackgroundDrawable(new BlueDotDrawable(activity));
                activity.dotContainers[i].setBackgroundDrawable(new GrayStrokeDrawable(activity));
            }
            activity.titleView.setText("设置健康通支付密码");
            activity.subtitleView.setText("设置6位数字密码");
        }
    }

    /**
     * Builds the screen in code: a translucent full-screen frame with a white panel at the bottom.
     * In these params -1 is MATCH_PARENT and -2 is WRAP_CONTENT.
     */
    public void buildLayout() {
        ResourceLoader loader = new ResourceLoader();
        FrameLayout.LayoutParams fullLayoutWrapContent = new FrameLayout.LayoutParams(-1, -1);
        FrameLayout container = new FrameLayout(this);
        container.setLayoutParams(fullLayoutWrapContent);
        container.setBackgroundColor(ThemeColors.translucentBlack);
        FrameLayout.LayoutParams paramsBottom = new FrameLayout.LayoutParams(-1, -2);
        paramsBottom.gravity = Gravity.BOTTOM;
        LinearLayout layoutPanel = new LinearLayout(this);
        layoutPanel.setOrientation(LinearLayout.VERTICAL);
        layoutPanel.setGravity(Gravity.CENTER_HORIZONTAL);
        layoutPanel.setLayoutParams(paramsBottom);
        layoutPanel.setBackgroundColor(ThemeColors.white);
        FrameLayout layoutTitle = new FrameLayout(this);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(-1, DensityUtils.dpToPx(this, 47.0f));
        layoutTitle.setLayoutParams(params1);
        ImageView cancelView = new ImageView(this);
        FrameLayout.LayoutParams paramsBack = new FrameLayout.LayoutParams(DensityUtils.dpToPx(this, 26.0f), DensityUtils.dpToPx(this, 26.0f));
        paramsBack.gravity = Gravity.CENTER_VERTICAL;
        paramsBack.leftMargin = DensityUtils.dpToPx(this, 24.0f);
        cancelView.setLayoutParams(paramsBack);
        cancelView.setPadding(DensityUtils.dpToPx(this, 4.0f), DensityUtils.dpToPx(this, 4.0f), DensityUtils.dpToPx(this, 4.0f), DensityUtils.dpToPx(this, 4.0f));
        // The cancel icon is decoded from a file under AppConfig.SDK_PATH through ResourceLoader,
        // not from app resources.
        cancelView.setImageBitmap(BitmapFactory.decodeStream(loader.openResource(AppConfig.SDK_PATH + "/res/crop_ic_cancel.png")));
        cancelView.setOnClickListener(new SetPasswordCancelListener(this));
        this.titleView = new TextView(this);
        FrameLayout.LayoutParams paramsTitle = new FrameLayout.LayoutParams(-2, -2);
        paramsTitle.gravity = Gravity.CENTER;
        this.titleView.setLayoutParams(params1);
        this.titleView.setTextColor(ThemeColors.textGray);
        this.titleView.setTextSize(18.0f);
        this.titleView.setText("设置健康通支付密码");
        this.titleView.setLayoutParams(paramsTitle);
        layoutTitle.addView(cancelView);
        layoutTitle.addView(this.titleView);
        View divider = ViewFactory.createDividerWithHeight(this, 3);
        this.subtitleView = new TextView(this);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(-2, -2);
        params2.weight = 17.0f;
        params2.topMargin = DensityUtils.dpToPx(this, 22.0f);
        this.subtitleView.setLayoutParams(params2);
        this.subtitleView.setTextColor(ThemeColors.lightText);
        this.subtitleView.setTextSize(14.0f);
        this.subtitleView.setText("设置6位数字密码");
        LinearLayout.LayoutParams paramsInput = new LinearLayout.LayoutParams(-1, -2);
        paramsInput.topMargin = DensityUtils.dpToPx(this, 22.0f);
        paramsInput.bottomMargin = DensityUtils.dpToPx(this, 25.0f);
        LinearLayout layoutInput = new LinearLayout(this);
        layoutInput.setGravity(Gravity.CENTER);
        layoutInput.setOrientation(LinearLayout.HORIZONTAL);
        layoutInput.setLayoutParams(paramsInput);
        // Two empty views with weight 1 on either side of the fixed 46dp boxes split the leftover
        // width, which centres the six boxes.
        LinearLayout.LayoutParams padParamsLeft = new LinearLayout.LayoutParams(0, -1);
        padParamsLeft.weight = 1.0f;
        View lPad = new View(this);
        lPad.setLayoutParams(padParamsLeft);
        LinearLayout.LayoutParams padParamsRight = new LinearLayout.LayoutParams(0, -1);
        padParamsRight.weight = 1.0f;
        View rPad = new View(this);
        rPad.setLayoutParams(padParamsRight);
        layoutInput.addView(lPad);
        // addDot must run for all six indexes here, because handleKey and resetInput index both
        // arrays from 0 to 5.
        for (int i = 0; i < 6; i++) {
            addDot(layoutInput, i);
        }
        layoutInput.addView(rPad);
        // Each keypad row holds three equal keys split by vertical dividers; the last row is clear
        // (10), zero, and delete (-1).
        LinearLayout layoutKeys1 = new LinearLayout(this);
        layoutKeys1.setOrientation(LinearLayout.HORIZONTAL);
        layoutKeys1.setBackgroundColor(ThemeColors.white);
        layoutKeys1.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        layoutKeys1.addView(createKey(1));
        layoutKeys1.addView(ViewFactory.createVerticalDivider(this));
        layoutKeys1.addView(createKey(2));
        layoutKeys1.addView(ViewFactory.createVerticalDivider(this));
        layoutKeys1.addView(createKey(3));
        LinearLayout layoutKeys2 = new LinearLayout(this);
        layoutKeys2.setOrientation(LinearLayout.HORIZONTAL);
        layoutKeys2.setBackgroundColor(ThemeColors.white);
        layoutKeys2.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        layoutKeys2.addView(createKey(4));
        layoutKeys2.addView(ViewFactory.createVerticalDivider(this));
        layoutKeys2.addView(createKey(5));
        layoutKeys2.addView(ViewFactory.createVerticalDivider(this));
        layoutKeys2.addView(createKey(6));
        LinearLayout layoutKeys3 = new LinearLayout(this);
        layoutKeys3.setOrientation(LinearLayout.HORIZONTAL);
        layoutKeys3.setBackgroundColor(ThemeColors.white);
        layoutKeys3.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        layoutKeys3.addView(createKey(7));
        layoutKeys3.addView(ViewFactory.createVerticalDivider(this));
        layoutKeys3.addView(createKey(8));
        layoutKeys3.addView(ViewFactory.createVerticalDivider(this));
        layoutKeys3.addView(createKey(9));
        LinearLayout layoutKeys4 = new LinearLayout(this);
        layoutKeys4.setOrientation(LinearLayout.HORIZONTAL);
        layoutKeys4.setBackgroundColor(ThemeColors.white);
        layoutKeys4.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        layoutKeys4.addView(createKey(10));
        layoutKeys4.addView(ViewFactory.createVerticalDivider(this));
        layoutKeys4.addView(createKey(0));
        layoutKeys4.addView(ViewFactory.createVerticalDivider(this));
        layoutKeys4.addView(createKey(-1));
        // Panel order from top to bottom: title bar, divider, subtitle, dot row, then four key
        // rows, each preceded by a divider.
        layoutPanel.addView(layoutTitle);
        layoutPanel.addView(divider);
        layoutPanel.addView(this.subtitleView);
        layoutPanel.addView(layoutInput);
        layoutPanel.addView(ViewFactory.createDivider(this));
        layoutPanel.addView(layoutKeys1);
        layoutPanel.addView(ViewFactory.createDivider(this));
        layoutPanel.addView(layoutKeys2);
        layoutPanel.addView(ViewFactory.createDivider(this));
        layoutPanel.addView(layoutKeys3);
        layoutPanel.addView(ViewFactory.createDivider(this));
        layoutPanel.addView(layoutKeys4);
        container.addView(layoutPanel);
        setContentView(container);
    }

    /**
     * Shows the loading dialog and starts FetchTokenThread; handleKey calls it once both entries
     * match.
     */
    public void fetchCertificate() {
        this.loadingDialog.showMessage("获取凭证");
        FetchTokenThread thread = new FetchTokenThread(this);
        thread.start();
    }

    /**
     * Reached through message 201. Without a certificate it shows a toast and clears the current
     * entry instead of starting SubmitPasswordThread.
     */
    private void submitPassword() {
        if (TextUtils.isEmpty(this.certificate)) {
            ToastUtil.showToast(this, "设置失败，没有获取到凭证");
            handleKey(10);
            return;
        }
        this.loadingDialog.showMessage("正在设置密码");
        SubmitPasswordThread thread = new SubmitPasswordThread(this);
        thread.start();
    }

    /**
     * Handles a mismatched confirmation. It paints all six boxes pink with visible dots, changes
     * the titles and drops both entries so the user starts over. After 2000 ms it posts 101 to
     * restore the normal look.
     */
    public void resetInput() {
        for (int i = 0; i < 6; i++) {
            this.dotViews[i].setVisibility(View.VISIBLE);
            this.dotViews[i].setBackgroundDrawable(new PinkDotDrawable(this));
            this.dotContainers[i].setBackgroundDrawable(new PinkStrokeDrawable(this));
        }
        this.titleView.setText("两次密码不一致");
        this.subtitleView.setText("请输入一致的支付密码");
        // Dropping firstPassword makes the next six digits count as a new first entry.
        this.firstPassword = null;
        this.enteredPassword = new StringBuilder();
        postMessageDelayed(101, null, 2000L);
    }

    /**
     * Besides closing the screen, this sets PayActivity.finishOnResume and reports a failure
     * result through PayConfig.sendResult.
     */
    @Override // android.app.Activity
    public void onBackPressed() {
        super.onBackPressed();
        PayActivity.finishOnResume = true;
        PayConfig.sendResult(false, 6001, "用户取消");
    }

    /**
     * loadingDialog must exist before any key can trigger fetchCertificate, and enteredPassword is
     * created here so the first handleKey call has a builder to append to.
     */
    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.loadingDialog = new LoadingDialog(this);
        buildLayout();
        this.enteredPassword = new StringBuilder();
    }

    /**
     * Builds one keypad button: 0 to 9 show the digit, -1 and 10 show their action labels, and any
     * other value gets no text. Width 0 with weight 1 shares the row equally, and each click is
     * bound to an IntClickListener built with the key value.
     */
    public View createKey(final int key) {
        int height = DensityUtils.dpToPx(this, 50.0f);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, height);
        layoutParams.weight = 1.0f;
        Button button = new Button(this);
        button.setTextColor(ThemeColors.darkBlack);
        button.setGravity(Gravity.CENTER);
        button.setBackgroundDrawable(new ColorSelectorDrawable(this));
        if (key < 10 && key >= 0) {
            button.setText("" + key);
            button.setTextSize(24.0f);
        } else if (key == -1) {
            button.setText("删除");
            button.setTextSize(18.0f);
        } else if (key == 10) {
            button.setText("清空");
            button.setTextSize(18.0f);
        }
        button.setLayoutParams(layoutParams);
        button.setOnClickListener(new IntClickListener(this, key));
        return button;
    }

    /** Handles a key press: -1 deletes the last digit, 10 clears the input, other values are digits. */
    public void handleKey(int key) {
        if (key == -1) {
            // Delete and clear do nothing on an empty entry, so this length check keeps
            // deleteCharAt from being called with index -1.
            if (this.enteredPassword.length() > 0) {
                StringBuilder sb = this.enteredPassword;
                sb.deleteCharAt(sb.length() - 1);
            }
        } else if (key == 10) {
            if (this.enteredPassword.length() > 0) {
                StringBuilder sb2 = this.enteredPassword;
                sb2.delete(0, sb2.length());
            }
        } else {
            this.enteredPassword.append(key);
        }
        // Boxes before the entry length get a visible dot and a blue outline, and the rest are
        // hidden and grey; with 3 digits, boxes 0 to 2 are filled.
        for (int i = 0; i < 6; i++) {
            if (i < this.enteredPassword.length()) {
                this.dotViews[i].setVisibility(View.VISIBLE);
                this.dotContainers[i].setBackgroundDrawable(new BlueStrokeDrawable(this));
            } else {
                this.dotViews[i].setVisibility(View.INVISIBLE);
                this.dotContainers[i].setBackgroundDrawable(new GrayStrokeDrawable(this));
            }
        }
        // For example, 135790 typed once becomes firstPassword; typing 135790 again calls
        // fetchCertificate, while typing 135791 calls resetInput.
        if (this.enteredPassword.length() >= 6) {
            StringBuilder sb3 = this.firstPassword;
            // A null or short firstPassword marks this as the first entry.
            if (sb3 == null || sb3.length() < 6) {
                // The current builder object becomes firstPassword and enteredPassword gets a new
                // one before the clear below; clearing first would empty the shared builder and
                // lose the first entry.
                this.firstPassword = this.enteredPassword;
                this.enteredPassword = new StringBuilder();
                this.subtitleView.setText("请再次输入支付密码");
                this.titleView.setText("确认支付密码");
                // The entry is already empty here, so this call only redraws all six boxes as
                // empty.
                handleKey(10);
                return;
            }
            if (!this.firstPassword.toString().equals(this.enteredPassword.toString())) {
                resetInput();
                return;
            } else {
                fetchCertificate();
                return;
            }
        }
    }

    /**
     * Creates the 46dp outlined box and its 12dp centred dot for one position, stores both at
     * index in the arrays and adds the box to container; the dot starts hidden.
     */
    public void addDot(ViewGroup container, int index) {
        this.dotContainers[index] = new FrameLayout(this);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(DensityUtils.dpToPx(this, 46.0f), DensityUtils.dpToPx(this, 46.0f));
        params1.setMargins(DensityUtils.dpToPx(this, 5.0f), 0, DensityUtils.dpToPx(this, 5.0f), 0);
        this.dotContainers[index].setBackgroundDrawable(new GrayStrokeDrawable(this));
        this.dotContainers[index].setLayoutParams(params1);
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(DensityUtils.dpToPx(this, 12.0f), DensityUtils.dpToPx(this, 12.0f));
        params2.gravity = Gravity.CENTER;
        this.dotViews[index] = new View(this);
        this.dotViews[index].setBackgroundDrawable(new BlueDotDrawable(this));
        this.dotViews[index].setVisibility(View.INVISIBLE);
        this.dotViews[index].setLayoutParams(params2);
        this.dotContainers[index].addView(this.dotViews[index]);
        container.addView(this.dotContainers[index]);
    }

    /**
     * Sends what and object to PasswordHandler, so the result is handled on the handler's thread
     * whichever thread the caller runs on.
     */
    public void postMessage(int what, Object object) {
        Message msg = this.handler.obtainMessage();
        msg.what = what;
        msg.obj = object;
        this.handler.sendMessage(msg);
    }

    /**
     * Same as postMessage, but delivered after delay milliseconds; resetInput uses it for the 2000
     * ms pause.
     */
    public void postMessageDelayed(int what, Object object, long delay) {
        Message msg = this.handler.obtainMessage();
        msg.what = what;
        msg.obj = object;
        this.handler.sendMessageDelayed(msg, delay);
    }

    /**
     * Runs the base hook and then finishes; message 301 closes the screen through here.
     */
    @Override // com.fenbetor.ylzpayment.sdk.activity.YlzActivity
    public void onFinishFlow() {
        super.onFinishFlow();
        finish();
    }
}
