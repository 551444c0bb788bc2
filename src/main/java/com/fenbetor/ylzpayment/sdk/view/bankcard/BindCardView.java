/*
 * Builds in code a full-screen, non-cancelable bank-card dialog that can collect card and phone
 * details, a six-digit payment password and an SMS code, then hands the work to background
 * workers. The "rightErrorCode" entry of the map given to setParams picks the mode: card details
 * only, password only, or both. open() resets to step 1 and shows the dialog. A submit click
 * validates the visible fields and starts a worker, and workers report back through sendMessage,
 * so handleMessage runs on the dialog's thread. There it moves to the SMS step (step 2), starts
 * the resend countdown, chains further requests, or ends the flow through onPayResult, which
 * either reports to the callback or closes and notifies the previous dialog.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenbetor.ylzpayment.sdk.bean.bank.BankItem;
import com.fenbetor.ylzpayment.sdk.bean.bank.BankResult;
import com.fenbetor.ylzpayment.sdk.bean.bank.BankTypeEntityItem;
import com.fenbetor.ylzpayment.sdk.view.NormalItemTextView;
import com.fenbetor.ylzpayment.sdk.view.NormalItemView;
import com.fenbetor.ylzpayment.sdk.view.NormalTitleBarView;
import com.fenbetor.ylzpayment.sdk.view.edittext.ClearEditText;
import app.ui.holder.SelectedBankHolder;
import app.ui.drawable.selector.BlueRoundedButtonDrawable;
import app.ui.drawable.shape.LightBorderedShape;
import app.ui.drawable.shape.ThinGreyShape;
import app.ui.pay.PayConfig;
import app.ui.pay.PayManager;
import payment.sdk.util.AppConfig;
import payment.sdk.util.DensityUtils;
import payment.sdk.util.ParamUtils;
import payment.sdk.util.ResourceLoader;
import payment.sdk.util.ThemeColors;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * Acts as its own Handler.Callback, so every UI change a worker asks for passes through
 * handleMessage on the thread that built the dialog. Also acts as a ResultCallback, so onResult
 * can receive a chosen bank.
 */
public class BindCardView extends BaseDialog implements Handler.Callback, ResultCallback
{
	NormalItemView	bankCardNumberItem;

	NormalItemTextView		bankSelectItem;

	NormalItemView	nameItem;

	NormalItemView	idNumberItem;

	NormalItemView	phoneItem;

	NormalItemView	passwordItem;

	NormalItemView	confirmPasswordItem;

	Button			submitButton;

	TextView		authLinkText;

	View			divider;

	TextView		smsLabel;

	EditText		smsCodeEdit;

	Button			sendSmsButton;

	LinearLayout	authHintLayout;

	LinearLayout	authLevelHintLayout;

	LinearLayout	passwordHintLayout;

	LinearLayout	authLevelLayout;

	LinearLayout	contentLayout;

	/**
	 * Holds the caller's map. Its "rightErrorCode" value decides the step 1 layout and the submit
	 * path. With no map set, every mode check returns false.
	 */
	Map<String, String> resultMap;

	private Map extraData;

	/**
	 * Dialog to notify when the flow succeeds. When it is null, success goes to host as a type "3"
	 * message instead.
	 */
	private BaseDialog previousDialog;

	BankSelectDialog loader;

	/**
	 * Bank chosen by the user, either the whole map passed to onResult or a lazily created map
	 * holding the bank code from message 102.
	 */
	Map<String, String> bankInfo;

	public String payType;

	ScrollView                              scrollView;
	NormalTitleBarView                      titleBar;
	LinearLayout                            amountLayout;
	LinearLayout                            inputLayout;
	LinearLayout                            passwordLayout;
	LinearLayout                            smsLayout;
	ImageView                               amountIcon;
	TextView                                amountLabel;
	TextView                                amountText;
	TextView                                amountUnit;
	ResultCallback    host;
	private int                             horizontalInset   = 0;
	/**
	 * Either 1 (entry fields) or 2 (SMS code). Message 2 raises it, and handleBack lowers it.
	 */
	private int                             currentStep       = 1;

	/**
	 * Request fields gathered on every submit click. The map is kept between clicks, so each click
	 * overwrites the same keys. dismissWithResult reads and removes the "button" entry.
	 */
	HashMap<String, String> payParams         = new HashMap();
	/**
	 * Created during field initialisation, which runs before the constructor body. It is therefore
	 * bound to the looper of the thread that constructs the dialog, normally the UI thread.
	 */
	private Handler         handler           = new Handler(this);
	/**
	 * Replaced on every countdown start, because a cancelled Timer cannot schedule new tasks.
	 */
	Timer                   countdownTimer    = new Timer();

	private ResultCallback  callback;

	/**
	 * Submit handler. It first records the current field values, then picks one path from the step
	 * and the mode. Example with "rightErrorCode" equal to statusPending, where both card and
	 * password checks apply: at step 1 the fields, card, phone and password must all pass before
	 * requestSubmit. With statusProcessing only the password is checked before requestOrderInfo.
	 * At step 2 the SMS code must be non-empty.
	 */
	private class PayClickListener implements View.OnClickListener
	{

