/*
 * Shows a bottom-sheet payment screen where the user types a six-digit PIN on an on-screen keypad
 * and pays either from account balance or with a selected bank card, then reports the outcome
 * through PayConfig.sendResult. onCreate reads order data from the intent, builds every view in
 * code, and then either shows an account passed in the intent or starts placing an order. Network
 * work runs on new threads that are handed this activity, while PayHandler turns numbered messages
 * into UI actions on the main thread. Keypad presses fill passwordInput, and reaching six digits
 * submits; bankInfo decides between balance payment and card payment, and card payment continues
 * in BankPayActivity, whose result returns through onActivityResult.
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
import com.fenbetor.ylzpayment.sdk.ui.LoginActivity;
import com.fenbetor.ylzpayment.sdk.ui.RegisterActivity;
import com.fenbetor.ylzpayment.sdk.view.bankcard.LoadingDialog;

import app.ui.pay.PayConfig;
import app.ui.drawable.selector.ColorSelectorDrawable;
import app.ui.widget.drawable.BlueDotDrawable;
import app.ui.widget.drawable.BlueStrokeDrawable;
import app.ui.widget.drawable.GrayStrokeDrawable;
import app.ui.widget.theme.ThemeColors;
import app.ui.widget.view.ViewFactory;
import payment.sdk.util.AppConfig;
import payment.sdk.util.DensityUtils;
import payment.sdk.util.ImageLoader;
import payment.sdk.util.ResourceLoader;
import payment.sdk.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * Activity that owns the PIN entry state, the order and account maps, and the selected payment
 * method, and turns their values into what the payment panel shows.
 */
public class PayActivity extends YlzActivity {

	/**
	 * Icon beside the payment-method text; it starts with the bundled logo and is replaced by the
	 * bank image once a card with an image URL is chosen.
	 */
	private ImageView bankIconView;
	private TextView subjectView;
	private TextView amountView;
	/**
	 * Payment-method line, which shows either the balance state with the available amount or the
	 * chosen bank name with the card's last digits.
	 */
	private TextView balanceView;

	/**
	 * These two flags are public static, so any code can set them before this screen resumes;
	 * onResume clears each flag before acting on it, so each request runs once, and onCreate
	 * resets both for a new instance.
	 */
	public static boolean finishOnResume;
	public static boolean placeOrderOnResume;
	/**
	 * Index i of both arrays is PIN position i; createDotView fills them, and onKeyPressed reads
	 * all six, so they must be built before any key press.
	 */
	View[] dotViews = new View[6];
	FrameLayout[] dotContainers = new FrameLayout[6];
	/**
	 * Digits typed so far, kept between 0 and 6 by the keypad handling; it is cleared with key 10
	 * after failures and before card payment.
	 */
	StringBuilder passwordInput = new StringBuilder();
	PayHandler handler = new PayHandler(this);
	LoadingDialog loadingDialog;
	/**
	 * TreeMap keeps the order fields sorted by key; filled from the pay-data extra and read for
	 * totalFee and subject.
	 */
	Map<String, String> orderParams = new TreeMap<String, String>();
	/**
	 * Account fields such as cardNo, balance and balanceState, taken from the order-entity extra.
	 */
	Map<String, String> accountInfo = new TreeMap<String, String>();
	String orderNo;
	/**
	 * Null means balance payment; otherwise it holds the chosen card's fields (bankName,
	 * accountNo, bankImageUrl).
	 */
	Map<String, String> bankInfo;
	ImageLoader imageLoader;
	Gson gson = new Gson();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		finishOnResume = false;
		placeOrderOnResume = false;
		imageLoader = new ImageLoader(this);
		// Two intent extras drive the flow: the pay-data JSON supplies order fields, and the
		// order-entity JSON supplies account details for an order that already exists.
		String mData = getIntent().getStringExtra(AppConfig.KEY_PAY_DATA);
		String orderEntity = getIntent().getStringExtra("mOrderEneity");

