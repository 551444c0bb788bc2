/*
 * Shows a full-screen dialog that cannot be cancelled by touch and is built entirely in code,
 * where a user whose phone number is already in requestParams sets a password, requests an SMS
 * code and registers. Each network call runs on its own Thread (SendCodeTask, SubmitTask,
 * CheckUserTask) and reports back only through postMessage, which queues a Message on a Handler
 * bound to the thread that built the dialog, so the view updates and callback calls in
 * handleMessage run there. The codes chain together: 95 starts the resend countdown, whose ticks
 * use 96 and 97; 94 stores the registration response and starts the user check; the check ends in
 * 99 (hand the response to the callback) or 93 (open BindCardView); 98 shows a toast. Every task
 * reads and writes the one requestParams map, so setRequestParams must be called before
 * showWithPhone or any task.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.ui.drawable.selector.BlueRoundedButtonDrawable;
import app.ui.drawable.shape.LightBorderedShape;
import app.ui.drawable.shape.ThinGreyShape;
import com.google.gson.Gson;
import com.fenbetor.ylzpayment.sdk.exception.YlzHttpException;
import com.fenbetor.ylzpayment.sdk.view.NormalTitleBarView;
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
 *  手机账号注册
 */
public class RegisterDialog extends BaseDialog implements Handler.Callback {

	/**
	 * Request fields shared by all three tasks and handed on to BindCardView. Tasks add keys to it
	 * (type, lockSecond, verCode, userPwd, openId, rightErrorCode), and those keys stay in the map
	 * for every later request built from it.
	 */
	private Map<String, String> requestParams;
	/**
	 * Created lazily on the first 93 message and reused for later ones.
	 */
	private BindCardView resultHelper;
	/**
	 * Raw registration response, stored by case 94 and read by CheckUserTask. Every 99 outcome of
	 * the check forwards it unchanged.
	 */
	public String responseJson;
	/**
	 * Built in a field initializer, so it binds to the looper of the thread that constructs the
	 * dialog. That thread must therefore have a looper, normally the main thread.
	 */
	private Handler handler = new Handler(this);
	ScrollView scrollView;
	LinearLayout contentLayout;
	NormalTitleBarView titleBar;

	TextView phoneLabel;
	TextView phoneText;
	
	TextView passwordLabel;
	EditText passwordInput;
	
	TextView repeatPasswordLabel;
	EditText repeatPasswordInput;
	
	TextView codeLabel;
	EditText codeInput;
	
	/**
	 * Replaced by startCountdown on every countdown. A cancelled java.util.Timer cannot schedule
	 * again.
	 */
	Timer timer=new Timer();
	
	Button sendCodeButton;

	LinearLayout noticeLayout;
	
	Button registerButton;
	ResultCallback activity;

	/**
	 * Seconds before a new code may be requested, taken from the lockSecond value that
	 * SendCodeTask stored. Falls back to AppConfig.tokenTimeout when there are no params or the
	 * value does not parse.
	 */
	public int getLockSecond() {
		if (requestParams!=null) {

			try {
				// Gson reads JSON numbers in an untyped Map as Double, so 60 is stored as "60.0".
				// The split on a literal dot keeps "60", giving 60. A missing key throws inside
				// the try, and a stored "null" fails parseInt; both return the fallback.
				return Integer.parseInt(requestParams.get("lockSecond").split("[.]")[0]);
			} catch (Exception e) {
				return AppConfig.tokenTimeout;
			}
			
		} else {
			return AppConfig.tokenTimeout;
		}
	}
	
	/**
	 * initWindow must run before bindListeners, because the views that get listeners are created
	 * inside initWindow by buildView.
	 */
	public RegisterDialog(Context context, ResultCallback activity) {
		super(context);
		this.activity=activity;
		initWindow();
		bindListeners();

	}
	
	
	
	
	/**
	 * Each null check only skips a view that buildView did not create. The listeners receive this
	 * dialog and call back into its public methods.
	 */
	private void bindListeners(){

		if (titleBar!=null) {
			titleBar.setBackOnClickListener(new RegisterDialogCancelListener(this));
		}
		
		
		if (sendCodeButton!=null) {
			
			sendCodeButton.setOnClickListener(new SendCodeClickListener(this));
		}
		
		
		
		if (registerButton!=null) {
			
			registerButton.setOnClickListener(new PasswordSubmitClickListener(this));
		}
		

	
	
		if (noticeLayout!=null) {
			
			noticeLayout.setOnClickListener(new NoticeClickListener(this));
		}

	}
	
	
	
	

