/*
 * Builds, in code, a form for a bank card number, its card type, the reserved phone number and a
 * verification code, then drives the work through background threads. Worker code calls
 * sendMessage, which queues numbered messages to IdentifyHandler on the handler's looper. The
 * handler updates bankId, bankView, the hint views and the send-button countdown, or finishes the
 * screen. Listeners created in buildLayout keep a reference to this activity and call back into
 * it, so buildLayout must run before fields such as codeInput or sendButton are read. Back and the
 * finish paths set static flags on PayActivity.
 */
package com.fenbetor.ylzpayment.sdk.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.widget.theme.ThemeColors;
import app.ui.widget.view.ViewFactory;
import com.fenbetor.ylzpayment.sdk.bean.bank.BankTypeEntityItem;
import com.fenbetor.ylzpayment.sdk.view.bankcard.BankSelectDialog;
import com.fenbetor.ylzpayment.sdk.view.bankcard.LoadingDialog;
import com.fenbetor.ylzpayment.sdk.view.edittext.ClearEditText;
import app.ui.pay.PayConfig;
import payment.sdk.util.DensityUtils;
import payment.sdk.util.ParamUtils;
import payment.sdk.util.ToastUtil;

import java.lang.ref.WeakReference;

public class IdentifyActivity extends YlzActivity {

	ClearEditText cardNumberInput;
	ClearEditText phoneInput;
	TextView bankView;
	Button nextButton;
	Button sendButton;
	/**
	 * Seconds shown on the send button; message 301 decrements it but this class never assigns it,
	 * so whatever starts the countdown must set it first.
	 */
	int countdown;
	ClearEditText codeInput;
	/**
	 * Bank code of the recognised card type; set by message 402 and cleared to null by 401.
	 */
	String bankId;
	/**
	 * Created during field initialisation, so it binds to the looper of the thread that constructs
	 * the activity.
	 */
	IdentifyHandler handler = new IdentifyHandler(this);
	BankSelectDialog taskCallback;
	LoadingDialog loadingDialog;
	private LinearLayout inputRow;
	private LinearLayout hintRow;
	private TextView hintView;

	/**
	 * Back counts as cancellation: besides the normal back handling it sets
	 * PayActivity.finishOnResume and sends a failed result (false, 6001) through PayConfig.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		PayActivity.finishOnResume = true;
		PayConfig.sendResult(false, 6001, "");
	}

	/**
	 * Creates every view without XML and adds them at the end in this order: title bar, card
	 * number row, divider, card type row, phone row, divider, code row, hint row, hint text, next
	 * button. The phone and code inputs share textWatcher, while the card number field has its own
	 * BankCardTextWatcher.
	 */
	public void buildLayout() {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, -1);
		LinearLayout linearLayout = new LinearLayout(this);
		linearLayout.setLayoutParams(layoutParams);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setBackgroundColor(ThemeColors.pageGray);

		LinearLayout cardNumberRow = new LinearLayout(this);
		TextView cardNumberLabel = new TextView(this);
		cardNumberLabel.setText("");
		cardNumberInput = new ClearEditText(this);
		cardNumberInput.setHint("请输入您本人的银行卡号");
		cardNumberInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		cardNumberInput.addTextChangedListener(new BankCardTextWatcher(this));
		ViewFactory.styleFormRow(this, cardNumberRow, cardNumberLabel,
				cardNumberInput, false, 15);

		// A white 60dp by 1dp strip; dpToPx converts density-independent sizes to pixels for this
		// screen.
		LinearLayout.LayoutParams divider1Params = new LinearLayout.LayoutParams(
				DensityUtils.dpToPx(this, 60f), DensityUtils
						.dpToPx(this, 1f));
		View divider1 = new View(this);
		divider1.setBackgroundColor(ThemeColors.white);
		divider1.setLayoutParams(divider1Params);

		LinearLayout cardTypeRow = new LinearLayout(this);
		TextView cardTypeLabel = new TextView(this);
		cardTypeLabel.setText("");
		bankView = new TextView(this);
		bankView.setHint("");
		// Taps on the card type text go to CardTypePickerClickListener, while message 402 can fill
		// the same view from a card number query.
		bankView.setOnClickListener(new CardTypePickerClickListener(this));
		ViewFactory.styleFormRow(this, cardTypeRow, cardTypeLabel, bankView,
				true, 0);

		LinearLayout phoneRow = new LinearLayout(this);
		TextView phoneLabel = new TextView(this);
		phoneLabel.setText("");
		phoneInput = new ClearEditText(this);
		phoneInput.setHint("请输入银行预留手机号");
		phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		phoneInput.addTextChangedListener(textWatcher);
		ViewFactory.styleFormRow(this, phoneRow, phoneLabel, phoneInput, false,
				11);

		LinearLayout.LayoutParams divider2Params = new LinearLayout.LayoutParams(
				DensityUtils.dpToPx(this, 60f), DensityUtils
						.dpToPx(this, 1f));
		View divider2 = new View(this);
		divider2.setBackgroundColor(ThemeColors.white);
		divider2.setLayoutParams(divider2Params);

