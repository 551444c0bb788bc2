/*
 * Shows one news item: initData reads the title and URL from the intent extras, then initView sets
 * the toolbar with a back button, fills in the title and loads the URL in a WebView. initData must
 * run first, because initView reads both values.
 */
package com.elsaria.mobilehosp.im.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.view.activity.BaseActivity;

public class TipsNewsDetailActivity extends BaseActivity {
    @Bind(R.id.toolbarTipsNewsDetail)
    Toolbar toolbarTipsNewsDetail;
    @Bind(R.id.textTitle)
    TextView textTitle;
    @Bind(R.id.webViewTipsNewsDetail)
    WebView webViewTipsNewsDetail;
    String title;
    String url;

    private void initData() {
        title = getIntent().getExtras().getString("Title");
        url = getIntent().getExtras().getString("DetailUrl");
    }

    private void initView() {
        toolbarTipsNewsDetail.setTitle("");
        setSupportActionBar(toolbarTipsNewsDetail);
        toolbarTipsNewsDetail.setNavigationIcon(R.drawable.btn_back);
        toolbarTipsNewsDetail.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A null or empty title falls back to the fixed "系统消息" label.
        textTitle.setText((title == null || "".equals(title)) ? "系统消息" : title);
        // Returning true after loading the link in the same view keeps followed links inside this
        // WebView.
        webViewTipsNewsDetail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        webViewTipsNewsDetail.loadUrl(url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips_news_detail);
        ButterKnife.bind(this);
        initData();
        initView();
    }
}