	/**
	 * requestWindowFeature has to come before setContentView; Android rejects window features
	 * requested after content is added.
	 */
	private void initWindow() {
		// 不显示标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置窗口背景色为透明，相当于什么都没有
		setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
		// 设置dialog的覆盖图层
		setContentView(buildView());
		// 点击对话框外的区域不可取消对话框
		this.setCanceledOnTouchOutside(false);
		// 按返回键dialog不可销毁
		this.setCancelable(false);
		// 将整个dialog的背景设置为透明
		GradientDrawable drawable = new GradientDrawable();
		// Eight hex digits with alpha 00 make the background fully transparent, so only the views
		// drawn by buildView are visible.
		drawable.setColor(Color.parseColor("#00000000"));
		getWindow().setBackgroundDrawable(drawable);
		// 获取Window的LayoutParams
		android.view.WindowManager.LayoutParams attribute = getWindow().getAttributes();

		DisplayMetrics dm = new DisplayMetrics();
		// 取得屏幕尺寸
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Copies the display's pixel width and height into the window's layout attributes.
		attribute.width = dm.widthPixels;
		attribute.height = dm.heightPixels;
		// OnKey
		this.setOnKeyListener(new BackKeyListener(this));
	}

	/**
	 * Builds the view tree from the top down: title bar, a bordered form with the phone, password
	 * and repeat rows split by 1px lines, a code row with the send button, the notice block and
	 * the register button, all inside a ScrollView. The fields that hold views are assigned here,
	 * so nothing may read them before this runs.
	 */
	private View buildView() {

		LinearLayout.LayoutParams layoutParams= new LinearLayout.LayoutParams(0, 0);
		
		
		LinearLayout rootLayout=new LinearLayout(this.getContext());
		layoutParams.width=LinearLayout.LayoutParams.FILL_PARENT;
		layoutParams.height=LinearLayout.LayoutParams.FILL_PARENT;
		rootLayout.setLayoutParams(layoutParams);
		
		
		scrollView=new ScrollView(this.getContext());
		layoutParams= new LinearLayout.LayoutParams(0, 0);
		layoutParams.width=LinearLayout.LayoutParams.FILL_PARENT;
		layoutParams.height=LinearLayout.LayoutParams.FILL_PARENT;
		scrollView.setBackgroundDrawable(new ThinGreyShape(getContext()));
		scrollView.setLayoutParams(layoutParams);
		
		
		contentLayout=new LinearLayout(this.getContext());
		// No new params object is created here, so contentLayout and scrollView share one
		// LayoutParams instance; a change made through either one applies to both.
		layoutParams.width=LinearLayout.LayoutParams.FILL_PARENT;
		layoutParams.height=LinearLayout.LayoutParams.FILL_PARENT;
		contentLayout.setLayoutParams(layoutParams);
		contentLayout.setBackgroundDrawable(new ThinGreyShape(getContext()));
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		
		
		
		//title bar
		HashMap<String, Object> optMap=new HashMap<String, Object>();
		optMap.put("title", "健康通-手机账号注册");
		titleBar=new NormalTitleBarView(this.getContext(), optMap);
		
		
		
		//form
		LinearLayout loginForm=new LinearLayout(this.getContext());
		layoutParams= new LinearLayout.LayoutParams(0, 0);
		layoutParams.width=LinearLayout.LayoutParams.FILL_PARENT;
		layoutParams.height=LinearLayout.LayoutParams.WRAP_CONTENT;
		layoutParams.leftMargin=DensityUtils.dpToPx(getContext(), 10);
		layoutParams.rightMargin =DensityUtils.dpToPx(getContext(), 10);
		layoutParams.topMargin = DensityUtils.dpToPx(getContext(), 15);
		loginForm.setLayoutParams(layoutParams);
		loginForm.setBackgroundDrawable(new LightBorderedShape(getContext()));
		loginForm.setOrientation(LinearLayout.VERTICAL);
		
		
		LinearLayout rowLayout=new LinearLayout(this.getContext());
		layoutParams= new LinearLayout.LayoutParams(0, 0);
		layoutParams.width=LinearLayout.LayoutParams.FILL_PARENT;
		layoutParams.height=LinearLayout.LayoutParams.WRAP_CONTENT;
		layoutParams.gravity=Gravity.CENTER;
		rowLayout.setLayoutParams(layoutParams);
		rowLayout.setOrientation(LinearLayout.HORIZONTAL);
		
		
		phoneLabel=new TextView(getContext());
		layoutParams= new LinearLayout.LayoutParams(0, 0);
		// Every row label is a fixed 70dp wide and right-aligned, so the values in all rows line
		// up on one left edge.
		layoutParams.width=DensityUtils.dpToPx(getContext(), 70);
		layoutParams.height=LinearLayout.LayoutParams.FILL_PARENT;
		phoneLabel.setLayoutParams(layoutParams);
		phoneLabel.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		phoneLabel.setTextColor(Color.parseColor("#595959"));
		phoneLabel.setTextSize(15);
		phoneLabel.setText("手机号");
		phoneText=new TextView(getContext());
		layoutParams= new LinearLayout.LayoutParams(0, 0);
		layoutParams.width=LinearLayout.LayoutParams.FILL_PARENT;
		layoutParams.height=DensityUtils.dpToPx(getContext(), 50);
		phoneText.setLayoutParams(layoutParams);
		phoneText.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		phoneText.setTextColor(Color.parseColor("#595959"));
		phoneText.setPadding(DensityUtils.dpToPx(getContext(), 5), 0, 0, 0);
		phoneText.setTextSize(15);
		phoneText.setText("");
		rowLayout.addView(phoneLabel);
		rowLayout.addView(phoneText);
		
		View lineView=new View(getContext());
		layoutParams= new LinearLayout.LayoutParams(0, 0);
		layoutParams.width=LinearLayout.LayoutParams.FILL_PARENT;
		// The height is raw pixels, not dp, so the divider stays one pixel thick on every screen
		// density.
		layoutParams.height=1;
		layoutParams.leftMargin=DensityUtils.dpToPx(getContext(), 10);
		layoutParams.rightMargin =DensityUtils.dpToPx(getContext(), 10);
		lineView.setLayoutParams(layoutParams);
		lineView.setBackgroundColor(Color.parseColor("#b9b9b9"));
		
		
		
		
		
		
		
		//rowLayout2
		LinearLayout rowLayout2=new LinearLayout(this.getContext());
		layoutParams= new LinearLayout.LayoutParams(0, 0);
		layoutParams.width=LinearLayout.LayoutParams.FILL_PARENT;
		layoutParams.height=LinearLayout.LayoutParams.WRAP_CONTENT;
		layoutParams.gravity=Gravity.CENTER;
		rowLayout2.setLayoutParams(layoutParams);
		rowLayout2.setOrientation(LinearLayout.HORIZONTAL);
		
		
		passwordLabel=new TextView(getContext());
		layoutParams= new LinearLayout.LayoutParams(0, 0);
		layoutParams.width=DensityUtils.dpToPx(getContext(), 70);
		layoutParams.height=LinearLayout.LayoutParams.FILL_PARENT;
		passwordLabel.setLayoutParams(layoutParams);
		passwordLabel.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		passwordLabel.setTextColor(Color.parseColor("#595959"));
		passwordLabel.setTextSize(15);
		passwordLabel.setText("密码");
		passwordInput=new EditText(getContext());
		layoutParams= new LinearLayout.LayoutParams(0, 0);
		layoutParams.width=LinearLayout.LayoutParams.FILL_PARENT;
		layoutParams.height=DensityUtils.dpToPx(getContext(), 50);
		passwordInput.setLayoutParams(layoutParams);
		passwordInput.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		passwordInput.setTextColor(Color.parseColor("#595959"));
		passwordInput.setPadding(DensityUtils.dpToPx(getContext(), 5), 0, 0, 0);
		passwordInput.setTextSize(15);
		passwordInput.setBackgroundDrawable(null);
		// The password variation hides the typed characters. The repeat field below uses the same
		// type.
		passwordInput.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
		passwordInput.setHint("请输入密码");
		passwordInput.setHintTextColor(Color.parseColor("#9f9f9f"));
		rowLayout2.addView(passwordLabel);
		rowLayout2.addView(passwordInput);
		
		View lineView2=new View(getContext());
		layoutParams= new LinearLayout.LayoutParams(0, 0);
		layoutParams.width=LinearLayout.LayoutParams.FILL_PARENT;
		layoutParams.height=1;
		layoutParams.leftMargin=DensityUtils.dpToPx(getContext(), 10);
		layoutParams.rightMargin =DensityUtils.dpToPx(getContext(), 10);
		lineView2.setLayoutParams(layoutParams);
		lineView2.setBackgroundColor(Color.parseColor("#b9b9b9"));
		
		
		
		
		
		
		//finish rowlayout2
		

		
		
		
		//rowlayout3
		
		
		LinearLayout rowLayout3=new LinearLayout(this.getContext());
		layoutParams= new LinearLayout.LayoutParams(0, 0);
		layoutParams.width=LinearLayout.LayoutParams.FILL_PARENT;
		layoutParams.height=LinearLayout.LayoutParams.WRAP_CONTENT;
		layoutParams.gravity=Gravity.CENTER;
		rowLayout3.setLayoutParams(layoutParams);
		rowLayout3.setOrientation(LinearLayout.HORIZONTAL);
		
		
		repeatPasswordLabel=new TextView(getContext());
		layoutParams= new LinearLayout.LayoutParams(0, 0);
		layoutParams.width=DensityUtils.dpToPx(getContext(), 70);
		layoutParams.height=LinearLayout.LayoutParams.FILL_PARENT;
		repeatPasswordLabel.setLayoutParams(layoutParams);
		repeatPasswordLabel.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		repeatPasswordLabel.setTextColor(Color.parseColor("#595959"));
		repeatPasswordLabel.setTextSize(15);
		repeatPasswordLabel.setText("重输密码");
		repeatPasswordInput=new EditText(getContext());
		layoutParams= new LinearLayout.LayoutParams(0, 0);
		layoutParams.width=LinearLayout.LayoutParams.FILL_PARENT;
		layoutParams.height=DensityUtils.dpToPx(getContext(), 50);
		repeatPasswordInput.setLayoutParams(layoutParams);
		repeatPasswordInput.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		repeatPasswordInput.setTextColor(Color.parseColor("#595959"));
		repeatPasswordInput.setPadding(DensityUtils.dpToPx(getContext(), 5), 0, 0, 0);
		repeatPasswordInput.setTextSize(15);
		repeatPasswordInput.setBackgroundDrawable(null);
		repeatPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
		repeatPasswordInput.setHint("请重新输入密码");
		repeatPasswordInput.setHintTextColor(Color.parseColor("#9f9f9f"));
		rowLayout3.addView(repeatPasswordLabel);
		rowLayout3.addView(repeatPasswordInput);
		
		
	
		// Each row is followed by a divider except the last, which touches the form's bordered
		// background.
		loginForm.addView(rowLayout);
		loginForm.addView(lineView);
		loginForm.addView(rowLayout2);
		loginForm.addView(lineView2);
		loginForm.addView(rowLayout3);
		
		
		
		
		//code form
		LinearLayout codeForm=new LinearLayout(this.getContext());
		layoutParams= new LinearLayout.LayoutParams(0, 0);
		layoutParams.width=LinearLayout.LayoutParams.FILL_PARENT;
		layoutParams.height=LinearLayout.LayoutParams.WRAP_CONTENT;
		layoutParams.topMargin = DensityUtils.dpToPx(getContext(), 15);
		layoutParams.leftMargin=DensityUtils.dpToPx(getContext(), 10);
		layoutParams.rightMargin =DensityUtils.dpToPx(getContext(), 10);
		codeForm.setLayoutParams(layoutParams);
		codeForm.setOrientation(LinearLayout.HORIZONTAL);
		
		LinearLayout codeFormInputLayout=new LinearLayout(this.getContext());
		layoutParams= new LinearLayout.LayoutParams(0, 0);
		layoutParams.width=LinearLayout.LayoutParams.FILL_PARENT;
		layoutParams.height=LinearLayout.LayoutParams.WRAP_CONTENT;
		// With width FILL_PARENT and weight 1, this child gets the width left after the button.
		// For example, 360dp of screen less 20dp of margins is 340dp; the button takes 100dp plus
		// a 10dp margin, so the input gets 230dp.
		layoutParams.weight=1;
		codeFormInputLayout.setLayoutParams(layoutParams);
		codeFormInputLayout.setBackgroundDrawable(new LightBorderedShape(getContext()));
		codeFormInputLayout.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout codeFormInputCodeLayout=new LinearLayout(this.getContext());
		layoutParams= new LinearLayout.LayoutParams(0, 0);
		layoutParams.width=LinearLayout.LayoutParams.FILL_PARENT;
		layoutParams.height=LinearLayout.LayoutParams.WRAP_CONTENT;
		codeFormInputCodeLayout.setLayoutParams(layoutParams);
		codeFormInputCodeLayout.setOrientation(LinearLayout.HORIZONTAL);
		
		
		codeLabel=new TextView(getContext());
		layoutParams= new LinearLayout.LayoutParams(0, 0);
		layoutParams.width=DensityUtils.dpToPx(getContext(), 70);
		layoutParams.height=LinearLayout.LayoutParams.FILL_PARENT;
		codeLabel.setLayoutParams(layoutParams);
		codeLabel.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		codeLabel.setTextColor(Color.parseColor("#595959"));
		codeLabel.setTextSize(15);
		codeLabel.setText("验证码");
		codeInput=new EditText(getContext());
		layoutParams= new LinearLayout.LayoutParams(0, 0);
		layoutParams.width=LinearLayout.LayoutParams.FILL_PARENT;
		layoutParams.height=DensityUtils.dpToPx(getContext(), 50);
		codeInput.setLayoutParams(layoutParams);
		codeInput.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		codeInput.setTextColor(Color.parseColor("#595959"));
		codeInput.setPadding(DensityUtils.dpToPx(getContext(), 5), 0, 0, 0);
		codeInput.setBackgroundDrawable(null);
		codeInput.setTextSize(15);
		codeInput.setHint("请输入验证码");
		codeInput.setHintTextColor(Color.parseColor("#9f9f9f"));
		codeFormInputCodeLayout.addView(codeLabel);
		codeFormInputCodeLayout.addView(codeInput);
		
		
		codeFormInputLayout.addView(codeFormInputCodeLayout);



 

		

		sendCodeButton=new Button(this.getContext());
		layoutParams= new LinearLayout.LayoutParams(0, 0);
		// The width is fixed, so the countdown text written by messages 96 and 97 does not resize
		// the row.
		layoutParams.width=DensityUtils.dpToPx(getContext(), 100);
		layoutParams.height=DensityUtils.dpToPx(getContext(), 50);
		layoutParams.leftMargin = DensityUtils.dpToPx(getContext(), 10);
		sendCodeButton.setLayoutParams(layoutParams);
		sendCodeButton.setBackgroundDrawable(new BlueRoundedButtonDrawable(getContext()));
		sendCodeButton.setText("发送验证码");
		sendCodeButton.setTextColor(Color.parseColor("#ffffff"));

		
		codeForm.addView(codeFormInputLayout);
		codeForm.addView(sendCodeButton);

		
		//end code form
		
		
		//notice
		
		noticeLayout=new LinearLayout(this.getContext());
		layoutParams= new LinearLayout.LayoutParams(0, 0);
		layoutParams.width=LinearLayout.LayoutParams.FILL_PARENT;
		layoutParams.height=LinearLayout.LayoutParams.WRAP_CONTENT;
		layoutParams.topMargin=DensityUtils.dpToPx(getContext(), 15);
		layoutParams.leftMargin=DensityUtils.dpToPx(getContext(), 10);
		layoutParams.rightMargin =DensityUtils.dpToPx(getContext(), 10);
		noticeLayout.setLayoutParams(layoutParams);
		noticeLayout.setOrientation(LinearLayout.VERTICAL);
		
		
		
		LinearLayout noticeTitle=new LinearLayout(this.getContext());
		layoutParams= new LinearLayout.LayoutParams(0, 0);
		layoutParams.width=LinearLayout.LayoutParams.FILL_PARENT;
		layoutParams.height=LinearLayout.LayoutParams.WRAP_CONTENT;
		noticeTitle.setLayoutParams(layoutParams);
		noticeTitle.setGravity(Gravity.CENTER_VERTICAL);
		noticeTitle.setOrientation(LinearLayout.HORIZONTAL);
		
		
		ImageView helpImage=new ImageView(this.getContext());
		layoutParams= new LinearLayout.LayoutParams(0, 0);
		layoutParams.width=DensityUtils.dpToPx(getContext(), 15);
		layoutParams.height=DensityUtils.dpToPx(getContext(), 15);
		helpImage.setLayoutParams(layoutParams);
		// decodeStream returns null when the stream cannot be decoded, and the ImageView then
		// shows nothing.
		helpImage.setImageBitmap(BitmapFactory.decodeStream(new ResourceLoader().openResource(AppConfig.SDK_PATH+"/res/sdk_help.png")));
		
		
		TextView noticeTitleText=new TextView(this.getContext());
		layoutParams= new LinearLayout.LayoutParams(0, 0);
		layoutParams.width=LinearLayout.LayoutParams.WRAP_CONTENT;
		layoutParams.height=LinearLayout.LayoutParams.WRAP_CONTENT;
		layoutParams.leftMargin = DensityUtils.dpToPx(getContext(), 5);
		noticeTitleText.setLayoutParams(layoutParams);
		noticeTitleText.setTextColor(Color.parseColor(ThemeColors.colorBlue));
		noticeTitleText.setTextSize(16);
		noticeTitleText.setText("说明:");
		
		
		
		TextView websiteText=new TextView(this.getContext());
		layoutParams= new LinearLayout.LayoutParams(0, 0);
		layoutParams.width=LinearLayout.LayoutParams.FILL_PARENT;
		layoutParams.height=LinearLayout.LayoutParams.WRAP_CONTENT;
		websiteText.setLayoutParams(layoutParams);
		websiteText.setGravity(Gravity.BOTTOM);
		websiteText.setTextColor(Color.parseColor(ThemeColors.colorBlue));
		websiteText.setTextSize(12);
		websiteText.setText("(点击进入健康通官网)");
		

		noticeTitle.addView(helpImage);
		noticeTitle.addView(noticeTitleText);
		noticeTitle.addView(websiteText);
		
		
		
		
		TextView noticeText=new TextView(this.getContext());
		layoutParams= new LinearLayout.LayoutParams(0, 0);
		layoutParams.width=LinearLayout.LayoutParams.WRAP_CONTENT;
		layoutParams.height=LinearLayout.LayoutParams.WRAP_CONTENT;
		noticeText.setLayoutParams(layoutParams);
		noticeText.setTextColor(Color.parseColor(ThemeColors.colorBlack));
		noticeText.setText("注册成功后,可以使用手机号和密码登入健康通app,体验更丰富功能!");
		
		
		noticeLayout.addView(noticeTitle);
		noticeLayout.addView(noticeText);
		
		//end notice
		registerButton=new Button(this.getContext());
		layoutParams= new LinearLayout.LayoutParams(0, 0);
		layoutParams.width=LinearLayout.LayoutParams.FILL_PARENT;
		layoutParams.height=DensityUtils.dpToPx(getContext(), 50);
		layoutParams.topMargin = DensityUtils.dpToPx(getContext(), 30);
		// The 50dp side margins make this button narrower than the 10dp-inset forms above it.
		layoutParams. leftMargin=DensityUtils.dpToPx(getContext(), 50);
		layoutParams.rightMargin =DensityUtils.dpToPx(getContext(), 50);
		
		registerButton.setLayoutParams(layoutParams);
		registerButton.setBackgroundDrawable(new BlueRoundedButtonDrawable(getContext()));
		registerButton.setText("注册");
		registerButton.setTextColor(Color.parseColor("#ffffff"));
		
		
		
		// The add order here is the order in which the blocks appear from top to bottom.
		contentLayout.addView(titleBar);
		contentLayout.addView(loginForm);
		contentLayout.addView(codeForm);
		contentLayout.addView(noticeLayout);
		contentLayout.addView(registerButton);
		scrollView.addView(contentLayout);
		rootLayout.addView(scrollView);

		

		
		
		
		
		
		
		
		
		
		return rootLayout;
	}