		// With neither extra present there is nothing to pay, so error 4001 is reported and the
		// screen is asked to finish.
		if (TextUtils.isEmpty(mData) && TextUtils.isEmpty(orderEntity)) {
			PayConfig.sendResult(false, 4001, "订单错误");
			onFinishFlow();
		}
		if (!TextUtils.isEmpty(mData)) {
			// The JSON object is parsed into a map and copied into the sorted orderParams;
			// clearing the temporary map afterwards leaves the copy untouched.
			Map<String, String> map = gson.fromJson(mData, Map.class);
			orderParams.putAll(map);
			map.clear();
			if (orderParams == null || orderParams.size() <= 0) {
				PayConfig.sendResult(false, 4001, "订单错误");
				onFinishFlow();
			}
		}
		// orderParams must be filled before initViews, because initViews reads totalFee and
		// subject from it to set the amount and subject text.
		loadingDialog = new LoadingDialog(this);
		initViews();
		// 如果支付订单为空则下单
		if (orderEntity != null) {
			// An order entity already holds account data, so no new order is placed; message 102
			// makes the handler call updateAccountInfo after onCreate returns.
			Map<String, String> map = new Gson().fromJson(orderEntity, Map.class);
			accountInfo.putAll(map);
			postMessage(102, null);
		} else {
			placeOrder();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Both flags are checked in turn, so if both are set, a finish is requested and an order
		// is placed in the same resume.
		if (finishOnResume) {
			finishOnResume = false;
			onFinishFlow();
		}
		if (placeOrderOnResume) {
			placeOrderOnResume = false;
			placeOrder();
		}
	}

	@Override
	public void onBackPressed() {
		// The superclass call closes the screen, then the caller is told the user cancelled with
		// code 6001.
		super.onBackPressed();
		PayConfig.sendResult(false, 6001, "用户取消");
	}

	/**
	 * 余额支付
	 */
	public void queryBalance() {
		// The loading dialog stays up until something dismisses it, for example handler message
		// 302.
		loadingDialog.showMessage("正在支付");
		new FetchPayTnThread(this).start();
	}

	/**
	 * 下单
	 */
	public void placeOrder() {
		loadingDialog.showMessage("正在下单");
		// Order placement runs off the main thread; the runnable gets this activity so it can
		// report back through it.
		Thread thread = new Thread(new SendOrderRunnable(this));
		thread.start();
	}

	/**
	 * 在后台线程中执行任务
	 */
	public void startBackgroundTask() {
		Thread thread = new Thread(new PayRunnable(this));
		thread.start();
	}

	/**
	 * All three values are forwarded as given to a FetchOpenIdRunnable on a new thread.
	 */
	public void requestPayment(String mobile, String macCode, String orderNo) {
		Thread thread = new Thread(new FetchOpenIdRunnable(this, macCode, orderNo, mobile));
		thread.start();
	}

	/**
	 * 更新账户信息
	 */
	public void updateAccountInfo() {
		if (accountInfo == null || orderParams == null) {
			return;
		}
		// For cardNo "8888" the subject becomes "健康通(8888)"; with no cardNo the subject text set
		// in initViews is kept.
		if (subjectView != null && accountInfo.get("cardNo") != null) {
			subjectView.setText("健康通(" + accountInfo.get("cardNo") + ")");
		}
		String balanceState = "余额支付"; // 余额支付
		if (balanceView != null && accountInfo.get("balanceState") != null) {
			// Only balanceState "0" switches the label to insufficient balance; "1", any other
			// value, or a missing value keeps the balance-payment label.
			if (accountInfo.get("balanceState").equalsIgnoreCase("0")) {
				balanceState = "余额不足"; // 余额不足
			} else if (accountInfo.get("balanceState").equalsIgnoreCase("1")) {
				balanceState = "余额支付"; // 余额支付
			} else {
				balanceState = "余额支付"; // 余额支付
			}
		}
		String string;
		// With balance "12.50" and state "1" the line reads "余额支付(可用余额：¥12.50)"; without a balance
		// only the state label is shown.
		if (accountInfo != null && accountInfo.get("balance") != null) {
			string = balanceState + "(可用余额：¥" + accountInfo.get("balance") + ")";
		} else {
			string = balanceState;
		}
		balanceView.setText(string);
	}