		LinearLayout.LayoutParams inputParam = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(this,
						50f));
		// Unlike the other rows, this one is assembled by hand with four children: label, weighted
		// input, a 1dp vertical divider and the send button.
		inputRow = new LinearLayout(this);
		inputRow.setBackgroundColor(Color.WHITE);
		inputRow.setOrientation(LinearLayout.HORIZONTAL);
		inputRow.setGravity(Gravity.CENTER_VERTICAL);
		inputRow.setPadding(DensityUtils.dpToPx(this, 17f), 0,
				DensityUtils.dpToPx(this, 17f), 0);
		inputRow.setLayoutParams(inputParam);
		LinearLayout.LayoutParams labelParam = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		TextView codeLabel = new TextView(this);
		codeLabel.setTextSize(18);
		codeLabel.setTextColor(ThemeColors.textGray);
		codeLabel.setText("");
		codeLabel.setLayoutParams(labelParam);

		LinearLayout.LayoutParams codeEditParams = new LinearLayout.LayoutParams(
				0, LayoutParams.WRAP_CONTENT);
		// Width 0 with weight 1 gives the code input all the horizontal space left after the
		// label, divider and button.
		codeEditParams.weight = 1;
		codeInput = new ClearEditText(this);
		codeInput.setTextSize(16);
		codeInput.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		codeInput.setPadding(0, DensityUtils.dpToPx(this, 6), DensityUtils.dpToPx(this, 10),
				DensityUtils.dpToPx(this, 6));
		codeInput.setTextColor(ThemeColors.textGray);
		codeInput.setHintTextColor(ThemeColors.hintGray);
		codeInput.setLayoutParams(codeEditParams);
		codeInput.setHint("");
		codeInput.setBackgroundColor(ThemeColors.white);
		codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		codeInput.addTextChangedListener(textWatcher);

		LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
				DensityUtils.dpToPx(this, 1f), -1);
		dividerParams.setMargins(0, DensityUtils.dpToPx(this, 10), 0,
				DensityUtils.dpToPx(this, 10));
		View divider = new View(this);
		divider.setBackgroundColor(ThemeColors.stroke);
		divider.setLayoutParams(dividerParams);

		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, -1);
		sendButton = new Button(this);
		sendButton.setLayoutParams(buttonParams);
		sendButton.setPadding(DensityUtils.dpToPx(this, 17f), 0, 0, 0);
		sendButton.setGravity(Gravity.CENTER);
		sendButton.setBackgroundColor(ThemeColors.white);
		sendButton.setTextColor(ThemeColors.blue);
		sendButton.setTextSize(16);
		sendButton.setText("");
		sendButton.setLayoutParams(buttonParams);
		// Clicks go to SubmitClickListener; message 301 re-enables the button when its countdown
		// ends.
		sendButton.setOnClickListener(new SubmitClickListener(this));

		inputRow.addView(codeLabel);
		inputRow.addView(codeInput);
		inputRow.addView(divider);
		inputRow.addView(sendButton);

		hintRow = new LinearLayout(this);
		// INVISIBLE rather than GONE keeps the row's space reserved, so showing it on message 102
		// does not shift the views below.
		hintRow.setVisibility(View.INVISIBLE);
		TextView hintLabel1 = new TextView(this);
		TextView hintLabel2 = new TextView(this);
		hintLabel1.setText("");
		hintLabel2.setText("");
		ViewFactory.styleFormRow(this, hintRow, hintLabel1, hintLabel2, false,
				11);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				DensityUtils.dpToPx(this, 50f), LayoutParams.WRAP_CONTENT);
		param.topMargin = DensityUtils.dpToPx(this, 10);
		param.leftMargin = DensityUtils.dpToPx(this, 17f);
		hintView = new TextView(this);
		hintView.setLayoutParams(param);
		hintView.setTextColor(ThemeColors.hintGray);
		hintView.setTextSize(14);
		hintView.setText("");
		hintView.setVisibility(View.INVISIBLE);
		hintView.setLayoutParams(param);

		nextButton = ViewFactory.createButton(this, "",
				new IdentifyRetryListener(this), 30);
		// Starts disabled; this class never enables it itself.
		nextButton.setEnabled(false);

		View titleBar = ViewFactory.createTitleBar(this, "",
				new IdentifyCancelListener(this));
		linearLayout.addView(titleBar);
		linearLayout.addView(cardNumberRow);
		linearLayout.addView(divider1);
		linearLayout.addView(cardTypeRow);
		linearLayout.addView(phoneRow);
		linearLayout.addView(divider2);
		linearLayout.addView(inputRow);
		linearLayout.addView(hintRow);
		linearLayout.addView(hintView);
		linearLayout.addView(nextButton);

		setContentView(linearLayout);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildLayout();
		// loadingDialog is created after the layout, and sendVerifyCode needs it to be non-null.
		loadingDialog = new LoadingDialog(this);
	}

	/**
	 * Starts a SendSmsCodeThread bound to this activity and returns without waiting for it.
	 */
	final void loadBankInfo() {
		new SendSmsCodeThread(IdentifyActivity.this).start();
	}

	/**
	 * The loading dialog is shown before AddBankCardThread starts, so it is visible while the
	 * thread runs; this method does not dismiss it.
	 */
	final void sendVerifyCode() {
		String message = "";
		loadingDialog.showMessage(message);
		new AddBankCardThread(IdentifyActivity.this).start();
	}

	/**
	 * Can be called from worker threads: obtainMessage reuses a pooled Message and sendMessage
	 * queues it for handleMessage on the handler's looper, where view updates are made.
	 */
	public void sendMessage(int type, Object data) {
		Message msg = handler.obtainMessage();
		msg.what = type;
		msg.obj = data;
		handler.sendMessage(msg);
	}

	@Override
	public void onFinishFlow() {
		finish();
	}

	/**
	 * Static and holding only a WeakReference, so queued messages, including the self-repeating
	 * 301 countdown, do not keep a finished activity alive; each entry point returns early once
	 * the activity is collected.
	 */
	private static class IdentifyHandler extends Handler {
		private final WeakReference<IdentifyActivity> activityRef;

		public IdentifyHandler(IdentifyActivity activity) {
			activityRef = new WeakReference<IdentifyActivity>(activity);
		}

		/**
		 * Skips null or empty text, so callers may pass any failure message as it is.
		 */
		private void showToast(String message) {
			IdentifyActivity activity = activityRef.get();
			if (null == activity) {
				return;
			}
			if (!TextUtils.isEmpty(message)) {
				ToastUtil.showToast(activity, message);
			}
		}

		@Override
		public void handleMessage(Message msg) {
			IdentifyActivity activity = activityRef.get();
			Object data = msg.obj;
			if (null == activity) {
				return;
			}
			switch (msg.what) {
			case 101:
				PayActivity.placeOrderOnResume = true;
				activity.onFinishFlow();
				break;
			// 发送验证码成功
			case 102:
				boolean enableSend = (Boolean) data;
				if (enableSend) {
					activity.hintRow.setVisibility(View.VISIBLE);
					activity.hintView
							.setVisibility(View.VISIBLE);
				} else {
					activity.hintRow.setVisibility(View.INVISIBLE);
					activity.hintView
							.setVisibility(View.INVISIBLE);
				}
				ToastUtil.showToast(activity, "验证码发送成功");
				break;
			case 201:
				boolean enable = (Boolean) data;
				if (enable) {
					Intent setPasswordIntent = new Intent(activity,
							SetPasswordActivity.class);
					activity.startActivity(setPasswordIntent);
					activity.onFinishFlow();
				}
				else {
					// A false result finishes the same way as 101 instead of opening
					// SetPasswordActivity.
					PayActivity.placeOrderOnResume = true;
					activity.onFinishFlow();
				}

				break;
			case 202:
				showToast((String) data);
				break;
			// 验证码重发倒计时
			case 301:
				// Each tick decrements countdown and reschedules itself one second later until it
				// is 1 or less. Starting at 3, the button shows 2, then 1, and on the third tick
				// it is re-enabled; countdown is left at 1.
				if (activity.countdown <= 1) {
					activity.sendButton.setEnabled(true);
					activity.sendButton.setText("");
				} else {
					activity.countdown--;
					activity.sendButton.setText(activity.countdown + "");
					// sendEmptyMessageDelayed queues the next tick with a null obj, which this
					// case never reads.
					this.sendEmptyMessageDelayed(301, 1000);
				}
				break;
			// 没有查询到银行卡类型
			case 401:
				// Clearing bankId along with the label keeps the two in step when no card type is
				// found.
				activity.bankId = null;
				activity.bankView.setText("");
				if (null != data && data instanceof String) {
					showToast((String) data);
				}
				break;
			// 查询到银行卡类型
			case 402:
				// Only a BankTypeEntityItem is applied; any other obj leaves the previous
				// selection in place.
				if (null != data && data instanceof BankTypeEntityItem) {
					BankTypeEntityItem item = (BankTypeEntityItem) data;
					activity.bankView.setText(item.getBankName());
					activity.bankId = item.getBankCode();
				}
				break;
			case 901:
				showToast((String) data);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Only numbers that pass ParamUtils.isValidLuhn start a QueryBankCardTypeTask, so partial
	 * input starts nothing. Each call with a valid number starts a new thread, including repeats
	 * of the same number.
	 */
	public void queryBankCard(String num) {
		if (!ParamUtils.isValidLuhn(num)) {
			return;
		}

		new Thread(new QueryBankCardTypeTask(this, num)).start();
	}

	/**
	 * Field initialisers run in the constructor, before onCreate, so this watcher already exists
	 * when buildLayout attaches it to phoneInput and codeInput.
	 */
	TextWatcher textWatcher = new FormTextWatcher(this);
}
