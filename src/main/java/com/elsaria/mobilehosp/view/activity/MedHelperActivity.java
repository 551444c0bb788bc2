/*
 * Shows a help topic page in a WebView and uses the topic name as the toolbar title. onCreate
 * reads the name, sets up the web view and loads the address built by helperPageUrl. The key,
 * chrome and page listeners each receive this activity.
 */
package com.elsaria.mobilehosp.view.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 医疗助手：显示 HealthAssistantFragment 所选主题的网页。The topic name comes in
 * ThisApp.pushRegId, which MedHelperClickListener sets before starting this screen.
 */
public class MedHelperActivity extends BaseActivity {
    Toolbar toolbarMedHelper;
    TextView textTitle;
    ProgressBar progressBar;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_med_helper);
        toolbarMedHelper = (Toolbar) findViewById(R.id.toolbarMedHelper);
        textTitle = (TextView) findViewById(R.id.textTitle);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webView = (WebView) findViewById(R.id.webView);

        // A null name becomes empty, so the title is blank and the URL ends with an empty TypeName
        // value.
        String typeName = ThisApp.pushRegId == null ? "" : ThisApp.pushRegId;
        textTitle.setText(typeName);
        toolbarMedHelper.setNavigationIcon(R.drawable.btn_back);
        toolbarMedHelper.setNavigationOnClickListener(new MedHelperFinishClickListener(this));

        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are turned on so the page's scripts can run and keep local
        // storage.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.setOnKeyListener(new MedHelperKeyListener(this));
        webView.setWebChromeClient(new MedHelperChromeClient(this));
        webView.setWebViewClient(new MedHelperWebViewClient(this));
        webView.loadUrl(helperPageUrl(typeName));
    }

    /**
     * The topic page on the file server, one page per topic name.
     */
    static String helperPageUrl(String typeName) {
        try {
            // The name is URL-encoded so spaces and non-ASCII characters survive in the query,
            // e.g. a name of "a b" becomes TypeName=a+b.
            return ThisApp.fileServerUrl + "/MedHelper/index.html?TypeName=" + URLEncoder.encode(typeName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this fallback (the page without a TypeName parameter)
            // only satisfies the checked exception.
            return ThisApp.fileServerUrl + "/MedHelper/index.html";
        }
    }
}
