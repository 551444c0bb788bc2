/*
 * Fetches a WeChat H5 payment link for the fragment's payMoney and tradeNo, then passes it to the
 * fragment's payHandler in a Message. HttpUtils.fetchUrlContent returns the body directly, so run
 * blocks until the reply arrives. A reply code other than 1 shows the server message in an alert
 * instead.
 */
package com.elsaria.mobilehosp.pay;

import android.os.Bundle;
import android.os.Message;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.amap.util.AlertUtils;
import com.elsaria.mobilehosp.logic.api.ResponseStringApi;
import com.elsaria.mobilehosp.logic.utils.HttpUtils;

/**
 * 功能：获取微信H5支付链接
 */
class WeChatPayRunnable implements Runnable {
    final PayDialogFragment fragment;

    WeChatPayRunnable(PayDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        //微信支付金额,后台处理成单位:分
        String money = "" + Math.round(Float.valueOf(fragment.payMoney) * 100f);
        // The amount is rounded to the nearest whole cent: "12.5" becomes "1250".
        //.../wxPay/indexH5/Money-TradeNo
        String url = "https://pay.example/wxPay/indexH5/" + money + "-" + fragment.tradeNo;
        JLog.e("--url->>" + url);

        String result = HttpUtils.fetchUrlContent(url);
        JLog.e("--微信返回->>" + result);

        ResponseStringApi responseStringApi = new Gson().fromJson(result, ResponseStringApi.class);
        if (responseStringApi.getCode() == 1) {
            Message msg = new Message();
            Bundle data = new Bundle();
            // The redirect parameter is appended with "&", so the returned link is expected to
            // carry a query string already; the handler reads the result under the key "value".
            data.putString("value", responseStringApi.getData() + "&redirect_url=https%3A%2F%2Fpay.example/wxPay/redirectH5");
            msg.setData(data);
            fragment.payHandler.sendMessage(msg);
        } else {
            AlertUtils.showAlertMessage(fragment.getActivity(), "接口返回异常：" + responseStringApi.getMsg());
        }
    }
}
