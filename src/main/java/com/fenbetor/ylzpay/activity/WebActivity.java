/*
 * Shows one full-screen WebView that loads a payment page, either from a URL or from an HTML
 * fragment carried in the launching Intent, and reports the outcome to the callback held by
 * PayManager. onCreate builds the layout first so that webView exists, then configures it and
 * loads the content. onResume starts a background order query only when both waitingResult and
 * fromAlipay are true. handlePayResult turns a result code into a call to finishPayment or
 * finishPaymentWithCode, which wrap it in a RespBean, hand it to the callback if one is set, and
 * close the activity.
 */
package com.fenbetor.ylzpay.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ZoomButtonsController;

import com.alipay.sdk.util.H5PayResultModel;
import com.fenbetor.ylzpay.bean.OrderQuery;
import com.fenbetor.ylzpay.bean.RespBean;
import com.fenbetor.ylzpay.pay.ActivityRegistry;
import com.fenbetor.ylzpay.pay.ApiUrls;
import com.fenbetor.ylzpay.pay.PayManager;
import com.fenbetor.ylzpayment.sdk.view.bankcard.LoadingDialog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * WEBVIEW页面,用于加载支付页面并回调支付结果
 *
 */
public class WebActivity extends Activity {
	WebView webView;
	LoadingDialog progressView;
	/**
	 * Request headers passed with the URL load; onCreate puts only Referer into this map.
	 */
	Map headers = new HashMap();
	String channel;
	String chargeNo;
	public boolean waitingResult = false;//当前是否正在等待支付宝返回结果
	public boolean fromAlipay = false;//表示当前是否是从支付宝页面返回
	OrderQuery orderQuery = new OrderQuery();
	/**
	 * Built with this activity, so it can reach the activity's public result methods and flags.
	 */
	Handler handler = new PayResultHandler(this);