	/**
	 * Runs after a successful registration. It takes the openId from the stored response, sends a
	 * "hasUcOrPd" request with the same map, and chooses between returning the response (99) and
	 * asking to raise payment rights (93). Every failure also ends in 99, so the caller still
	 * receives the registration response.
	 */
	class CheckUserTask extends Thread{


		@SuppressWarnings("unchecked")
		@Override
		public void run() {
			

				try {
					new RsaEncryptor();
					
					Gson gson = new Gson();  
					String validateString=RandomUtil.randomString(20);
					
					//从注册响应中取出openId
					Map reMap=gson.fromJson(responseJson, Map.class);
					// Throws if the response has no entity object; the outer catch then posts 99.
					getRequestParams().put("openId", (String)((Map)reMap.get("entity")).get("openId"));
					
					// The same random 20-character string goes to both the parameter builder and
					// postToUrl for this one request.
					String notifyResponseData= HttpUtil.postToUrl(gson.toJson(ParamUtils.buildBankCardParams(getRequestParams(),"hasUcOrPd",validateString)), AppConfig.publicRequestUrl, validateString);
					
					Map<String,Object> notifyMap=gson.fromJson(notifyResponseData, Map.class);
					
					//检查通过
					if (AppConfig.codeSuccess.equals(notifyMap.get("errorcode"))) {

						//直接返回响应
						postMessage(99,responseJson);
						
					} else if (AppConfig.codeQueryOrder.equals(notifyMap.get("errorcode"))) {
					
						//需要提升支付权限
						getRequestParams().put("rightErrorCode", (String)((Map)notifyMap.get("entity")).get("type"));
						// Sends the parsed registration map, not the raw string, because case 93
						// casts msg.obj to Map.
						postMessage(93, reMap);
					} else {
						//直接返回响应/意外情况
						postMessage(99,responseJson);

					}


				}  catch (YlzHttpException e) {
					//返回响应/意外情况
					postMessage(99,responseJson);
				} catch (Exception e2) {
					//返回响应/意外情况
					postMessage(99,responseJson);
				}

				// Runs after every branch, including both catches, so the progress shown by
				// checkUserExists is always closed.
				progress.dismissSafely();



		}




	}
	
	