		@Override
		public void onClick(View v) {
			payParams.put("type", "3");
			payParams.put(AppConfig.KEY_BANK_HOLDER_ID_NO, idNumberItem.getItemText());
			payParams.put(AppConfig.KEY_BANK_HOLDER_NAME, nameItem.getItemText());
			payParams.put(AppConfig.KEY_BANK_CARD_NO,     bankCardNumberItem.getItemText());
			payParams.put(AppConfig.KEY_BANK_PHONE_NO,    phoneItem.getItemText());
			// Marks this click so that a later dismissWithResult reports payParams to the callback
			// once.
			payParams.put("button",                       "");

			//实名绑卡
			if (currentStep == 1 && isNeedBankCardAuth()) {
				if (!isInputValid()) return;

				if (!isPhoneAndCardValid()) return;

				// The password is checked here only when the mode also needs it. This covers the
				// pending mode, where card binding and password setting happen in one submit.
				if (isNeedPasswordSet() && !isPasswordValid()) return;

				requestSubmit();

				return;
			}

			//密码设置
			if (currentStep == 1 && isNeedPasswordSet()) {
				if (!isPasswordValid()) return;
				requestOrderInfo();
				return;
			}

			// Reached at step 2, or at step 1 when neither mode check holds. For example, with no
			// result map, a click goes straight to the SMS code check.
			if (!isSmsCodeValid()) return;

			// After the SMS code, the password modes go on to requestOrderInfo, while the
			// card-only mode goes to requestPayment.
			if (isNeedPasswordSet()) {    //短信,密码
				requestOrderInfo();
			}
			else {   //短信
				requestPayment();
			}
		}
	}

	public BindCardView(Context paramContext, ResultCallback callback) {
		this(paramContext, callback, 0);
	}

	/**
	 * initWindow must run before bindListeners, because the views that bindListeners wires are
	 * created inside initWindow through createLayout. Both callback fields get the same object.
	 */
	public BindCardView(Context paramContext, ResultCallback callback, int themeResId) {
		super(paramContext, themeResId);
		this.callback = callback;
		host = callback;
		initWindow();
		bindListeners();
	}

	/**
	 * Each view is checked for null before wiring. The back arrow, the send-SMS button and both
	 * authentication rows get their listeners here, while the submit button gets its listener
	 * inside createLayout.
	 */
	private void bindListeners()
	{
		if (titleBar != null) {
			titleBar.setBackOnClickListener(new ViewCancelClickListener(this));
		}

		if (sendSmsButton != null) {
			sendSmsButton.setOnClickListener(new ViewSubmitClickListener(this));
		}

		if (authLevelHintLayout != null) {
			authLevelHintLayout.setOnClickListener(new AuthHintClickListener(this));
		}

		if (authLevelLayout != null) {
			authLevelLayout.setOnClickListener(new AuthHintClickListener(this));
		}
	}

	/**
	 * Always restarts at step 1, so visibility is recomputed from the current result map. Call
	 * setParams first if the layout should reflect a mode.
	 */
	public void open(Map extra, BaseDialog previous)
	{
		updateStep(1);

		extraData = extra;

		previousDialog = previous;

		show();
	}

	/**
	 * Checks the phone before the card, so if both are empty only the phone message is shown.
	 * Returns false on the first empty field.
	 */
	private boolean isInputValid()
	{
		String phoneNumber = phoneItem.getItemText().toString();

		if ("".equals(phoneNumber) || phoneItem.getItemText() == null)
		{
			showToast("手机号不能为空");

			return false;
		}

		String bankCardNumber = bankCardNumberItem.getItemText().toString();

		if ("".equals(bankCardNumber) || bankCardNumberItem.getItemText() == null)
		{
			showToast("银行卡号不能为空");

			return false;
		}

		return true;
	}

	/**
	 * Each request method shows the progress indicator first and then starts its worker on a new
	 * thread, passing this dialog. The UI thread is therefore not held during the request.
	 */
	final void requestVerify()
	{
		progress.showMessage("");

		new UploadSmsThread(this).start();
	}

	private void requestSubmit()
	{
		progress.showMessage("");

		new AddCardSmsThread(this).start();
	}

	private void requestSmsCode()
	{
		progress.showMessage("");

		new ChangePasswordTask(this).start();
	}

	private void requestPayment()
	{
		progress.showMessage("");

		new AddBankCardTask(this).start();
	}

	/**
	 * Builds the whole view tree without XML: a root LinearLayout holds a ScrollView, which holds
	 * one vertical content column. The column holds, in order, the title bar, a hidden amount row,
	 * a spacer, the card/phone section, the password section, the SMS row, the hint block, the
	 * authentication link row and the submit button. Several widgets are stored in fields so that
	 * updateStep and handleMessage can toggle them later.
	 */
	private View createLayout()
	{
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);

		LinearLayout layout = new LinearLayout(getContext());

		params.width    = LayoutParams.MATCH_PARENT;
		params.height   = LayoutParams.MATCH_PARENT;

		layout.setLayoutParams(params);

		// The ScrollView and contentLayout are both given this one params object. Both are set to
		// fill the parent.
		params = new LinearLayout.LayoutParams(0, 0);

		scrollView = new ScrollView(getContext());

		params.width    = LayoutParams.MATCH_PARENT;
		params.height   = LayoutParams.MATCH_PARENT;

		scrollView.setBackgroundDrawable(new ThinGreyShape(getContext()));
		scrollView.setLayoutParams(params);

		contentLayout = new LinearLayout(getContext());

		params.width    = LayoutParams.MATCH_PARENT;
		params.height   = LayoutParams.MATCH_PARENT;

		contentLayout.setLayoutParams(params);
		contentLayout.setBackgroundDrawable(new ThinGreyShape(getContext()));
		contentLayout.setOrientation(LinearLayout.VERTICAL);

		PayClickListener payListener = new PayClickListener();

		// 标题栏

		HashMap<String, Object> titleParams = new HashMap<String, Object>();

		titleParams.put("title", "");

		titleBar = new NormalTitleBarView(getContext(), titleParams);

		contentLayout.addView(titleBar);

		// 金额显示

		amountLayout = new LinearLayout(getContext());

		params = new LinearLayout.LayoutParams(0, 0);

		params.width    = LayoutParams.MATCH_PARENT;
		params.height   = DensityUtils.dpToPx(getContext(), 50);

		amountLayout.setLayoutParams(params);
		amountLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		amountLayout.setBackgroundColor(Color.parseColor(""));
		amountLayout.setOrientation(LinearLayout.HORIZONTAL);

		amountLayout.setVisibility(View.GONE);

		amountIcon = new ImageView(getContext());

