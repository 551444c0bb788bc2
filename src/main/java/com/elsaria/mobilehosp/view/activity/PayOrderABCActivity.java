/*
 * Shows a payment page in a WebView, loading the address passed in the URL extra with JavaScript,
 * DOM storage and zoom enabled. onCreate binds the views and reads the OpType and URL extras. It
 * then hands the close and ok texts, the back key, the progress updates and page navigation to
 * helper classes that are built with this activity.
 */
package com.elsaria.mobilehosp.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.ybq.android.spinkit.SpinKitView;
import com.elsaria.mobilehosp.R;

public class PayOrderABCActivity extends BaseActivity {

    @Bind(R.id.textClose)
    TextView textClose;
    @Bind(R.id.textOk)
    TextView textOk;
    @Bind(R.id.textTitle)
    TextView textTitle;
    @Bind(R.id.toolbarPayOrderABC)
    Toolbar toolbarPayOrderABC;
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.progressBar)
    SpinKitView progressBar;
    AppCompatActivity activity;
    private String url;
    /**
     * Package-visible, like activity, so classes in this package that are given this activity can
     * read the OpType extra.
     */
    String opType;

    private void initData(){
        opType = getIntent().getStringExtra("OpType");
        url = getIntent().getStringExtra("URL");
    }

    private void initView(){
        textClose.setOnClickListener(new PayOrderABCFinishListener(this));
        textOk.setOnClickListener(new PayOrderBackClickListener(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setOnKeyListener(new PayWebBackKeyListener(this));
        webView.setWebChromeClient(new PayWebChromeClient(this));
        webView.setWebViewClient(new PayWebViewClient(this));
        webView.loadUrl(url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_order_abc);
        ButterKnife.bind(this);
        activity = this;
        // initData has to run before initView, because initView loads the url field that initData
        // fills.
        initData();
        initView();
    }
}