	/**
	 * Sends the code and password as a "getOpenId" request. A success posts 94 with the raw
	 * response, which then starts CheckUserTask. Every other outcome posts 98 with a server or
	 * exception message for a toast.
	 */
	class SubmitTask extends Thread{




		@SuppressWarnings("unchecked")
		@Override
		public void run() {
			

				try {
					new RsaEncryptor();
					
					Gson gson = new Gson();  
					String validateString=RandomUtil.randomString(20);
					// Both inputs are read on this worker thread, after the user has tapped
					// register.
					getRequestParams().put("verCode", codeInput.getText().toString());
					// Only the value returned by RsaEncryptor.hashWithPrefix is put in the map,
					// never the typed password.
					getRequestParams().put("userPwd", RsaEncryptor.hashWithPrefix(passwordInput.getText().toString()));
					String notifyResponseData= HttpUtil.postToUrl(gson.toJson(ParamUtils.buildCardVerifyParams(getRequestParams(),"getOpenId", validateString)), AppConfig.publicRequestUrl, validateString);
					
					Map<String,Object> notifyMap=gson.fromJson(notifyResponseData, Map.class);
					
					//如果能够成功注册
					if (AppConfig.codeSuccess.equals(notifyMap.get("errorcode"))) {

						//返回响应
						postMessage(94,notifyResponseData);
					} else {
						//返回响应/意外情况
						postMessage(98,notifyMap.get("message"));
					}


				}  catch (YlzHttpException e) {
					//返回响应/意外情况
					postMessage(98,e.getMessage());
				} catch (Exception e2) {
					//返回响应/意外情况
					postMessage(98,e2.getMessage());
				}

			
				progress.dismissSafely();


		}




	}

	
	
	



