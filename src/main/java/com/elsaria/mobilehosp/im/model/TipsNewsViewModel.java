/*
 * Builds the row view for one news item, and when the row is tapped, asks the server for that
 * item's detail URL and opens TipsNewsDetailActivity with it. create inflates the row, fills in
 * the title and optionally loads the image, then wires a click listener that calls
 * getSysMessageUrl. That method posts a GetSysMessageUrl request and handles the decrypted reply.
 * The context given to the constructor is used for inflation, the loading dialog, toasts and
 * starting the activity.
 */
package com.elsaria.mobilehosp.im.model;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.im.activity.TipsNewsDetailActivity;
import com.elsaria.mobilehosp.logic.api.RequestBase;
import com.elsaria.mobilehosp.logic.api.ResponseTipNewsDetailApi;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class TipsNewsViewModel {
    private Context context;
    private TipsNewsModel tipsNewsModel;

    private RelativeLayout layoutTipNewsItem;
    private TextView textTipNewsTitle;
    private ImageView imgTipNewsHead;

    /**
     * Shows a loading dialog before posting and dismisses it first thing in both onError and
     * onResponse, so every outcome clears it. The MsgId is wrapped by ThisApp.createRequest and
     * sent to ThisApp.serverUrl as the requestData form field.
     */
    private void getSysMessageUrl(String msgId) {
        Map<String, Object> params = new HashMap<>();
        params.put("MsgId", msgId);

        final RequestBase request = ThisApp.createRequest("GetSysMessageUrl", params);
        JLog.e(request.toString());
        LoadingDialogUtils.showLoading(context, R.string.progress_loading);
        OkHttpUtils
                .post()
                .url(ThisApp.serverUrl)
                .addParams("requestData", request.toString())
                .build()
                .execute(new DecryptedStringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LoadingDialogUtils.dismissLoading();
                        JLog.e(e.getMessage());
                        UiUtils.showToast(context, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        LoadingDialogUtils.dismissLoading();
                        JLog.i(response);
                        try {
                            // Any exception while parsing or reading the reply, such as malformed
                            // JSON or missing data, falls into the catch below, which logs the raw
                            // reply and shows a generic toast.
                            ResponseTipNewsDetailApi resp = new Gson().fromJson(response, ResponseTipNewsDetailApi.class);
                            // A code of 1 means success; any other code shows the server's message
                            // instead.
                            if (resp.getCode() == 1) {
                                // The activity receives the item title under the extra Title and
                                // the record URL under DetailUrl.
                                Intent intent = new Intent(context, TipsNewsDetailActivity.class);
                                intent.putExtra("Title",tipsNewsModel.getTitle());
                                intent.putExtra("DetailUrl",resp.getData().getRecordUrl());
                                context.startActivity(intent);
                            } else {
                                UiUtils.showToast(context, resp.getMsg());
                            }
                        } catch (Exception ex) {
                            JLog.e("异常，服务端返回：" + response);
                            UiUtils.showToast(context, "服务访问异常");
                        }
                    }
                });
    }

    public TipsNewsViewModel(Context context, TipsNewsModel tipsNewsModel) {
        this.context = context;
        this.tipsNewsModel = tipsNewsModel;
    }

    public View create(){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the layout params of the XML root are not applied until the
        // caller attaches the view.
        View root = inflater.inflate(R.layout.view_item_tip_news, null);

        layoutTipNewsItem = (RelativeLayout) root.findViewById(R.id.layoutTipNewsItem);
        textTipNewsTitle = (TextView) root.findViewById(R.id.textTipNewsTitle);
        imgTipNewsHead = (ImageView) root.findViewById(R.id.imgTipNewsHead);

        // The title is trimmed of surrounding whitespace before display.
        textTipNewsTitle.setText(tipsNewsModel.getTitle().trim()); //设置标题
        // The image view is made visible only when an image URL is present. Otherwise it keeps the
        // visibility set in the layout.
        if(!CommonUtils.isBlank(tipsNewsModel.getImgUrl())){
            imgTipNewsHead.setVisibility(View.VISIBLE);
            String url;
            // A URL whose first five characters contain http is used as it is. Anything else, for
            // example img/a.png, is treated as a relative path and prefixed with
            // ThisApp.fileServerUrl.
            if (tipsNewsModel.getImgUrl().substring(0,5).contains("http")) {
                url = tipsNewsModel.getImgUrl();
            } else {
                url = ThisApp.fileServerUrl + tipsNewsModel.getImgUrl();
            }
            // Picasso loads the image asynchronously and shows default_image both while loading
            // and if the load fails.
            RequestCreator r = Picasso.with(context).load(url);
            r.placeholder(R.mipmap.default_image);
            r.error(R.mipmap.default_image);
            r.into(imgTipNewsHead);
        }

        // Each tap sends a fresh request, so repeated taps send repeated requests and may start
        // the activity more than once.
        layoutTipNewsItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               getSysMessageUrl(tipsNewsModel.getMsgId());
            }
        });

        return root;
    }
}