	/**
	 * WEBVIEW返回按钮点击事件
	 * @param view
	 */
	public void goBack(View view){
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setupWebView, because buildContentView is what assigns the webView field
		// that setupWebView configures.
		setContentView(buildContentView());//进行布局的编排
		
		progressView =new LoadingDialog(this);
		
		// Registers this instance under a fixed key, so code elsewhere can look up the running
		// WebActivity.
		ActivityRegistry.register("WebActivity", this);


		setupWebView(webView);


        String url = getIntent().getStringExtra("url");
		channel = getIntent().getStringExtra("channel");
		// createIntent never puts chargeNo, so it is null unless the caller adds that extra
		// itself.
		chargeNo = getIntent().getStringExtra("chargeNo");
		headers.put("Referer", ApiUrls.baseUrl);
		// If both url and data are present, both loads run, and the data load below replaces this
		// page.
		if (!TextUtils.isEmpty(url)) {
			webView.loadUrl(url, headers);
		}
        String data = getIntent().getStringExtra("data");
		if (!TextUtils.isEmpty(data)) {
			// A fragment with no DOCTYPE is wrapped in a full HTML 4.01 strict document. A bare
			// form, for example, ends up inside html and body tags.
			if (!data.contains("<!DOCTYPE"))
				data = "<!DOCTYPE html PUBLIC \"-//W3C//DTD HTML 4.01//EN\" \"http://www.w3.org/TR/html4/strict.dtd\">" +
						"<html><body>" + data + "</body></html>";
			// With no base URL, relative links in the fragment have nothing to resolve against.
			webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both flags must be set, so an ordinary resume, such as one after a rotation or the
		// screen turning back on, starts no query.
		if (waitingResult && fromAlipay) {
			startQuery();
		}
	}

	/**
	 * 新建一个可传递参数的Intent，用于启动当前WEBVIEW窗体
	 * @param activity
	 * @param url
	 * @param data
	 * @param channel
	 * @return
	 */
	public static Intent createIntent(Activity activity, String url, String data, String channel) {
		// Only url, data and channel are set. Either url or data may be null, and onCreate skips
		// whichever is empty.
		Intent webIntent = new Intent(activity, WebActivity.class);
		webIntent.putExtra("url", url);
		webIntent.putExtra("data", data);
		webIntent.putExtra("channel", channel);
		return webIntent;
	}

	/**
	 * 启动查询线程，查询支付结果
	 */
	public void startQuery() {
		// Runs on a new plain thread each time it is called, so repeated resumes can start
		// overlapping queries.
		new Thread(new OrderQueryTask(this)).start();
	}

	/**
	 * 支付完成，关闭当前支付控件，必须传入支付方式
	 * @param channel 支付方式
	 */
	public void finishPayment(String channel) {
		PayManager manager = PayManager.getInstance();
		RespBean wrappedResp = new RespBean();
		wrappedResp.setMethod(channel);
		// Uses the same success code that handlePayResult maps from "9000". Success is the only
		// case with success set to true.
		wrappedResp.setErrCode(9000);
		wrappedResp.setMessage("\u652f\u4ed8\u6210\u529f\uff01");
		wrappedResp.setSuccess(true);

		// With no callback registered, the result is dropped, but the activity still finishes.
		if (manager.getCallback() != null) {
			manager.getCallback().onPayResult(wrappedResp);
		}
		finish();
	}

	/**
	 * 支付结束，关闭当前页面，并且自定义返回码
	 * @param channel
	 * @param errCode
	 * @param message
	 */
	public void finishPaymentWithCode(String channel,int errCode,String message) {
		PayManager manager = PayManager.getInstance();
		RespBean wrappedResp = new RespBean();
		wrappedResp.setMethod(channel);
		wrappedResp.setErrCode(errCode);
		wrappedResp.setMessage(message);
		// Every code passed here is reported as a failure, including 8000, which handlePayResult
		// uses for payments still in progress.
		wrappedResp.setSuccess(false);

		if (manager.getCallback() != null) {
			manager.getCallback().onPayResult(wrappedResp);
		}
		finish();
	}

	@SuppressWarnings("deprecation")
	public void setupWebView(WebView webView){
		if (webView != null) {
			webView.setWebViewClient(new PayWebViewClient(this));
			WebSettings webSet = webView.getSettings();
			// API 11 and later can turn off the on-screen zoom buttons through settings. Older
			// versions fall back to replacing the controller by reflection.
			if (Build.VERSION.SDK_INT >= 11) {
				webSet.setDisplayZoomControls(false);
			} else {
				hideZoomControls(webView);
			}
			if (Build.VERSION.SDK_INT >= 16) {
				webSet.setAllowFileAccessFromFileURLs(false);
				webSet.setAllowUniversalAccessFromFileURLs(false);
			}
			if (Build.VERSION.SDK_INT >= 11) {
				webSet.setAllowContentAccess(true);
			}
			webSet.setAppCacheEnabled(true);
			webView.setVerticalScrollBarEnabled(false);
			webSet.setDefaultTextEncodingName("utf-8");
			webSet.setJavaScriptEnabled(true);
			webSet.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
			webSet.setLoadWithOverviewMode(true);
			webSet.setUseWideViewPort(true);
			webSet.setBuiltInZoomControls(false);
			webSet.setSupportZoom(true);
			webSet.setPluginState(WebSettings.PluginState.ON);
			webSet.setDomStorageEnabled(true);
			webSet.setDatabaseEnabled(true);
			// Appends a suffix to the WebView's default user agent rather than replacing it.
			webSet.setUserAgentString(webSet.getUserAgentString() + "; Android");
			webSet.setAllowFileAccess(true);

			webSet.setDefaultFontSize(16);//设置字体默认大小
			webSet.setCacheMode(WebSettings.LOAD_DEFAULT);//设置 缓存模式

			webSet.setJavaScriptCanOpenWindowsAutomatically(true);
			webSet.setLoadsImagesAutomatically(true); //支持自动加载图片
			if(Build.VERSION.SDK_INT > 16){
				webSet.setMediaPlaybackRequiresUserGesture(false);
			}
			//允许http和https混合加载  >=5.0
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				webSet.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
			}

		}
	}
	