	/**
	 * Requests an SMS code as a "sendSMS" request. On success it stores lockSecond for
	 * getLockSecond and posts 95, which restarts the countdown. Server or exception failures post
	 * 98. Unlike the other tasks, it reads the field directly, so a null map throws here and takes
	 * the 98 path.
	 */
	class SendCodeTask extends Thread{




		@SuppressWarnings("unchecked")
		@Override
		public void run() {


				try {
					
					Gson gson = new Gson();  
					String validateString=RandomUtil.randomString(20);
					// The type value stays in the shared map, so the register and check requests
					// built later from it carry it too.
					requestParams.put("type", "005");
					String notifyResponseData= HttpUtil.postToUrl(gson.toJson(ParamUtils.buildCardVerifyParams(requestParams,"sendSMS", validateString)), AppConfig.publicRequestUrl, validateString);
					
					Map<String,Object> notifyMap=gson.fromJson(notifyResponseData, Map.class);
					
					if (AppConfig.codeSuccess.equals(notifyMap.get("errorcode"))) {
						Map<String,Object> entity=(Map<String,Object>)notifyMap.get("entity");
						// Appending "" turns a Double into text such as "60.0", and a missing
						// value into "null"; getLockSecond handles both.
						requestParams.put("lockSecond", entity.get("lockSecond")+"");
						postMessage(95, notifyMap.get("message"));
					} else {
						postMessage(98, notifyMap.get("message"));
					}


				}  catch (YlzHttpException e) {
					postMessage(98, e.getMessage());
				} catch (Exception e2) {
					postMessage(98, e2.getMessage());
				}

			
				progress.dismissSafely();



		}




	}

	