	/**
	 * 更新支付方式信息
	 */
	public void updateBankInfo() {
		// With no card chosen, the balance text is built exactly as in updateAccountInfo, but the
		// icon is not reset.
		if (bankInfo == null) {
			String balanceState = "余额支付"; // 余额支付
			if (balanceView != null && accountInfo.get("balanceState") != null) {
				if (accountInfo.get("balanceState").equalsIgnoreCase("0")) {
					balanceState = "余额不足"; // 余额不足
				} else if (accountInfo.get("balanceState").equalsIgnoreCase("1")) {
					balanceState = "余额支付"; // 余额支付
				} else {
					balanceState = "余额支付"; // 余额支付
				}
			}
			String string;
			if (accountInfo != null && accountInfo.get("balance") != null) {
				string = balanceState + "(可用余额：¥" + accountInfo.get("balance") + ")";
			} else {
				string = balanceState;
			}
			balanceView.setText(string);
		} else {
			String bankName = "银行卡支付";
			if (!TextUtils.isEmpty(bankInfo.get("bankName"))) {
				bankName = bankInfo.get("bankName");
				String account = bankInfo.get("accountNo");
				if (!TextUtils.isEmpty(account)) {
					// Only the last four digits are shown: accountNo "6222021234" gives
					// "(尾号1234)", while a short value such as "123" is shown whole.
					if (account.length() > 4) {
						bankName = bankName + "(尾号" + account.substring(account.length() - 4, account.length()) + ")";
					} else {
						bankName = bankName + "(尾号" + account + ")";
					}
				}
			}
			balanceView.setText(bankName);
			String bankUrl = bankInfo.get("bankImageUrl");
			if (!TextUtils.isEmpty(bankUrl)) {
				// Absolute URLs are loaded as given; relative paths are joined to
				// AppConfig.serverUrl, so "/img/b.png" becomes serverUrl + "/img/b.png".
				if (bankUrl.startsWith("http")) {
					imageLoader.display(bankIconView, bankUrl);
				} else {
					imageLoader.display(bankIconView, AppConfig.serverUrl + bankUrl);
				}
			}
		}
	}

	/**
	 * 提交支付
	 */
	public void submitPayment() {
		// Both checks guard direct calls; from the keypad this method runs only when exactly six
		// digits have been typed.
		if (passwordInput == null || "".equals(passwordInput.toString())) {
			ToastUtil.showToast(this, "支付密码不能为空");
			return;
		}
		if (passwordInput.toString().length() < 6) {
			ToastUtil.showToast(this, "支付密码长度需要6位");
			return;
		}
		// No card selected means balance payment, which runs on a background thread; the typed PIN
		// stays in passwordInput.
		if (bankInfo == null) {
			queryBalance();
		} else {
			// Card payment hands the card, the account, the PIN and the order total to
			// BankPayActivity as strings, and the outcome comes back under request code 102.
			Intent intent = new Intent(this, BankPayActivity.class);
			intent.putExtra("bank", new JSONObject(bankInfo).toString());
			intent.putExtra("order", new JSONObject(accountInfo).toString());
			intent.putExtra("password", passwordInput.toString());
			intent.putExtra("money", orderParams.get("totalFee"));
			// Clearing here leaves the length at 0, so this nested onKeyPressed call cannot
			// trigger submitPayment again.
			onKeyPressed(10); // 清空输入内容
			startActivityForResult(intent, 102);
		}
	}

	/**
	 * 输入键盘事件响应
	 * 
	 * @param key 0-9 为数字，-1 为删除，10 为清空
	 */
	public void onKeyPressed(int key) {
		// Digits are appended as characters, so pressing 1, 2, 3 gives "123" and shows three
		// filled boxes; keys outside 0–10 and -1 change nothing but still refresh the boxes.
		if (key < 10 && key >= 0) {
			passwordInput.append(key);
		} else if (key == -1) {
			if (passwordInput.length() > 0) {
				passwordInput.deleteCharAt(passwordInput.length() - 1);
			}
		} else if (key == 10) {
			if (passwordInput.length() > 0) {
				passwordInput.delete(0, passwordInput.length());
			}
		}
		// Each of the six boxes is redrawn on every press, with a blue border and visible dot for
		// filled positions and a grey border with a hidden dot for the rest.
		for (int i = 0; i < 6; i++) {
			if (i < passwordInput.length()) {
				dotViews[i].setVisibility(View.VISIBLE);
				dotContainers[i].setBackgroundDrawable(new BlueStrokeDrawable(this));
			} else {
				dotViews[i].setVisibility(View.INVISIBLE);
				dotContainers[i].setBackgroundDrawable(new GrayStrokeDrawable(this));
			}
		}

		// Submission fires only at exactly six digits, so the sixth key press pays without a
		// confirm button.
		if (passwordInput.length() == 6) {
			submitPayment();
		}
	}

