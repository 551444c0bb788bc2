package com.fenbetor.ylzpay.activity;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alipay.sdk.app.PayTask;
import com.fenbetor.ylzpay.bean.RespBean;
import com.fenbetor.ylzpay.pay.LogUtil;
import com.fenbetor.ylzpay.pay.PayManager;
import com.fenbetor.ylzpay.pay.StringUtils;

import java.util.HashMap;
import java.util.Map;

class PayWebViewClient extends WebViewClient{
	
	final WebActivity activity;

	PayWebViewClient(WebActivity activity){
		this.activity = activity;
	}

	/**
	 * SSL errors cancel the load instead of proceeding, so a page whose certificate fails is not
	 * shown.
	 */
	@Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
            SslError error) {
        // 证书校验失败时不再继续加载
        handler.cancel();
    }
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url){
		LogUtil.verbose("webview加载链接:"+url);

		// A new PayTask is built for each URL; a true return means Alipay has taken over the URL.
		PayTask task = new PayTask(activity);
		if(task.payInterceptorWithUrl(url,true,new H5PayCallbackAdapter(PayWebViewClient.this))){
			//支付结果会在回调类中体现
			return true;
		}else{

            // A frontCall URL counts only when the channel is BANK; it is reported as success with
            // code 9999 and the activity closes.
            if(url != null && url.contains("frontCall") &&
                    "BANK".equals(activity.channel)){
                //银联默认支付成功回调
                PayManager payManager = PayManager.getInstance();
                RespBean respBean = new RespBean();
                respBean.setMethod("银联支付");
                respBean.setErrCode(9999);
                respBean.setMessage("支付成功！");
                respBean.setSuccess(true);

                if(payManager.getCallback() != null){
                    payManager.getCallback().onPayResult(respBean);
                }
                if(PayManager.getSdkConfig() != null){
                    PayManager.getSdkConfig().onResult(true);
                }

                activity.finish();
                return true;
            }else if(url.startsWith("upwrp://")){
                try {
					Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                    activity.startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return true;
            }

			//微信直接返回链接打开微信
			else if (url.startsWith("weixin://wap/pay?")) {
	            
    			Intent intent = new Intent();
    			intent.setAction(Intent.ACTION_VIEW);
    			Uri uri = Uri.parse(url);
    			intent.setData(uri);
    			activity.startActivity(intent);

				// The WebView does not load the WeChat link; fromAlipay is set after the intent
				// starts, and the method returns true below.
				activity.fromAlipay =true;
	 
	        } else if (url.contains("h5/hosPayResult")) {

                Uri uri = Uri.parse(url);
                String path = uri.getEncodedPath();
                // Only the encoded path is checked, so a URL that carries the marker only in its
                // query falls through and nothing is loaded.
                if(path.contains("h5/hosPayResult")) {
                    // waitingResult is set before the query check, so it stays true even when the
                    // URL has no query.
                    activity.waitingResult = true;
                    // Parameters are split by hand without URL decoding: pairs without "=" are
                    // dropped, a repeated key keeps its last value, and "a=b=c" keeps only "b".
                    // Example: ?channel=WX_WAP&tradeStatus=SUCCESS gives code 9000 with method
                    // WeChat pay.
                    String[] parts = url.split("\\?");
                    if (parts.length <= 1) {
                        return true;
                    }
                    String query = parts[1];
                    Map<String, String> map = new HashMap<String, String>();
                    if (query != null) {
                        String[] queries = query.split("&");
                        for (int i = 0; i < queries.length; i++) {
                            String[] temp = queries[i].split("=");
                            if (temp.length > 1) {
                                map.put(temp[0], temp[1]);
                            }
                        }
                    }

                    //微信支付
                    PayManager payManager = PayManager.getInstance();
                    RespBean respBean = new RespBean();
                    // Only WX_WAP sets a method; any other channel leaves the method unset.
                    if (!StringUtils.isEmpty(map.get("channel")) && "WX_WAP".equals(map.get("channel"))) {
                        respBean.setMethod("微信支付");
                    }
                    // Any tradeStatus other than SUCCESS, including a missing one, is reported as
                    // failure 4000, and onResult receives false.
                    if (!StringUtils.isEmpty(map.get("tradeStatus")) && "SUCCESS".equals(map.get("tradeStatus"))) {
                        respBean.setMessage("支付成功！");
                        respBean.setErrCode(9000);
                        respBean.setSuccess(true);
                    } else {
                        respBean.setMessage("支付失败！");
                        respBean.setErrCode(4000);
                        respBean.setSuccess(false);
                    }

                    if (payManager.getCallback() != null) {
                        payManager.getCallback().onPayResult(respBean);
                    }
                    if (PayManager.getSdkConfig() != null) {
                        PayManager.getSdkConfig().onResult("SUCCESS".equals(map.get("tradeStatus")));
                    }

                    activity.finish();
                }
            }
			else{
                // Other URLs are loaded in the same WebView with activity.headers added.
                view.loadUrl(url, activity.headers);
            }
		}

		return true;
	}
}