	/**
	 * Runs on the handler's thread for every message posted through postMessage. Returning false
	 * lets the Handler go on with any default processing of the message.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {




		// Starts the countdown only after the server accepts, so a failed send leaves the button
		// clickable.
		case 95:
			//发送成功
			startCountdown();

			break;
		case 96:
			//倒计时

			sendCodeButton.setText(msg.obj.toString());

			break;	
		// This is the only place that makes the send button clickable again once startCountdown
		// has disabled it.
		case 97:
			//倒计时结束
			sendCodeButton.setClickable(true);

			sendCodeButton.setText(msg.obj.toString());

			break;	

		case 93:
			
			//需要提升支付权限
			
			if (resultHelper==null) {
				// Built once with the same callback, so the bind-card view reports through the
				// same ResultCallback as this dialog.
				resultHelper =new BindCardView(this.getContext(), activity);
			}
			
			resultHelper.setParams(getRequestParams());
			resultHelper.open((Map)msg.obj, null);
			showToast("操作成功!但需要提升支付权限");
			
			break;
			
			

		// Keeps the registration response so that every CheckUserTask outcome can forward it.
		case 94:
			
			//保存
			responseJson=(String)msg.obj;
			
			checkUserExists();
			
			break;
			
		case 98:
			
			//显示message
			showToast((String )msg.obj);
			
			// Wraps the registration response with type "1" for the callback. The dialog is not
			// hidden here.
			break;case 99:
				
				//返回结果
				activity.onResult(ParamUtils.buildTypeMessage("1", (String )msg.obj));
				
				break;
		// These codes are accepted with no action.
		case 1:
		case 2:
		case 3:

			break;

		}
		return false;
	}


	/**
	 * Disables the send button and resets its text, then ticks once at once and every second after
	 * that. It is called both on show and after each successful send.
	 */
	public void startCountdown(){

		sendCodeButton.setClickable(false);
		postMessage(96, "发送验证码");
		// Cancelling first stops an older countdown, so two timers never write the button text at
		// the same time.
		timer.cancel();
		timer = new Timer();
		// The first tick runs at once, and after that one runs every 1000 ms. What each tick does
		// is decided in RegisterCountdownTask.
		timer.schedule(new RegisterCountdownTask(this), 0,1000);
	}
	
	