	/**
	 * 初始化界面控件
	 */
	public void initViews() {
		ResourceLoader resourceLoader = new ResourceLoader();
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		// A full-screen translucent frame holds a white panel aligned to the bottom, which makes
		// the screen look like a sheet over the previous one.
		FrameLayout flPayViewFrame = new FrameLayout(this);
		flPayViewFrame.setLayoutParams(params);
		flPayViewFrame.setBackgroundColor(ThemeColors.translucentBlack);

		params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.BOTTOM;
		LinearLayout llPayViewFrame = new LinearLayout(this);
		llPayViewFrame.setOrientation(LinearLayout.VERTICAL);
		llPayViewFrame.setGravity(Gravity.CENTER_HORIZONTAL);
		llPayViewFrame.setLayoutParams(params);
		llPayViewFrame.setBackgroundColor(ThemeColors.white);

		FrameLayout flPayViewTop = new FrameLayout(this);
		LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				DensityUtils.dpToPx(this, 47));
		flPayViewTop.setLayoutParams(frameParams);
		// 支付页面顶部叉叉按钮
		ImageView ivCancel = new ImageView(this);
		FrameLayout.LayoutParams ivParams = new FrameLayout.LayoutParams(DensityUtils.dpToPx(this, 26),
				DensityUtils.dpToPx(this, 26));
		ivParams.gravity = Gravity.CENTER_VERTICAL;
		ivParams.leftMargin = DensityUtils.dpToPx(this, 24);
		ivCancel.setLayoutParams(ivParams);
		// The 4dp padding shrinks the cancel image inside its 26dp view, leaving a larger tap area
		// around it.
		ivCancel.setPadding(DensityUtils.dpToPx(this, 4), DensityUtils.dpToPx(this, 4), DensityUtils.dpToPx(this, 4),
				DensityUtils.dpToPx(this, 4));
		ivCancel.setImageBitmap(BitmapFactory.decodeStream(resourceLoader.openResource(AppConfig.SDK_PATH
				+ "/res/crop_ic_cancel.png")));
		ivCancel.setOnClickListener(new CancelClickListener(this));
		// 标题
		TextView tvTitle = new TextView(this);
		FrameLayout.LayoutParams tvTitleParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		tvTitleParams.gravity = Gravity.CENTER;
		tvTitle.setLayoutParams(frameParams);
		tvTitle.setTextColor(ThemeColors.textGray);
		tvTitle.setTextSize(18);
		tvTitle.setText("请输入支付密码");
		tvTitle.setLayoutParams(tvTitleParams);

		flPayViewTop.addView(ivCancel);
		flPayViewTop.addView(tvTitle);

		// 第一条分割线
		View vTitleDivider = ViewFactory.createDividerWithHeight(this, 3);

		amountView = new TextView(this);
		LinearLayout.LayoutParams tvAmountParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The weights have no effect here, because the parent lays out vertically and these views
		// use WRAP_CONTENT height.
		tvAmountParams.weight = 17;
		tvAmountParams.topMargin = DensityUtils.dpToPx(this, 30);
		amountView.setLayoutParams(tvAmountParams);
		amountView.setTextColor(ThemeColors.blue);
		amountView.getPaint().setFakeBoldText(true);
		amountView.setTextSize(37);
		if (orderParams != null && orderParams.get("totalFee") != null) {
			amountView.setText("¥ " + orderParams.get("totalFee"));
		}

