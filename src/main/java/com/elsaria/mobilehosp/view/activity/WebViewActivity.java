/*
 * Shows a web page in an embedded WebView, with a toolbar title, back navigation, a loading
 * spinner, optional sharing and full-screen video. onCreate reads the title, address and share
 * texts from the launching intent, then configures the views and loads the address. The inner
 * clients keep shared state current: followed links replace the stored address, and each received
 * page title replaces the share text, so sharing covers whatever page is open. Full-screen video
 * swaps the WebView and toolbar for a holder layout, then swaps them back on exit.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;

import com.github.ybq.android.spinkit.SpinKitView;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;

public class WebViewActivity extends BaseActivity {

    @Bind(R.id.textTitle)           TextView textTitle;
    @Bind(R.id.btnShare)            ImageButton btnShare;
    @Bind(R.id.toolbarWebView)      Toolbar toolbarWebView;
    @Bind(R.id.layoutVideo)         FrameLayout layoutVideo;
    @Bind(R.id.webView)             WebView webView;
    @Bind(R.id.progressBar)			SpinKitView progressBar;

    private String url;
    private String title;
    private String shareTitle;
	private String shareContent;
	/**
	 * Holds the full-screen view while one is shown and is null otherwise. Both full-screen
	 * handlers test it to decide whether to act.
	 */
	private View customView;
	private WebChromeClient.CustomViewCallback customViewCallback;
	private WebViewChromeClient chromeClient;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// The window is set to hardware acceleration before its content is set, which WebView
		// video playback relies on.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        setContentView(R.layout.activity_web_view);
        // Binding must come before initView, which uses the bound views. initData must also run
        // first, because initView reads the title, address and share texts.
        ButterKnife.bind(WebViewActivity.this);

        initData();
        initView();
    }

	/**
	 * 参数初始化
	 */
	private void initData() {
		title = getIntent().getStringExtra("TITLE");
		url = getIntent().getStringExtra("URL");
		shareTitle = getIntent().getStringExtra("ShareTitle");
		shareContent = getIntent().getStringExtra("ShareContent");
	}

	/**
     * 界面初始化
     */
    private void initView() {
		//设置标题
		textTitle.setText(title);

		//是否显示分享按钮
		btnShare.setVisibility((!CommonUtils.isBlank(shareTitle) || !CommonUtils.isBlank(shareContent)) ?
				View.VISIBLE : View.GONE);
		//分享按钮点击事件
		btnShare.setOnClickListener(new WebViewToggleListener(this));

		//返回按钮
		toolbarWebView.setNavigationIcon(R.drawable.btn_back);
		toolbarWebView.setNavigationOnClickListener(new WebViewCloseListener(this));

		// A wide viewport with overview mode fits pages to the screen width. JavaScript, DOM
		// storage and geolocation are enabled for the loaded pages.
		WebSettings webSettings = webView.getSettings();
		webSettings.setBuiltInZoomControls(true);//设置是否支持缩放
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSaveFormData(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setGeolocationEnabled(true);
		webSettings.setGeolocationDatabasePath( "/data/data/org.itri.html5webview/databases/" );
		webSettings.setDomStorageEnabled(true);

		// 返回键时网页后退
		webView.setOnKeyListener(new WebViewBackKeyListener(this));
		// The chrome client is kept in a field as well as installed on the WebView. It drives the
		// progress spinner and full-screen video.
		chromeClient = new WebViewChromeClient();
		webView.setWebChromeClient(chromeClient);
		webView.setWebViewClient(new WebViewUrlClient());
		webView.loadUrl(url);
	}

	public class WebViewUrlClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Recording each followed address keeps the share link pointing at the current page.
			WebViewActivity.this.url = url;
			view.loadUrl(url);
			return false;
		}
	}

	//	声明WebChromeClient子类和参数
	public class WebViewChromeClient extends WebChromeClient {

		@Override
		public void onReceivedTitle(WebView view, String title) {
			JLog.e("-----"+title);
			// Each received title overwrites the share text taken from the intent. The share
			// button's visibility, decided earlier from the intent texts, is not updated here.
			shareContent = title;
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			// Progress 0 shows the spinner and 100 hides it. Values in between only update its
			// level.
			if (newProgress == 0){
				progressBar.setVisibility(View.VISIBLE);
			}
			progressBar.setProgress(newProgress);
			progressBar.postInvalidate();
			if (newProgress == 100){ //加载完毕以后隐藏
				progressBar.setVisibility(View.GONE);
			}
		}

		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			//  进入全屏模式
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			webView.setVisibility(View.GONE);
			toolbarWebView.setVisibility(View.GONE);
			// A show request while a view is already displayed is declined by telling its callback
			// that it is hidden.
			if(customView != null){
				callback.onCustomViewHidden();
				return;
			}
			layoutVideo.addView(view);
			customView = view;
			customViewCallback = callback;
			layoutVideo.setVisibility(View.VISIBLE);
		}

		@Override
		public void onHideCustomView() {
			//  退出全屏模式
			if(customView == null){
				// Without a shown view this does nothing, so repeated hide calls are harmless.
				return;
			}
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			customView.setVisibility(View.GONE);
			layoutVideo.removeView(customView);
			customView = null;
			layoutVideo.setVisibility(View.GONE);
			// The callback is notified only after the view has been removed and the field cleared.
			customViewCallback.onCustomViewHidden();
			toolbarWebView.setVisibility(View.VISIBLE);
			webView.setVisibility(View.VISIBLE);
		}
	}


	/**
     * 分享显示
     * @param context 上下文
     * @param isDialog false时静默分享
     */
    public void showShareDialog(Context context, boolean isDialog) {
        // A fresh OnekeyShare is built on each call and filled from the current share fields and
        // page address.
        OnekeyShare oks = new OnekeyShare();
        oks.setSilent(! isDialog);
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        //对话框模式
        oks.setDialogMode();
        //关闭SSO授权
        oks.disableSSOWhenAuthorize();
        //标题
        oks.setTitle(shareTitle);
        //文本
        oks.setText(shareContent);
        //分享图片网络地址
        oks.setImageUrl("http://share.example:9951/uploadfile/share.jpg");
        //消息链接
        oks.setUrl(url);

        oks.show(context);
    }
}
