package com.elsaria.mobilehosp.view.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.ybq.android.spinkit.SpinKitView;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;

import java.util.HashMap;
import java.util.Map;

public class PayWebViewActivity extends BaseActivity {

    @Bind(R.id.textPayTitle)
    TextView textTitle;
    @Bind(R.id.toolbarPayWebView)
    Toolbar toolbarWebView;
    @Bind(R.id.layoutPayVideo)
    FrameLayout layoutVideo;
    @Bind(R.id.webViewPay)
    WebView webView;
    @Bind(R.id.progressBarPay)
    SpinKitView progressBar;
    private PayWebChromeClient chromeClient;
    private String title;
    private String url;
    /**
     * The Referer sent with the first load; each later navigation sends the previous address
     * instead.
     */
    private String referer = "http://pay.example";
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;

    private void initData(){
        title = getIntent().getStringExtra("TITLE");
        url = getIntent().getStringExtra("URL");
    }

    private void initView(){
        textTitle.setText(title);
        toolbarWebView.setNavigationIcon(R.drawable.btn_back);
        toolbarWebView.setNavigationOnClickListener(new PayWebViewCloseListener(this));
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSaveFormData(true);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
        settings.setDomStorageEnabled(true);
        webView.setOnKeyListener(new PayWebViewKeyListener(this));
        chromeClient = new PayWebChromeClient();
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(new PayWebViewClient());
        Map<String,String> extraHeaders =new HashMap<>() ;
        extraHeaders.put("Referer", referer);
        webView.loadUrl(url, extraHeaders);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        setContentView(R.layout.activity_web_view_pay);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    public class PayWebViewClient extends WebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url1){
            url = url1;
            try {
                // Payment-app schemes open in an external app through ACTION_VIEW. If
                // startActivity throws, for example with ActivityNotFoundException when no app
                // handles the scheme, the trace is printed and returning true still blocks the
                // load.
                if(url1.startsWith("weixin://") || url1.startsWith("alipays://")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url1));
                    startActivity(intent);
                    return true;
                }
            }catch (Exception e){
                e.printStackTrace();
                return true;
            }
            // Other links are reloaded here with the current referer, and referer then becomes
            // this link. The first link A is sent with the initial referer, and moving on from A
            // to B sends A. Returning true stops the WebView from loading the link again by
            // itself.
            Map<String,String> extraHeaders =new HashMap<>() ;
            extraHeaders.put("Referer", referer);
            view.loadUrl(url1, extraHeaders);
            referer = url1;
            return true;
        }
    }

    public class PayWebChromeClient extends WebChromeClient{
        @Override
        public void onHideCustomView(){
            // Returns early when no custom view is showing, so repeated hide calls do nothing.
            if (customView == null)
                return;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            customView.setVisibility(View.GONE);
            layoutVideo.removeView(customView);
            customView = null;
            layoutVideo.setVisibility(View.GONE);
            // The callback is told the view is gone only after it has been removed; the toolbar
            // and the WebView are then shown again in portrait.
            customViewCallback.onCustomViewHidden();
            toolbarWebView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress){
            super.onProgressChanged(view, newProgress);
            // Visibility follows the page load: the bar is shown at 0, updated at every step and
            // hidden at 100.
            if(newProgress == 0)
                progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(newProgress);
            progressBar.postInvalidate();
            if(newProgress == 100)
                progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedTitle(WebView view, String title){
            // The page title is only logged, and the toolbar keeps the TITLE extra.
            JLog.e("-----" + title);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // 隐藏网页内容
            webView.setVisibility(View.GONE);
            toolbarWebView.setVisibility(View.GONE);
            // 如果一个视图已经存在，那么立刻终止
            if (customView != null){
                callback.onCustomViewHidden();
                return;
            }
            // The view is stored together with its callback so that onHideCustomView can remove it
            // and notify the callback.
            layoutVideo.addView(view);
            customView = view;
            customViewCallback = callback;
            layoutVideo.setVisibility(View.VISIBLE);
        }
    }
}