		subjectView = new TextView(this);
		LinearLayout.LayoutParams tvSubjectParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		tvSubjectParams.weight = 17;
		tvSubjectParams.topMargin = DensityUtils.dpToPx(this, 10);
		tvSubjectParams.bottomMargin = DensityUtils.dpToPx(this, 28);
		subjectView.setLayoutParams(tvSubjectParams);
		subjectView.setTextColor(ThemeColors.blue);
		subjectView.setTextSize(16);
		if (orderParams != null && orderParams.get("subject") != null) {
			subjectView.setText(orderParams.get("subject"));
		}

		// 第二条分割线
		View vPayWayDivider = ViewFactory.createMarginDivider(this, 1, 10, 10);

		LinearLayout llPayTypeLayout = new LinearLayout(this);
		LinearLayout.LayoutParams llPayTypeParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		llPayTypeLayout.setGravity(Gravity.CENTER_VERTICAL);
		llPayTypeLayout.setOrientation(LinearLayout.HORIZONTAL);
		llPayTypeLayout.setPadding(DensityUtils.dpToPx(this, 30), DensityUtils.dpToPx(this, 18), DensityUtils.dpToPx(this, 30),
				DensityUtils.dpToPx(this, 18));
		llPayTypeLayout.setLayoutParams(llPayTypeParams);
		// Tapping the payment-method row is handled by ChangePayTypeClickListener, which receives
		// this activity.
		llPayTypeLayout.setOnClickListener(new ChangePayTypeClickListener(this));
		// 支付方式左侧的小图标
		bankIconView = new ImageView(this);
		LinearLayout.LayoutParams ivWayLogoParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(this, 26),
				DensityUtils.dpToPx(this, 26));
		ivWayLogoParams.rightMargin = DensityUtils.dpToPx(this, 12);
		bankIconView.setLayoutParams(ivWayLogoParams);
		bankIconView.setImageBitmap(BitmapFactory.decodeStream(resourceLoader.openResource(AppConfig.SDK_PATH
				+ "/res/sdk_icon_logo.png")));

		balanceView = new TextView(this);
		LinearLayout.LayoutParams tvWayTitleParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		tvWayTitleParams.weight = 1;
		balanceView.setLayoutParams(tvWayTitleParams);
		balanceView.setTextColor(ThemeColors.textGray);
		balanceView.setTextSize(16);
		balanceView.setText("余额支付");

		// 支付页面小箭头
		ImageView ivArrow = new ImageView(this);
		ivArrow.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dpToPx(this, 8), DensityUtils.dpToPx(this, 16)));
		ivArrow.setImageBitmap(BitmapFactory.decodeStream(resourceLoader.openResource(AppConfig.SDK_PATH
				+ "/res/sdk_arrow_right.png")));

		llPayTypeLayout.addView(bankIconView);
		llPayTypeLayout.addView(balanceView);
		llPayTypeLayout.addView(ivArrow);

		// 第三条分割线
		View vPinWrapperDivider = ViewFactory.createMarginDivider(this, 1, 10, 10);

		LinearLayout.LayoutParams lpPinWrapper = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lpPinWrapper.topMargin = DensityUtils.dpToPx(this, 22);
		lpPinWrapper.bottomMargin = DensityUtils.dpToPx(this, 25);
		LinearLayout llPinWrapper = new LinearLayout(this);
		llPinWrapper.setGravity(Gravity.CENTER);
		llPinWrapper.setOrientation(LinearLayout.HORIZONTAL);
		llPinWrapper.setLayoutParams(lpPinWrapper);

		// Two equal weight-1 spacers on either side centre the six fixed-size PIN boxes in the
		// row.
		LinearLayout.LayoutParams sp1Params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
		sp1Params.weight = 1;
		View sp1 = new View(this);
		sp1.setLayoutParams(sp1Params);

		LinearLayout.LayoutParams sp2Params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
		sp2Params.weight = 1;
		View sp2 = new View(this);
		sp2.setLayoutParams(sp2Params);

		llPinWrapper.addView(sp1);
		// Builds the six PIN boxes in order and fills dotViews and dotContainers at indexes 0 to
		// 5.
		for (int i = 0; i < 6; i++) {
			createDotView(llPinWrapper, i);
		}
		llPinWrapper.addView(sp2);

		// 键盘布局第一行
		LinearLayout llKeybord1 = new LinearLayout(this);
		llKeybord1.setOrientation(LinearLayout.HORIZONTAL);
		llKeybord1.setBackgroundColor(ThemeColors.white);
		LinearLayout.LayoutParams llKeyboard1Params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		llKeybord1.setLayoutParams(llKeyboard1Params);
		llKeybord1.addView(createKeyButton(1));
		llKeybord1.addView(ViewFactory.createVerticalDivider(this));
		llKeybord1.addView(createKeyButton(2));
		llKeybord1.addView(ViewFactory.createVerticalDivider(this));
		llKeybord1.addView(createKeyButton(3));

		// 键盘布局第二行
		LinearLayout llKeybord2 = new LinearLayout(this);
		llKeybord2.setOrientation(LinearLayout.HORIZONTAL);
		llKeybord2.setBackgroundColor(ThemeColors.white);
		LinearLayout.LayoutParams llKeyboard2Params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		llKeybord2.setLayoutParams(llKeyboard2Params);
		llKeybord2.addView(createKeyButton(4));
		llKeybord2.addView(ViewFactory.createVerticalDivider(this));
		llKeybord2.addView(createKeyButton(5));
		llKeybord2.addView(ViewFactory.createVerticalDivider(this));
		llKeybord2.addView(createKeyButton(6));

		// 键盘布局第三行
		LinearLayout llKeybord3 = new LinearLayout(this);
		llKeybord3.setOrientation(LinearLayout.HORIZONTAL);
		llKeybord3.setBackgroundColor(ThemeColors.white);
		LinearLayout.LayoutParams llKeyboard3Params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		llKeybord3.setLayoutParams(llKeyboard3Params);
		llKeybord3.addView(createKeyButton(7));
		llKeybord3.addView(ViewFactory.createVerticalDivider(this));
		llKeybord3.addView(createKeyButton(8));
		llKeybord3.addView(ViewFactory.createVerticalDivider(this));
		llKeybord3.addView(createKeyButton(9));

		// 键盘布局第四行
		LinearLayout llKeybord4 = new LinearLayout(this);
		llKeybord4.setOrientation(LinearLayout.HORIZONTAL);
		llKeybord4.setBackgroundColor(ThemeColors.white);
		LinearLayout.LayoutParams llKeyboard4Params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		llKeybord4.setLayoutParams(llKeyboard4Params);
		// The bottom row reads clear (10), 0, delete (-1), matching the codes onKeyPressed
		// expects.
		llKeybord4.addView(createKeyButton(10));
		llKeybord4.addView(ViewFactory.createVerticalDivider(this));
		llKeybord4.addView(createKeyButton(0));
		llKeybord4.addView(ViewFactory.createVerticalDivider(this));
		llKeybord4.addView(createKeyButton(-1));

		llPayViewFrame.addView(flPayViewTop);
		llPayViewFrame.addView(vTitleDivider);
		llPayViewFrame.addView(amountView);
		llPayViewFrame.addView(subjectView);
		llPayViewFrame.addView(vPayWayDivider);
		llPayViewFrame.addView(llPayTypeLayout);
		llPayViewFrame.addView(vPinWrapperDivider);
		llPayViewFrame.addView(llPinWrapper);
		llPayViewFrame.addView(ViewFactory.createDivider(this));

		// 键盘面板是行优先布局
		llPayViewFrame.addView(llKeybord1);
		llPayViewFrame.addView(ViewFactory.createDivider(this));
		llPayViewFrame.addView(llKeybord2);
		llPayViewFrame.addView(ViewFactory.createDivider(this));
		llPayViewFrame.addView(llKeybord3);
		llPayViewFrame.addView(ViewFactory.createDivider(this));
		llPayViewFrame.addView(llKeybord4);

		flPayViewFrame.addView(llPayViewFrame);
		// The views are kept in fields before this call, so the update methods can change them
		// after layout.
		setContentView(flPayViewFrame);
	}

	/**
	 * 消息处理类
	 */
	private static class PayHandler extends Handler {

		private final WeakReference<PayActivity> activityRef;

		public PayHandler(PayActivity context) {
			activityRef = new WeakReference<PayActivity>(context);
		}

		private void showToast(String msg) {
			PayActivity activity = activityRef.get();
			if (activity != null && !TextUtils.isEmpty(msg)) {
				ToastUtil.showToast(activity, msg);
			}
		}

		@Override
		public void handleMessage(Message msg) {
			PayActivity activity = activityRef.get();
			Object object = msg.obj;
			if (activity == null) {
				return;
			}
			// Message codes map to actions: 3xx are payment steps, 4xx are payment results, 1xx
			// are account checks and 2xx are order or login outcomes.
			switch (msg.what) {
			case 301:
				activity.startBackgroundTask();
				break;
			case 302:
				// A payment failure hides the progress dialog, clears the PIN and shows the
				// message passed in msg.obj.
				activity.loadingDialog.dismissSafely();
				activity.onKeyPressed(10);
				showToast((String) object);
				break;
			case 401:
				// Success is reported with code 9000 and the screen finishes.
				PayConfig.sendResult(true, 9000, "支付成功");
				activity.onFinishFlow();
				break;
			case 402:
				activity.onKeyPressed(10);
				showToast((String) object);
				break;
			case 901:
				showToast((String) object);
				break;
			case 101:
				// When the PayConfig values are present, the payment request goes ahead directly;
				// otherwise the user is sent to log in.
				if (PayConfig.service != null && PayConfig.callbackUrl != null && PayConfig.service != null) {
					activity.requestPayment(PayConfig.channel, PayConfig.callbackUrl, PayConfig.service);
				} else {
					activity.loadingDialog.dismissSafely();
					String accountStr = (String) object;
					Intent intent = new Intent(activity, LoginActivity.class);
					if (accountStr != null) {
						// The account string holds a phone number and a user id separated by "==":
						// "12345678901==abc" passes mobilePhone "12345678901" and userId "abc",
						// and a first part shorter than 11 characters is not passed.
						String accounts[] = accountStr.split("==");
						if (accounts[0] != null && accounts[0].length() >= 11) {
							intent.putExtra("mobilePhone", accounts[0]);
						}
						if (accounts.length > 1 && accounts[1] != null && accounts[1].length() > 0) {
							intent.putExtra("userId", accounts[1]);
						}
					}
					activity.startActivity(intent);
				}
				break;
			case 102: // 更新余额信息
				activity.updateAccountInfo();
				break;
			case 103:
				showToast("尚未实名，请实名认证");
				activity.startActivity(new Intent(activity, IdentifyActivity.class));
				break;
			case 104:
				showToast("尚未设置支付密码，请设置");
				// The result comes back under request code 103, where state "0" places the order
				// again.
				activity.startActivityForResult(new Intent(activity, SetPasswordActivity.class), 103);
				break;
			case 201: // 下单
				activity.placeOrder();
				break;
			case 202:
				showToast((String) object);
				activity.startActivity(new Intent(activity, LoginActivity.class));
				break;
			case 203:
				showToast("尚未注册健康通,请注册");
				// Registration opens only when PayConfig.service is set; otherwise the login
				// screen opens instead.
				if (!TextUtils.isEmpty(PayConfig.service)) {
					activity.startActivity(new Intent(activity, RegisterActivity.class));
				} else {
					activity.startActivity(new Intent(activity, LoginActivity.class));
				}
				break;
			}
		}
	}

	/**
	 * 向消息队列中发送一个消息
	 */
	public void postMessage(int what, Object obj) {
		// obtainMessage reuses a pooled Message that targets this handler, so the action runs
		// later on the handler's thread instead of inside the caller.
		Message msg = handler.obtainMessage();
		msg.what = what;
		msg.obj = obj;
		handler.sendMessage(msg);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// An empty result or a missing "bank" entry switches back to balance payment, but a "bank"
		// string that fails to parse leaves the previous card selection in place.
		if (requestCode == 101 && resultCode == Activity.RESULT_OK) { // 更新账户信息和银行信息
			String bank = null;
			if (data != null) {
				Bundle bundle = data.getBundleExtra("bundle");
				if (bundle != null) {
					bank = bundle.getString("bank");
				}
				if (bank != null) {
					try {
						bankInfo = new Gson().fromJson(bank, Map.class);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					bankInfo = null;
				}
			} else { // 选择的是余额支付
				bankInfo = null;
			}
			updateBankInfo();
		} else if (requestCode == 102 && resultCode == Activity.RESULT_OK) { // 银行支付
			if (data != null) {
				Bundle bundle = data.getBundleExtra("bundle");
				if (bundle != null) {
					String message = bundle.getString("message");
					String state = bundle.getString("state");
					if (message == null) {
						message = "未知错误";
					}
					// State "0" reports success (9000) and finishes, "1" only shows the message so
					// the user can retry, and "2" reports failure (4000) with the message and
					// finishes; any other state is ignored.
					if ("0".equals(state)) {
						boolean isSuccess = true;
						PayConfig.sendResult(isSuccess, 9000, "支付成功");
						onFinishFlow();
					} else if ("1".equals(state)) {
						ToastUtil.showToast(this, message);
					} else if ("2".equals(state)) {
						boolean isSuccess = false;
						PayConfig.sendResult(isSuccess, 4000, message);
						onFinishFlow();
					}
				}
			}
		} else if (requestCode == 103 && resultCode == Activity.RESULT_OK) { // 设置支付密码
			if (data != null) {
				Bundle bundle = data.getBundleExtra("bundle");
				if (bundle != null) {
					String message = bundle.getString("message");
					String state = bundle.getString("state");
					if (message == null) {
						message = "未知错误";
					}
					// After the password is set, state "0" starts the order again, and "1" shows
					// the message and closes the screen.
					if ("0".equals(state)) {
						placeOrder();
					} else if ("1".equals(state)) {
						ToastUtil.showToast(this, message);
						onFinishFlow();
					}
				}
			}
		}
	}

	@Override
	public void onFinishFlow() {
		this.finish();
	}

	public View createKeyButton(int num) {
		// Width 0 with weight 1 lets the three keys in a row share its width equally, and every
		// key is 43dp tall.
		int height = DensityUtils.dpToPx(this, 43);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, height);
		params.weight = 1;
		Button button = new Button(this);
		button.setTextColor(ThemeColors.darkBlack);
		button.setGravity(Gravity.CENTER);
		button.setBackgroundDrawable(new ColorSelectorDrawable(this));
		// 0–9 show the digit at a larger size; -1 and 10 get text labels. The same num is given to
		// PayClickListener, and onKeyPressed takes the same codes.
		if (num < 10 && num >= 0) {
			button.setText("" + num);
			button.setTextSize(24);
		} else if (num == -1) {
			button.setText("删除");
			button.setTextSize(18);
		} else if (num == 10) {
			button.setText("清空");
			button.setTextSize(18);
		}
		button.setLayoutParams(params);
		button.setOnClickListener(new PayClickListener(this, num));
		return button;
	}

	public void createDotView(ViewGroup parent, int position) {
		// position must be 0–5 to fit the arrays; each 46dp box with 5dp side margins holds a 12dp
		// dot centred and hidden until that digit is typed.
		dotContainers[position] = new FrameLayout(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dpToPx(this, 46),
				DensityUtils.dpToPx(this, 46));
		params.setMargins(DensityUtils.dpToPx(this, 5), 0, DensityUtils.dpToPx(this, 5), 0);
		dotContainers[position].setBackgroundDrawable(new GrayStrokeDrawable(this));
		dotContainers[position].setLayoutParams(params);
		FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(DensityUtils.dpToPx(this, 12),
				DensityUtils.dpToPx(this, 12));
		dotParams.gravity = Gravity.CENTER;
		dotViews[position] = new View(this);
		dotViews[position].setBackgroundDrawable(new BlueDotDrawable(this));
		dotViews[position].setVisibility(View.INVISIBLE);
		dotViews[position].setLayoutParams(dotParams);
		dotContainers[position].addView(dotViews[position]);
		parent.addView(dotContainers[position]);
	}

}