	/**
	 * Shows the masked phone number, or empty text when there is none, then starts the countdown
	 * before showing. The send button is therefore locked until the first countdown ends, without
	 * a code being sent here.
	 */
	public void showWithPhone() {
		if (requestParams!=null) {
			phoneText.setText(requestParams.get("mobilePhone")==null?"":ParamUtils.maskString(requestParams.get("mobilePhone"),4));
		}
		startCountdown();
		show();
	}

	/**
	 * Shows progress before the worker starts; SubmitTask closes it when it ends.
	 */
	public void submitRegister(){
	
		progress.showMessage("请稍后");
		new SubmitTask().start();
	
	}

	public void checkUserExists(){
	
		progress.showMessage("请稍后");
		new CheckUserTask().start();
	
	}
	
	
	
	public void sendVerificationCode() {

		progress.showMessage("请稍后");
		new SendCodeTask().start();
	}

	
	
	
	
	/**
	 * hide() keeps the dialog and its views, so showWithPhone can show the same instance again.
	 */
	public void dismissDialog(){
		this.hide();
	}

	/**
	 * Returns the live map, not a copy, so the caller sees every key the tasks add.
	 */
	public Map<String, String> getRequestParams() {
		return requestParams;
	}

	/**
	 * Safe to call from any thread; the message is handled by handleMessage on the handler's
	 * thread.
	 */
	final void postMessage(int what,Object obj){
		Message m=new Message();
		m.what=what;
		m.obj=obj;
		handler.sendMessage(m);
	}


	/**
	 * Must be set before showWithPhone or any task. The dialog keeps this map itself and writes
	 * new keys into it.
	 */
	public void setRequestParams(Map<String, String> requestParams) {
		this.requestParams = requestParams;
	}








	/**
	 * Hides the dialog and reports the user-cancel error JSON with type "1". With no callback it
	 * only hides.
	 */
	public void cancelRegister(){
		dismissDialog();
		if (activity!=null) {
			activity.onResult(ParamUtils.buildTypeMessage("1", ParamUtils.errorResponseJson(ErrorCodes.codeUserCancel, ErrorCodes.messages.get(ErrorCodes.codeUserCancel))));
		}
	}

}