		params = new LinearLayout.LayoutParams(0, 0);

		params.width        = DensityUtils.dpToPx(getContext(), 20);
		params.height       = DensityUtils.dpToPx(getContext(), 20);
		params.leftMargin   = DensityUtils.dpToPx(getContext(), 28);

		amountIcon.setLayoutParams(params);
		// Loads the icon as a bitmap from the SDK resource path through ResourceLoader instead of
		// from Android resources.
		amountIcon.setImageBitmap(BitmapFactory.decodeStream(new ResourceLoader().openResource(AppConfig.SDK_PATH + "/res/sdk_app_recharge.png")));

		amountLabel = new TextView(getContext());

		params = new LinearLayout.LayoutParams(0, 0);

		params.width        = LayoutParams.WRAP_CONTENT;
		params.height       = LayoutParams.MATCH_PARENT;
		params.leftMargin   = DensityUtils.dpToPx(getContext(), 10);

		amountLabel.setLayoutParams(params);
		amountLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		amountLabel.setTextColor(Color.parseColor(""));
		amountLabel.setText("");

		amountText = new TextView(getContext());

		params = new LinearLayout.LayoutParams(0, 0);

		params.width    = LayoutParams.WRAP_CONTENT;
		params.height   = LayoutParams.MATCH_PARENT;

		amountText.setLayoutParams(params);
		amountText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		amountText.setTextColor(Color.parseColor(""));
		amountText.setTextSize(17);
		amountText.setText("19.90");

		amountUnit = new TextView(getContext());

		params = new LinearLayout.LayoutParams(0, 0);

		params.width    = LayoutParams.WRAP_CONTENT;
		params.height   = LayoutParams.MATCH_PARENT;

		amountUnit.setLayoutParams(params);
		amountUnit.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		amountUnit.setTextColor(Color.parseColor(""));
		amountUnit.setText("");

		amountLayout.addView(amountIcon);
		amountLayout.addView(amountLabel);
		amountLayout.addView(amountText);
		amountLayout.addView(amountUnit);

		View separatorView1 = new View(getContext());

		params = new LinearLayout.LayoutParams(0, 0);

		params.width    = LayoutParams.MATCH_PARENT;
		params.height   = DensityUtils.dpToPx(getContext(), 10);

		separatorView1.setLayoutParams(params);
		separatorView1.setBackgroundColor(Color.parseColor(""));

		// 输入框布局

		inputLayout = new LinearLayout(getContext());

		params = new LinearLayout.LayoutParams(0, 0);

		params.width    = LayoutParams.MATCH_PARENT;
		params.height   = LayoutParams.WRAP_CONTENT;

		inputLayout.setLayoutParams(params);
		inputLayout.setOrientation(LinearLayout.VERTICAL);

		HashMap<String, Object> bankFieldParams = new HashMap<String, Object>();

		bankFieldParams.put("label", "");
		bankFieldParams.put("hint", "请输入银行卡号");

		// The extra true argument is passed only to the fields that take direct input: card,
		// phone, password and confirmation. The name and ID fields are built without it.
		bankCardNumberItem = new NormalItemView(getContext(), bankFieldParams, null, true);

		bankCardNumberItem.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
		// Losing or gaining focus on the card field is handed to BankCardFocusListener with this
		// dialog.
		bankCardNumberItem.getEditText().setOnFocusChangeListener(new BankCardFocusListener(this));

		HashMap<String, Object> bankSelectParams = new HashMap<String, Object>();

		bankSelectParams.put("label", "");
		bankSelectParams.put("hint", "");

		bankSelectItem = new NormalItemTextView(getContext(), bankSelectParams, null);
		bankSelectItem.getiEditTextView().setClickable(true);
		// Hidden until a worker posts message 101 (ask the user to choose a bank) or 102 (bank
		// detected from the card number).
		bankSelectItem.setVisibility(View.GONE);

		divider = new View(getContext());

		params = new LinearLayout.LayoutParams(0, 0);

		params.width    = LayoutParams.MATCH_PARENT;
		params.height   = 1;

		divider.setLayoutParams(params);
		divider.setBackgroundColor(Color.parseColor(""));

		HashMap<String, Object> nameFieldParams = new HashMap<String, Object>();

		nameFieldParams.put("label", "");
		nameFieldParams.put("hint", "");

		nameItem = new NormalItemView(getContext(), nameFieldParams, null);
		// The name and ID rows, and their dividers, are only ever set to GONE here. Their text is
		// still copied into payParams on every submit.
		nameItem.setVisibility(View.GONE);

		View nameDivider = new View(getContext());

		params = new LinearLayout.LayoutParams(0, 0);

		params.width    = LayoutParams.MATCH_PARENT;
		params.height   = 1;

		nameDivider.setLayoutParams(params);
		nameDivider.setBackgroundColor(Color.parseColor(""));
		nameDivider .setVisibility(View.GONE);

		HashMap<String, Object> idFieldParams = new HashMap<String, Object>();

		idFieldParams.put("label", "");
		idFieldParams.put("hint", "");

		idNumberItem = new NormalItemView(getContext(), idFieldParams, null);
		idNumberItem.setVisibility(View.GONE);

		View idNumdivider = new View(getContext());

		params = new LinearLayout.LayoutParams(0, 0);

		params.width    = LayoutParams.MATCH_PARENT;
		params.height   = 1;

		idNumdivider.setLayoutParams(params);
		idNumdivider.setBackgroundColor(Color.parseColor(""));
		idNumdivider    .setVisibility(View.GONE);

		HashMap<String, Object> phoneFieldParams = new HashMap<String, Object>();

		phoneFieldParams.put("label", "");
		phoneFieldParams.put("hint", "请输入手机号");

		phoneItem = new NormalItemView(getContext(), phoneFieldParams, null, true);

