/*
 * Handles the server reply to the registration-agreement request made from RegisterActivity. On
 * failure it closes the loading dialog and shows a toast. On success it parses the JSON with Gson,
 * joins the content of every returned item into one HTML string and shows it in a WebView inside
 * an AlertDialog. Pressing the dialog's button hands control to AgreementOkClickListener, which
 * goes through this callback's activity field to tick the agreement checkbox.
 */
package com.elsaria.mobilehosp.view.activity;

import android.support.v7.app.AlertDialog;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseSystemSpecificationListApi;
import com.elsaria.mobilehosp.logic.model.SystemSpecificationModel;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

/**
 * 获取协议内容
 */
class AgreementCallback extends DecryptedStringCallback {
    /**
     * Shared with AgreementOkClickListener, which reaches the checkbox through this field.
     */
    final RegisterActivity activity;

    AgreementCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        // The loading dialog is dismissed on every outcome, so no path leaves it showing.
        LoadingDialogUtils.dismissLoading();
        JLog.e(activity.getString(R.string.service_access_exception) + e.toString());
        UiUtils.showToast(activity.activity, activity.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String response) {
        LoadingDialogUtils.dismissLoading();
        JLog.e(response);
        try {
            Gson gson = new Gson();
            ResponseSystemSpecificationListApi result = gson.fromJson(response, ResponseSystemSpecificationListApi.class);
            // Only code 1 counts as success; any other code shows the server's message instead.
            if (result.getCode() == 1) {
                String content = "";
                // Items are joined in list order with no separator, e.g. "<p>A</p>" and "<p>B</p>"
                // give "<p>A</p><p>B</p>"; an empty list leaves content empty.
                for (int i = 0; i < result.getData().size(); i++) {
                    SystemSpecificationModel item = result.getData().get(i);
                    content += item.getContent();
                }
                // 展示
                WebView webView = new WebView(activity.activity);
                // Returning here skips the dialog, so the WebView built above is never shown.
                if ("".equals(content)) {
                    UiUtils.showToast(activity.activity, "用户注册协议无内容！");
                    return;
                } else {
                    // The base URL points at the app's assets, so relative links in the HTML
                    // resolve there.
                    webView.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "UTF-8", null);
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity.activity);
                builder.setTitle("用户注册协议");
                builder.setView(webView);
                builder.setNegativeButton("确定", new AgreementOkClickListener(this));
                builder.show();
            } else {
                JLog.e(activity.getString(R.string.service_exception_return) + result.getMsg());
                UiUtils.showToast(activity.activity, result.getMsg());
            }
        } catch (Exception ex) {
            JLog.e(activity.getString(R.string.service_access_exception) + ex.toString());
            UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception));
        }
    }
}