	/*
		通过反射替换WebView的mZoomButtonsController，隐藏缩放按钮
	*/
	private static void hideZoomControls(View webview){
	    try {
	        // Reads a private WebView field by name. Where it does not exist, NoSuchFieldException
	        // is caught and only printed, leaving the zoom buttons as they are.
	        Field ZoomButtonsController=WebView.class.getDeclaredField("mZoomButtonsController");
	        ZoomButtonsController.setAccessible(true);
	        // A new controller whose zoom controls are set to GONE is put in place of the
	        // WebView's own, so the buttons never appear.
	        ZoomButtonsController mZoomButtonsController=new ZoomButtonsController(webview);
	        mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
	        try {
	            ZoomButtonsController.set(webview, mZoomButtonsController);
	        } catch (IllegalArgumentException e) {
	            e.printStackTrace();
	        } catch (IllegalAccessException e) {
	            e.printStackTrace();
	        }
	    } catch (SecurityException e) {
	        e.printStackTrace();
	    } catch (NoSuchFieldException e) {
	        e.printStackTrace();
	    }
	}
	
	/**
	 * 处理支付宝返回的结果，按返回状态回调支付结果并关闭窗口
	 * @param result
	 */
	public void handlePayResult(H5PayResultModel result) {
		// A missing model or result code is reported as 6004, the same code used for an unknown
		// outcome.
		if (result == null || result.getResultCode() == null) {
			finishPaymentWithCode("\u652f\u4ed8\u5b9d\u652f\u4ed8", 6004, "\u6ca1\u6709\u83b7\u53d6\u5230\u8fd4\u56de\u7ed3\u679c");
		} else {
			// Result codes are matched as strings. "6001", for example, produces errCode 6001 with
			// success false, then the callback runs and the activity finishes.
			switch(result.getResultCode()) {
			case "9000": //支付成功
				finishPayment("\u652f\u4ed8\u5b9d\u652f\u4ed8");
				break;
			case "8000": //正在处理中
				finishPaymentWithCode("\u652f\u4ed8\u5b9d\u652f\u4ed8", 8000, "\u652f\u4ed8\u6b63\u5728\u5904\u7406\u4e2d");
				break;
			case "4000": //支付失败
				finishPaymentWithCode("\u652f\u4ed8\u5b9d\u652f\u4ed8", 4000, "\u652f\u4ed8\u5931\u8d25");
				break;
			case "6001": //用户中途取消支付
				finishPaymentWithCode("\u652f\u4ed8\u5b9d\u652f\u4ed8", 6001, "\u53d6\u6d88\u652f\u4ed8");
				break;
			case "6002": //网络链接出错
				finishPaymentWithCode("\u652f\u4ed8\u5b9d\u652f\u4ed8", 6002, "\u94fe\u63a5\u51fa\u9519");
				break;
			case "6004": //支付结果未知
				finishPaymentWithCode("\u652f\u4ed8\u5b9d\u652f\u4ed8", 6004, "\u652f\u4ed8\u7ed3\u679c\u672a\u77e5");
				break;
			// Any code not listed, such as "5000", is reported as 6006.
			default: //支付错误
				finishPaymentWithCode("\u652f\u4ed8\u5b9d\u652f\u4ed8", 6006, "\u652f\u4ed8\u9519\u8bef");
				break;
			}
		}
	}
	
	public View buildContentView() {
		LinearLayout llayout = new LinearLayout(this);
		// The zero sizes are placeholders that are overwritten with MATCH_PARENT on the next two
		// lines.
		LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(0, 0);
		lparams.width = LinearLayout.LayoutParams.MATCH_PARENT;
		lparams.height = LinearLayout.LayoutParams.MATCH_PARENT;
		llayout.setLayoutParams(lparams);
		// An alpha of 00 makes the background fully transparent.
		llayout.setBackgroundColor(Color.parseColor("#00000000"));
		llayout.setOrientation(LinearLayout.VERTICAL);
		webView = new WebView(this);
		lparams = new LinearLayout.LayoutParams(0, 0);
		lparams.width = LinearLayout.LayoutParams.MATCH_PARENT;
		lparams.height = LinearLayout.LayoutParams.MATCH_PARENT;
		webView.setLayoutParams(lparams);
		llayout.addView(webView);

		return llayout;
	}

}