		phoneItem.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
		// Limits phone input to 11 characters. ParamUtils.isValidPhone decides validity on submit.
		phoneItem.getEditText().setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });

		View separatorView2 = new View(getContext());

		params = new LinearLayout.LayoutParams(0, 0);

		params.width    = LayoutParams.MATCH_PARENT;
		params.height   = 1;

		separatorView2.setLayoutParams(params);
		separatorView2.setBackgroundColor(Color.parseColor(""));

		// Dividers are added between the fields so that each row is separated. The name and ID
		// dividers hide together with their rows.
		inputLayout.addView(bankCardNumberItem);
		inputLayout.addView(divider);
		inputLayout.addView(bankSelectItem);
		inputLayout.addView(nameDivider);
		inputLayout.addView(nameItem);
		inputLayout.addView(idNumdivider);
		inputLayout.addView(idNumberItem);
		inputLayout.addView(separatorView2);
		inputLayout.addView(phoneItem);

		// 密码输入框布局

		passwordLayout = new LinearLayout(getContext());

		params = new LinearLayout.LayoutParams(0, 0);

		params.width    = LayoutParams.MATCH_PARENT;
		params.height   = LayoutParams.WRAP_CONTENT;

		passwordLayout.setLayoutParams(params);
		passwordLayout.setOrientation(LinearLayout.VERTICAL);

		HashMap<String, Object> passwordFieldParams = new HashMap<String, Object>();

		passwordFieldParams.put("label", "");
		passwordFieldParams.put("hint", "");
		passwordFieldParams.put("", "true");

		passwordItem = new NormalItemView(getContext(), passwordFieldParams, null, true);

		// Both password fields are capped at 6 characters and use the numeric-password input type,
		// so digits are masked.
		passwordItem.getEditText().setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
		passwordItem.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);

		View separatorView3 = new View(getContext());

		params = new LinearLayout.LayoutParams(0, 0);

		params.width    = LayoutParams.MATCH_PARENT;
		params.height   = 1;

		separatorView3.setLayoutParams(params);
		separatorView3.setBackgroundColor(Color.parseColor(""));

		HashMap<String, Object> confirmPasswordFieldParams = new HashMap<String, Object>();

		confirmPasswordFieldParams.put("label", "");
		confirmPasswordFieldParams.put("hint", "");
		confirmPasswordFieldParams.put("", "true");

		confirmPasswordItem = new NormalItemView(getContext(), confirmPasswordFieldParams, null, true);

		confirmPasswordItem.getEditText().setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
		confirmPasswordItem.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);

		View separatorView4 = new View(getContext());

		params = new LinearLayout.LayoutParams(0, 0);

		params.width    = LayoutParams.MATCH_PARENT;
		params.height   = 1;

		separatorView4.setLayoutParams(params);
		separatorView4.setBackgroundColor(Color.parseColor(""));

		passwordLayout.addView(separatorView3);
		passwordLayout.addView(passwordItem);
		passwordLayout.addView(separatorView4);
		passwordLayout.addView(confirmPasswordItem);

		// 短信验证码布局

		smsLayout = new LinearLayout(getContext());

		params = new LinearLayout.LayoutParams(0, 0);

		params.width        = LayoutParams.MATCH_PARENT;
		params.height       = LayoutParams.WRAP_CONTENT;
		params.topMargin    = DensityUtils.dpToPx(getContext(), 15);
		params.leftMargin   = DensityUtils.dpToPx(getContext(), 10);
		params.rightMargin  = DensityUtils.dpToPx(getContext(), 10);

		smsLayout.setLayoutParams(params);
		smsLayout.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout smsShadowLayout = new LinearLayout(getContext());

		params = new LinearLayout.LayoutParams(0, 0);

		params.width    = LayoutParams.MATCH_PARENT;
		params.height   = LayoutParams.WRAP_CONTENT;
		// Weight 1 lets the code box take all the width the fixed 100 dp send button leaves over.
		params.weight   = 1;

		smsShadowLayout.setLayoutParams(params);
		smsShadowLayout.setBackgroundDrawable(new LightBorderedShape(getContext()));
		smsShadowLayout.setOrientation(LinearLayout.VERTICAL);

		LinearLayout smsInnerLayout = new LinearLayout(getContext());

		params = new LinearLayout.LayoutParams(0, 0);

		params.width    = LayoutParams.MATCH_PARENT;
		params.height   = LayoutParams.WRAP_CONTENT;

		smsInnerLayout.setLayoutParams(params);
		smsInnerLayout.setOrientation(LinearLayout.HORIZONTAL);

		smsLabel = new TextView(getContext());

		params = new LinearLayout.LayoutParams(0, 0);

		params.width    = DensityUtils.dpToPx(getContext(), 70);
		params.height   = LayoutParams.MATCH_PARENT;

		smsLabel.setLayoutParams(params);
		smsLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		smsLabel.setTextColor(Color.parseColor(""));
		smsLabel.setTextSize(15);
		smsLabel.setText("");

		smsCodeEdit = new ClearEditText(getContext());

		params = new LinearLayout.LayoutParams(0, 0);

		params.width        = LayoutParams.MATCH_PARENT;
		params.height       = DensityUtils.dpToPx(getContext(), 50);
		params.rightMargin  = DensityUtils.dpToPx(getContext(), 10);

		smsCodeEdit.setLayoutParams(params);
		smsCodeEdit.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		smsCodeEdit.setTextColor(Color.parseColor(""));
		smsCodeEdit.setPadding(DensityUtils.dpToPx(getContext(), 5), 0, 0, 0);
		smsCodeEdit.setBackgroundDrawable(null);
		smsCodeEdit.setTextSize(15);
		smsCodeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		// The SMS code field accepts at most 7 digits. The only check at submit is that it is not
		// empty.
		smsCodeEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(7) });
		smsCodeEdit.setHint("");
		smsCodeEdit.setHintTextColor(Color.parseColor(""));

		smsInnerLayout.addView(smsLabel);
		smsInnerLayout.addView(smsCodeEdit);
		smsShadowLayout.addView(smsInnerLayout);

		sendSmsButton = new Button(getContext());

		params = new LinearLayout.LayoutParams(0, 0);

		params.width        = DensityUtils.dpToPx(getContext(), 100);
		params.height       = DensityUtils.dpToPx(getContext(), 50);
		params.leftMargin   = DensityUtils.dpToPx(getContext(), 10);

		sendSmsButton.setLayoutParams(params);
		sendSmsButton.setBackgroundDrawable(new BlueRoundedButtonDrawable(getContext()));
		sendSmsButton.setText("");
		sendSmsButton.setTextColor(Color.parseColor(""));

		smsLayout.addView(smsShadowLayout);
		smsLayout.addView(sendSmsButton);

		// 实名认证提示布局

		authLevelLayout = new LinearLayout(getContext());

		params = new LinearLayout.LayoutParams(0, 0);

		params.width        = LayoutParams.MATCH_PARENT;
		params.height       = LayoutParams.WRAP_CONTENT;
		params.topMargin    = DensityUtils.dpToPx(getContext(), 10);

		authLevelLayout.setLayoutParams(params);
		authLevelLayout.setOrientation(LinearLayout.HORIZONTAL);

		ImageView rightIcon = new ImageView(getContext());

		params = new LinearLayout.LayoutParams(0, 0);

		params.width        = DensityUtils.dpToPx(getContext(), 20);
		params.height       = DensityUtils.dpToPx(getContext(), 20);
		params.leftMargin   = DensityUtils.dpToPx(getContext(), 27);

		rightIcon.setLayoutParams(params);
		rightIcon.setImageBitmap(BitmapFactory.decodeStream(new ResourceLoader().openResource(AppConfig.SDK_PATH + "/res/sdk_right.png")));

		TextView linkPrefix = new TextView(getContext());

		params = new LinearLayout.LayoutParams(0, 0);

		params.width            = LayoutParams.WRAP_CONTENT;
		params.height           = DensityUtils.dpToPx(getContext(), 20);
		params.leftMargin       = DensityUtils.dpToPx(getContext(), 5);

		linkPrefix.setLayoutParams(params);
		linkPrefix.setGravity(Gravity.LEFT);
		linkPrefix.setTextColor(Color.parseColor(""));
		linkPrefix.setTextSize(15);
		linkPrefix.setText("");

		authLinkText = new TextView(getContext());

		params = new LinearLayout.LayoutParams(0, 0);

		params.width    = LayoutParams.WRAP_CONTENT;
		params.height   = DensityUtils.dpToPx(getContext(), 20);

		authLinkText.setLayoutParams(params);
		authLinkText.setGravity(Gravity.LEFT);
		authLinkText.setTextColor(Color.parseColor(""));
		authLinkText.setTextSize(15);
		authLinkText.setText("");

		authLevelLayout.addView(rightIcon);
		authLevelLayout.addView(linkPrefix);
		authLevelLayout.addView(authLinkText);

		// 认证提示布局

		authHintLayout = new LinearLayout(getContext());

		params = new LinearLayout.LayoutParams(0, 0);

		params.width        = LayoutParams.MATCH_PARENT;
		params.height       = LayoutParams.WRAP_CONTENT;
		params.topMargin    = DensityUtils.dpToPx(getContext(), 10);
		params.leftMargin   = DensityUtils.dpToPx(getContext(), 27);
		params.rightMargin  = DensityUtils.dpToPx(getContext(), 27);

		authHintLayout.setLayoutParams(params);
		authHintLayout.setOrientation(LinearLayout.VERTICAL);

		LinearLayout linkLayout = new LinearLayout(getContext());

		params = new LinearLayout.LayoutParams(0, 0);

		params.width    = LayoutParams.MATCH_PARENT;
		params.height   = LayoutParams.WRAP_CONTENT;

		linkLayout.setLayoutParams(params);
		linkLayout.setGravity(Gravity.CENTER_VERTICAL);
		linkLayout.setOrientation(LinearLayout.HORIZONTAL);

		ImageView infoIcon = new ImageView(getContext());

		params = new LinearLayout.LayoutParams(0, 0);

		params.width    = DensityUtils.dpToPx(getContext(), 15);
		params.height   = DensityUtils.dpToPx(getContext(), 15);

		infoIcon.setLayoutParams(params);
		infoIcon.setImageBitmap(BitmapFactory.decodeStream( new ResourceLoader().openResource(AppConfig.SDK_PATH + "/res/sdk_help.png")));

		TextView linkText = new TextView(getContext());

		params = new LinearLayout.LayoutParams(0, 0);

		params.width        = LayoutParams.WRAP_CONTENT;
		params.height       = LayoutParams.WRAP_CONTENT;
		params.leftMargin   = DensityUtils.dpToPx(getContext(), 5);

		linkText.setLayoutParams(params);
		linkText.setTextColor(Color.parseColor(ThemeColors.colorBlue));
		linkText.setTextSize(16);
		linkText.setText("");

		TextView authUnitText = new TextView(getContext());

		params = new LinearLayout.LayoutParams(0, 0);

		params.width    = LayoutParams.MATCH_PARENT;
		params.height   = LayoutParams.WRAP_CONTENT;

		authUnitText.setLayoutParams(params);
		authUnitText.setGravity(Gravity.BOTTOM);
		authUnitText.setTextColor(Color.parseColor(ThemeColors.colorBlue));
		authUnitText.setTextSize(12);
		authUnitText.setText("");

		linkLayout.addView(infoIcon);
		linkLayout.addView(linkText);

		// 认证说明布局

		authLevelHintLayout = new LinearLayout(getContext());

		params = new LinearLayout.LayoutParams(0, 0);

		params.width    = LayoutParams.MATCH_PARENT;
		params.height   = LayoutParams.WRAP_CONTENT;

		authLevelHintLayout.setLayoutParams(params);
		authLevelHintLayout.setGravity(Gravity.CENTER_VERTICAL);
		authLevelHintLayout.setOrientation(LinearLayout.HORIZONTAL);

		TextView levelDescText1 = new TextView(getContext());

		params = new LinearLayout.LayoutParams(0, 0);

		params.width    = LayoutParams.WRAP_CONTENT;
		params.height   = LayoutParams.WRAP_CONTENT;

		levelDescText1.setLayoutParams(params);
		levelDescText1.setTextColor(Color.parseColor(ThemeColors.colorBlack));
		// The sentence embeds AppConfig.payAmount, which is read once when the layout is built. A
		// later change to payAmount does not update this text.
		levelDescText1.setText("● 用户需要使用本人(帐户名和身份证号都是本人的)的银行卡支付"+ AppConfig.payAmount +"元,提升自己的身份认证等级!(点击查看认证等级说明)");

		TextView levelDescAmount1 = new TextView(getContext());

		params = new LinearLayout.LayoutParams(0, 0);

		params.width    = LayoutParams.WRAP_CONTENT;
		params.height   = LayoutParams.WRAP_CONTENT;

		levelDescAmount1.setLayoutParams(params);
		levelDescAmount1.setTextColor(Color.parseColor(ThemeColors.colorRed));
		levelDescAmount1.setText(AppConfig.payAmount+"");

		TextView levelDescText2 = new TextView(getContext());

		params = new LinearLayout.LayoutParams(0, 0);

		params.width    = LayoutParams.WRAP_CONTENT;
		params.height   = LayoutParams.WRAP_CONTENT;

		levelDescText2.setLayoutParams(params);
		levelDescText2.setTextColor(Color.parseColor(ThemeColors.colorBlack));
		levelDescText2.setText(",提升自己的身份认证等级!(点击查看认证等级说明)");

		// Only the first description TextView goes into the row. The amount and follow-up
		// TextViews built above are not added to any layout.
		authLevelHintLayout.addView(levelDescText1);

		// 密码设置提示布局

		passwordHintLayout = new LinearLayout(getContext());

		params = new LinearLayout.LayoutParams(0, 0);

		params.width    = LayoutParams.MATCH_PARENT;
		params.height   = LayoutParams.WRAP_CONTENT;

		passwordHintLayout.setLayoutParams(params);
		passwordHintLayout.setGravity(Gravity.CENTER_VERTICAL);
		passwordHintLayout.setOrientation(LinearLayout.HORIZONTAL);

		TextView passwordNoticeText = new TextView(getContext());

		params = new LinearLayout.LayoutParams(0, 0);

		params.width    = LayoutParams.WRAP_CONTENT;
		params.height   = LayoutParams.WRAP_CONTENT;

		passwordNoticeText.setLayoutParams(params);
		passwordNoticeText.setTextColor(Color.parseColor(ThemeColors.colorBlack));
		passwordNoticeText.setText("● 设置支付密码,用于消费");

		passwordHintLayout.addView(passwordNoticeText);

		authHintLayout.addView(linkLayout);
		authHintLayout.addView(authLevelHintLayout);
		authHintLayout.addView(passwordHintLayout);

		submitButton = new Button(getContext());

		params = new LinearLayout.LayoutParams(0, 0);

		params.width        = LayoutParams.MATCH_PARENT;
		params.height       = DensityUtils.dpToPx(getContext(), 50);
		params.leftMargin   = DensityUtils.dpToPx(getContext(), 10);
		params.rightMargin  = DensityUtils.dpToPx(getContext(), 10);
		params.topMargin    = DensityUtils.dpToPx(getContext(), 10);

		submitButton.setLayoutParams(params);
		submitButton.setBackgroundDrawable(new BlueRoundedButtonDrawable(getContext()));
		submitButton.setText("");
		submitButton.setTextColor(Color.parseColor(""));
		submitButton.setTextSize(18);
		submitButton.setPadding(0, 0, 0, 0);
		// The one submit button serves both steps. updateStep changes only its text, and
		// PayClickListener decides the action from currentStep.
		submitButton.setOnClickListener(payListener);

		contentLayout.addView(amountLayout);
		contentLayout.addView(separatorView1);
		contentLayout.addView(inputLayout);
		contentLayout.addView(passwordLayout);
		contentLayout.addView(smsLayout);
		contentLayout.addView(authHintLayout);
		contentLayout.addView(authLevelLayout);
		contentLayout.addView(submitButton);

		scrollView.addView(contentLayout);
		layout.addView(scrollView);

		return layout;
	}

	/**
	 * requestWindowFeature must come before setContentView, which Android requires before content
	 * is added. Both cancel routes are turned off, so the back key reaches ViewBackKeyListener and
	 * then handleBack, instead of closing the dialog.
	 */
	private void initWindow()
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
		View layout = createLayout();
		setContentView(layout);
		setCanceledOnTouchOutside(false);
		setCancelable(false);

		GradientDrawable backgroundDrawable = new GradientDrawable();

		backgroundDrawable.setColor(Color.parseColor(""));

		getWindow().setBackgroundDrawable(backgroundDrawable);

		android.view.WindowManager.LayoutParams params = getWindow().getAttributes();

		DisplayMetrics metrics = new DisplayMetrics();

		getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// Width is the screen width minus horizontalInset, for example 1080 px minus 0 gives 1080
		// px. Height is the full screen height.
		params.width    = metrics.widthPixels - horizontalInset;
		params.height   = metrics.heightPixels;

		setOnKeyListener(new ViewBackKeyListener(this));
	}

	/**
	 * Runs after isInputValid, so both fields are already non-empty. It checks the phone format
	 * before the card number.
	 */
	private boolean isPhoneAndCardValid() {
		String phoneNumber = phoneItem.getItemText().toString();

		if (!ParamUtils.isValidPhone(phoneNumber)) {
			showToast("请输入正确手机号");
			return false;
		}

		String bankCardNumber = bankCardNumberItem.getItemText().toString();

		if (!ParamUtils.isValidBankCard(bankCardNumber)) {
			showToast("");
			return false;
		}

		return true;
	}

	/**
	 * The password must first pass ParamUtils.isValidPassword, and only then must it match the
	 * confirmation field exactly.
	 */
	private boolean isPasswordValid() {
		if (!ParamUtils.isValidPassword(passwordItem.getItemText())) {
			showToast("");
			return false;
		}

		if (!passwordItem.getItemText().equals(confirmPasswordItem.getItemText())) {
			showToast("两次输入的密码不正确");
			return false;
		}

		return true;
	}

	private boolean isSmsCodeValid() {
		if (smsCodeEdit.getText() == null || "".equals(smsCodeEdit.getText().toString())) {
			showToast("短信验证码不能为空");

			return false;
		}

		return true;
	}

	/**
	 * Keeps the caller's map itself rather than a copy. The openId is therefore written into that
	 * same map, and a null argument throws here.
	 */
	public void setParams(Map<String, String> data)
	{
		resultMap = data;

		resultMap.put("openId", PayConfig.openId);
	}

	public void setPasswordVisible(boolean visible)
	{
		if (visible)
		{
			passwordLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			passwordLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Same pattern as the other request methods, running FetchTnThread. It is public, and it is
	 * reached from the password paths of the submit handler.
	 */
	public void requestOrderInfo()
	{
		progress.showMessage("");

		new FetchTnThread(this).start();
	}

	/**
	 * Reports payParams only when the "button" entry still holds the value set by the last submit
	 * click. It then removes that entry, so repeat dismissals do not report again without a new
	 * click. With no callback nothing is reported, but the dialog is still hidden.
	 */
	public void dismissWithResult()
	{
		if (callback != null)
		{
			payParams.put("from", "");

			if ("".equals(payParams.get("button"))) callback.onResult(payParams);

			payParams.remove("button");
		}

		hide();
	}

	/**
	 * True for statusPending and statusDone, the modes that show the card entry fields.
	 */
	public boolean isNeedBankCardAuth()
	{
		if ( resultMap != null &&
			( AppConfig.statusPending.equals( resultMap.get("rightErrorCode") ) ||
			  AppConfig.statusDone   .equals( resultMap.get("rightErrorCode") ) ) ) {
			return true;
		}

		return false;
	}

	/**
	 * True for statusPending and statusProcessing, the modes that show the password fields.
	 * Pending is the only code that makes both checks true.
	 */
	public boolean isNeedPasswordSet()
	{
		if (resultMap != null)
		{
			String errorCode = resultMap.get("rightErrorCode");

			if (AppConfig.statusPending.equals(errorCode) || AppConfig.statusProcessing.equals(errorCode)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Disables the resend button first, then cancels any running timer before starting a new one.
	 * Ticks every 1000 ms starting at once. Message 96 only changes the button text, while message
	 * 97 makes it clickable again.
	 */
	public void startCountdown()
	{
		sendSmsButton.setClickable(false);

		sendMessage(96, "");

		countdownTimer.cancel();

		countdownTimer = new Timer();

		countdownTimer.schedule(new ResendTimerTask(this), 0, 1000);
	}

	/**
	 * Dispatches on message.what. 2 moves to the SMS step. 3 and 98 show a toast. 4 chains the
	 * next request. 5 requests an SMS code. 96 and 97 drive the countdown button. 101 and 102 fill
	 * the bank selector. 99 ends the flow with a message. Other codes are ignored. Returns false,
	 * so the Handler also runs its own handleMessage.
	 */
	@Override
	public boolean handleMessage(Message message)
	{
		Object handleMessageobj = message.obj;

		switch (message.what) {
			case 2: {
				currentStep = 2;
				updateStep(currentStep);
				// The countdown starts together with the step change, because the send button is
				// only visible at step 2.
				startCountdown();

				break;
			}
			case 3: {
				// Casts obj to String, so a sender of 3 or 98 must pass a String or null.
				showToast((String) handleMessageobj);

				break;
			}
			case 4: {
				progress.dismissSafely();

				// After a worker finishes, the card-binding modes go on to requestPayment, and the
				// password-only path goes to requestSmsCode.
				if (!isNeedBankCardAuth())
				{
					requestSmsCode();
				}
				else
				{
					requestPayment();
				}
				break;
			}
			case 5: {
				requestSmsCode();

				break;
			}
			case 96: {
				// The countdown sender must supply a non-null obj, since toString is called on it.
				sendSmsButton.setText(handleMessageobj.toString());

				break;
			}
			case 97: {
				sendSmsButton.setClickable(true);

				sendSmsButton.setText(message.obj.toString());

				break;
			}
			case 98: {
				showToast((String) handleMessageobj);

				break;
			}
			case 101: {
				if (handleMessageobj != null) {
					if (handleMessageobj instanceof String) showToast((String)handleMessageobj);
				}

				// Fallback when no bank was detected. The selector is cleared, its icon is hidden,
				// and a tap on it is handed to BindClickListener.
				bankSelectItem.getItemImage().setVisibility(View.GONE);
				bankSelectItem.setVisibility(View.VISIBLE);
				bankSelectItem.getiEditTextView().setText("");
				bankSelectItem.getiEditTextView().setHint("请选择银行卡");
				bankSelectItem.getiEditTextView().setOnClickListener(new BindClickListener(this));
				break;
			}
			case 102:
				// Fills the selector from a detected bank. The bank code is looked up in the
				// cached bank list to find an icon, which is shown only when a path is found. The
				// click listener is removed, so the detected bank cannot be changed by tapping.
				if (handleMessageobj != null && handleMessageobj instanceof BankTypeEntityItem) {
					BankTypeEntityItem bankEntity = ((BankTypeEntityItem) handleMessageobj);
					String imagePath = this.findBankName(bankEntity.getBankCode());

					if (!TextUtils.isEmpty(imagePath)) {
						// findBankName returns a path relative to the server, so the server base
						// URL is put in front before the image is loaded.
						helper.display(bankSelectItem.getItemImage(), AppConfig.serverUrl + imagePath);

						bankSelectItem.getItemImage().setVisibility(View.VISIBLE);
					} else {
						bankSelectItem.getItemImage().setVisibility(View.GONE);
					}

					bankSelectItem.setVisibility(View.VISIBLE);
					bankSelectItem.getiEditTextView().setOnClickListener(null);
					bankSelectItem.setItemText(bankEntity.getBankName());
					// Keeps any bank map set earlier by onResult and only adds the code. A new map
					// is made only when none exists.
					if (bankInfo == null) {
						bankInfo = new HashMap<String, String>();
					}

					bankInfo.put("", bankEntity.getBankCode());
				}

				break;
			case 99:
				onPayResult((String)handleMessageobj, false);

				break;
		}

		return false;
	}

	/**
	 * Back at step 2 returns to step 1 without closing. At step 1 it reports cancellation with
	 * code 6003 and then ends the flow as an error.
	 */
	public void handleBack() {
		if (currentStep == 2) {
			currentStep --;
			updateStep(currentStep);
		}
		else {
			PayManager.sendResult(false, 6003, "");
			// A null message makes onPayResult remove "rightErrorCode" from the result map, so a
			// map must have been set before back is pressed at step 1.
			onPayResult(null, true);
		}
	}

	/**
	 * True only for statusProcessing, the mode with the password and no card fields.
	 */
	public boolean isPasswordOnlyMode()
	{
		return resultMap != null && AppConfig.statusProcessing.equals( resultMap.get("rightErrorCode") );
	}

	/**
	 * Skips lookups until the number has at least 16 characters. For example, 15 digits returns at
	 * once, while 16 digits starts BankCardTypeTask on a new thread.
	 */
	public void queryBankByCard(String cardNumber)
	{
		if (cardNumber == null || cardNumber.length() < 16) return ;

		new Thread(new BankCardTypeTask(this, cardNumber)).start();
	}

	public void setInputVisible(boolean visible)
	{
		if (visible)
		{
			inputLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			inputLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Step 1 hides every section first and then shows the ones the current mode needs, so
	 * switching modes never leaves an old section visible. For example, statusDone shows the card
	 * fields and the authentication rows but no password. Step 2 shows only the SMS row. Any other
	 * step value changes nothing.
	 */
	public void updateStep(int step) {
		if (step == 1) {
			setInputVisible(false);
			setPasswordVisible(false);
			setSmsVisible(false);

			authLevelLayout.setVisibility(View.GONE);
			authLevelHintLayout.setVisibility(View.GONE);
			passwordHintLayout.setVisibility(View.GONE);

			if (isNeedPasswordSet()) {
				setPasswordVisible(true);
				passwordHintLayout.setVisibility(View.VISIBLE);
			}

			if (isNeedBankCardAuth()) {
				setInputVisible(true);
				authLevelLayout.setVisibility(View.VISIBLE);
				authLevelHintLayout.setVisibility(View.VISIBLE);
			}

			if (isPasswordOnlyMode()) {
				submitButton.setText("");
			} else {
				submitButton.setText("");
			}
		} else if (step == 2) {
			setInputVisible(false);
			setPasswordVisible(false);
			setSmsVisible(true);
			submitButton.setText("");
		}
	}

	public void setSmsVisible(boolean visible)
	{
		if (visible)
		{
			smsLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			smsLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Despite the name, returns the image URL of the cached bank whose code matches. Returns null
	 * when the cache, its entity or its bank list is missing, or when no code matches.
	 */
	public String findBankName(String bankCardCode)
    {
        BankResult bankResult = SelectedBankHolder.selectedBank;

        if (bankResult == null || bankResult.getEntity() == null || bankResult.getEntity().getBank() == null) return null;

        for (BankItem bankItem : bankResult.getEntity().getBank())
        {
            if (bankItem.getBankCode().equals(bankCardCode)) return bankItem.getBankImageUrl();
        }

        return null;
    }

	/**
	 * Replaces the whole bankInfo map with the one given, shows its "name" entry, and shows the
	 * "imageUrl" icon when present, otherwise hiding it.
	 */
	@Override
	public void onResult(Map<String, String> data)
	{
		bankInfo = data;

		bankSelectItem.setItemText(data.get("name"));

		String bankImageUrl = data.get("imageUrl");

		if (!TextUtils.isEmpty(bankImageUrl)) {
			bankSelectItem.getItemImage().setVisibility(View.VISIBLE);
			helper.display(bankSelectItem.getItemImage(), AppConfig.serverUrl + bankImageUrl);
		} else {
			bankSelectItem.getItemImage().setVisibility(View.GONE);
		}
	}

	/**
	 * A null message clears "rightErrorCode", so all mode checks turn false afterwards. An error,
	 * or success with no previous dialog, goes to host as a type "1" or "3" message and leaves
	 * this dialog showing. Success with a previous dialog notifies that dialog and then hides this
	 * one through dismissWithResult.
	 */
	public void onPayResult(String message, boolean errorType) {
		if (message == null) {
			resultMap.remove("rightErrorCode");

			new com.google.gson.Gson().toJson(extraData);
		}

		if (previousDialog == null || errorType) {
			if (errorType) {
				host.onResult(ParamUtils.buildTypeMessage("1", ""));
				return;
			}

			host.onResult(ParamUtils.buildTypeMessage("3", ""));
		}
		else {
			previousDialog.onFinished();
			dismissWithResult();
		}
	}

	/**
	 * Builds a Message and queues it on the handler, so workers can call this from any thread
	 * while handleMessage runs on the handler's thread.
	 */
	public void sendMessage(int what, Object data) {
		Message message = new Message();

		message.what = what;
		message.obj = data;

		handler.sendMessage(message);
	}
}
