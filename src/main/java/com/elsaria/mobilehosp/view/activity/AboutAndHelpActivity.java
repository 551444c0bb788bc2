/*
 * About-and-help screen: onCreate sets the layout and binds the views. initData then reads the
 * installed version name and posts a version request to the server, and initView fills the toolbar
 * and version text and wires the row clicks. Tapping the version row starts an update check only
 * when versionChecked is true, while the feedback and privacy rows open their own screens.
 */
package com.elsaria.mobilehosp.view.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.utils.AppVersionUtils;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.update.InstallDialogCreator;
import com.elsaria.mobilehosp.logic.utils.update.PermissiveUpdateRule;
import com.elsaria.mobilehosp.logic.utils.update.UpdatePromptCreator;
import com.elsaria.mobilehosp.logic.utils.update.VersionChecker;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class AboutAndHelpActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Installed version name, read in initData and shown in initView, so initData must run first.
     */
    String appVersion;

    @Bind(R.id.layoutVersion)
    LinearLayout layoutFunction;

    @Bind(R.id.textVersion)
    TextView textVersion;

    @Bind(R.id.textVersionNew)
    TextView textVersionNew;

    @Bind(R.id.layoutFeedBack)
    LinearLayout layoutFeedBack;

    @Bind(R.id.toolbarAboutHelp)
    Toolbar toolbarAboutHelp;

    /**
     * Gate for the manual update check in onClick; initData sets it to false, and onClick unboxes
     * it, so it must not be null when the version row is tapped.
     */
    Boolean versionChecked;

    @Bind(R.id.imgNew)
    ImageView imgNew;

    @Bind(R.id.layoutPrivacy)
    LinearLayout layoutPrivacy;

    /**
     * 拉取服务器端的版本号
     */
    private void requestAppVersion() {
        // The request parameters are fixed to platform android and app number 001, and
        // ThisApp.createRequest wraps them under the action GetAppVersion.
        Map<String, Object> params = new HashMap<>();
        params.put("type", "android");
        params.put("appno", "001");
        RequestBase requestBase = ThisApp.createRequest("GetAppVersion", params);
        // The loading dialog is shown before the post is sent, and the request body is the request
        // object's string form under the requestData key.
        LoadingDialogUtils.showLoading(this, R.string.progress_loading);
        OkHttpUtils.post().url(ThisApp.serverUrl)
                .addParams("requestData", requestBase.toString())
                .build()
                .execute(new VersionCheckCallback(this));
    }

    public void initData() {
        appVersion = AppVersionUtils.getVersionName(getApplicationContext());
        requestAppVersion();
        // This is set after the request is only queued, and until something sets it to true, taps
        // on the version row do nothing.
        versionChecked = false;
    }

    public void initView() {
        toolbarAboutHelp.setNavigationIcon(R.drawable.btn_back);
        toolbarAboutHelp.setNavigationOnClickListener(new AboutAndHelpCloseListener(this));
        // For a version name of 1.2.0 this shows 版本：V 1.2.0.
        textVersion.setText("版本：V " + appVersion);

        layoutFunction.setOnClickListener(this);
        layoutFeedBack.setOnClickListener(this);
        layoutPrivacy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutVersion:
                if (versionChecked) {
                    // Builds the update check: VersionChecker does the check, PermissiveUpdateRule
                    // decides the strategy, UpdatePromptCreator shows the prompt and
                    // InstallDialogCreator shows the install dialog, and check() starts it all.
                    org.lzh.framework.updatepluginlib.UpdateBuilder updateBuilder = org.lzh.framework.updatepluginlib.UpdateBuilder.create();
                    updateBuilder.setCheckWorker(VersionChecker.class);
                    updateBuilder.setUpdateStrategy(new PermissiveUpdateRule());
                    updateBuilder.setCheckNotifier(new UpdatePromptCreator());
                    updateBuilder.setInstallNotifier(new InstallDialogCreator());
                    updateBuilder.check();
                }
                break;
            case R.id.layoutFeedBack:
                ThisApp.startActivityChecked(FeedBackActivity.class, this);
                break;
            case R.id.layoutPrivacy:
                // The privacy case has no break and runs into default, which only breaks.
                ThisApp.startActivityChecked(PrivacyPolicyActivity.class, this);
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutandhelp);
        // Binding must come before initData and initView, because initView uses the bound toolbar
        // and text views.
        ButterKnife.bind(this);

        initData();
        initView();
    }
}
