/*
 * Routes one parsed payment order to the channel it names. refreshData fills the static payBean
 * from a JSON string. callPay then reads payBean's channel and hands off to WeChat, Alipay,
 * UnionPay, ICBC, the health-pass SDK or a WebActivity page, with payAuto as the fallback that
 * picks an HTML form or a direct link. startPayActivity only launches YlzpayActivity with the
 * charge number and stores the callback. Most state is static and shared by every caller, while
 * the loading dialog belongs to the singleton instance, and errors found here go to payCallback
 * rather than resultCallback.
 */
package com.fenbetor.ylzpay.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.icbc.paysdk.ICBCAPI;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.fenbetor.ylzpay.activity.WebActivity;
import com.fenbetor.ylzpay.activity.YlzpayActivity;
import com.fenbetor.ylzpay.bean.PayBean;
import com.fenbetor.ylzpay.bean.PayCredential;
import com.fenbetor.ylzpay.bean.RespBean;
import com.fenbetor.ylzpay.callback.ResultCallback;
import com.fenbetor.ylzpayment.sdk.view.bankcard.LoadingDialog;

import payment.icbc.IcbcPayHelper;
import payment.sdk.util.AppConfig;
import payment.sdk.util.ToastUtil;

import java.net.URLEncoder;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付管理类
 */
public class PayManager {

    /**
     * 支付结果回调
     */
    public interface PayCallback {
        /**
         * 支付结果回调
         */
        void onPayResult(RespBean result);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new PayResultHandler(this);

    /**
     * 待支付的数据
     */
    static final PayBean payBean = new PayBean();

    static boolean idle = true;

    /**
     * 提交中
      */
    public static boolean submitting;

    /**
     * Set through setPayCallback; every error result built in this class is delivered to this
     * callback.
     */
    public static PayCallback payCallback;

    /**
     * Replaced by startPayActivity and callPay only when they receive a non-null callback, so a
     * null argument keeps the previous one.
     */
    public static PayCallback resultCallback;

    private static ResultCallback sdkConfig;

    /**
     * 当前活动
     */
    public static YlzpayActivity currentActivity;

    /** 支付数据 */
    public static String payData;
    /** 支付方式 */
    public static String payTag;

    /** 自身 */
    private static PayManager instance;
    /** 提示窗 */
    LoadingDialog loadingDialog;

    private PayManager() { }

    /**
     * 获取实例对象
     *
     * @return 返回本类的实例对象
     */
    public static PayManager getInstance() {
        // Lazily creates the single instance on the first call; later calls return the same
        // object.
        if (instance == null) {
            instance = new PayManager();
        }
        LogUtil.verbose("PayMan获取对象");
        return instance;
    }

    /**
     * 刷新待支付的数据
     */
    public static PayManager refreshData(String chargeNo){
        try {
            LogUtil.verbose("PayMan刷新数据，数据为：" + chargeNo);
            // Clearing first keeps fields of an earlier order from surviving when the new JSON
            // omits them. On malformed JSON the stack trace is printed, payBean is left cleared or
            // partly filled, and the call still returns normally.
            payBean.clear();
            payBean.parseJson(new JSONObject(chargeNo));
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        // Returns the static field without creating it, so this is null if getInstance has never
        // run.
        return instance;
    }

    /**
     * 设置支付结果回调监听器
     */
    public PayManager setPayCallback(PayCallback cb) {
        payCallback = cb;
        return instance;
    }

    /**
     * 启动支付活动
     *
     * @param activity 活动对象
     * @param chargeNo 收费单号
     * @param showloading 是否显示加载进度窗
     * @param cb 支付结果回调
     */
    public void startPayActivity(Activity activity, String chargeNo, boolean showloading, PayCallback cb) {
        // While a submission is flagged, the toast is the only feedback and the stored callback is
        // left unchanged.
        if(submitting) {
            ToastUtil.showToast(activity, "请不要重复下单");
            return;
        }

        LogUtil.verbose("PayMan发起支付 chargeNo＝" + chargeNo);

        Intent startIntent = new Intent(activity, YlzpayActivity.class);
        startIntent.putExtra("useDialog", showloading);
        startIntent.putExtra("chargeNo", chargeNo);

        if(cb != null) {
            resultCallback = cb;
        }
        activity.startActivity(startIntent);
    }

    /**
     * 获取回调监听器
     */
    public PayCallback getCallback() {
        return payCallback;
    }

    /**
     * 自动支付
     *
     * @param real 是否显示加载提示框
     */
    public void callPay(Activity activity, boolean real) {
        // Passing null leaves the stored resultCallback untouched.
        callPay(activity, real, null);
    }

    /**
     * 自动支付
     *
     * @param real 是否显示加载提示框
     * @param payCb 支付回调
     */
    public void callPay(Activity activity, boolean real, PayCallback payCb) {
        LogUtil.verbose("PayMan callPay");
        // 设置回调
        if (payCb != null) {
            resultCallback = payCb;
        }

        // idle goes false for this call, and a DialogEnableTask built with this instance runs on a
        // new Timer thread 2000 ms later.
        idle = false;
        Timer timer = new Timer();
        timer.schedule(new DialogEnableTask(this), 2000);

        // With real false the dialog field is nulled, which makes showLoading and dismissLoading
        // no-ops for this payment.
        if (real) {
            createLoadingDialog(activity);
        } else {
            loadingDialog = null;
        }

        showLoading(activity, "正在跳转");

        // A missing channel is handled like an unknown one: payAuto chooses between the HTML form
        // and the direct URL.
        if(payBean.getChannel() == null) {
            payAuto(activity);
            return;
        }

        // Channels that finish their hand-off on this thread dismiss the dialog right after.
        // ALI_APP runs on a background thread, and WX_APP dismisses only when sending fails, so
        // both leave the dialog showing. UP_WAP, UP_WEB and the default branch go to payAuto,
        // which closes the dialog itself.
        switch (payBean.getChannel()) {
            case "ALI_APP":
                payAlipay(activity);
                break;
            case "WX_APP":
                payWechat(activity);
                break;
            case "JKT_APP":
                payHealthPass(activity);
                dismissLoading();
                break;
            case "UP_WAP":
            case "UP_WEB":
                payAuto(activity);
                dismissLoading();
                break;
            case "UP_APP":
                payUnionPay(activity);
                dismissLoading();
                break;
            case "ALI_WAP":
                payByLink(activity);
                dismissLoading();
                break;
            case "WX_WAP":
                payByLink(activity);
                dismissLoading();
                break;
            case "ICBC_APP":
                payIcbc(activity);
                dismissLoading();
                break;
            default:
                payAuto(activity);
                break;
        }
    }

    /**
     * 自动选择支付方式
     *
     * 优先使用表单，其次使用链接
     */
    public void payAuto(Activity activity) {
        // The form takes priority over the link: with both html and directUrl set, only the form
        // is opened. If neither is set, the dialog closes and payCallback gets code 6005.
        if(!TextUtils.isEmpty(payBean.getHtml())) {
            payBankForm(activity);
            dismissLoading();
        } else if (!TextUtils.isEmpty(payBean.getDirectUrl())) {
            payByLink(activity);
            dismissLoading();
        } else {
            dismissLoading();
            if (payCallback != null) {
                RespBean resp = buildResult(6005, "参数不全", "");
                payCallback.onPayResult(resp);
            }
        }
    }

    public static ResultCallback getSdkConfig() {
        return sdkConfig;
    }

    /**
     * 支付宝支付
     */
    private void payAlipay(final Activity activity) {
        // PayRunnable runs on a new thread, so callPay returns before the Alipay call completes.
        Thread payThread = new Thread(new PayRunnable(this, activity));
        payThread.start();
    }

    /**
     * 微信支付
     */
    private void payWechat(Context context) {
        // Each of the three checks here reports code 6005 labelled 微信支付 and stops, so only a
        // credential whose wxApp is a JSONObject reaches the WeChat API.
        if (payBean == null) {
            LogUtil.verbose("PayMan微信支付参数不全");
            if (payCallback != null) {
                RespBean resp = buildResult(6005, "参数不全", "微信支付");
                payCallback.onPayResult(resp);
            }
            return;
        }
        PayCredential credential = payBean.getCredential();
        if (credential == null) {
            LogUtil.verbose("PayMan微信支付参数不全");
            if (payCallback != null) {
                RespBean resp = buildResult(6005, "参数不全", "微信支付");
                payCallback.onPayResult(resp);
            }
            return;
        }
        Object wxPayObj = credential.getWxApp();
        if (wxPayObj == null || !(wxPayObj instanceof JSONObject)) {
            LogUtil.verbose("PayMan微信支付参数不全");
            if (payCallback != null) {
                RespBean resp = buildResult(6005, "参数不全", "微信支付");
                payCallback.onPayResult(resp);
            }
            return;
        }

        LogUtil.verbose("PayMan开始微信支付");

        //        定义发送信息
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, null);
        JSONObject wxJson = (JSONObject) wxPayObj;

//        注册应用
        wxApi.registerApp(wxJson.optString("appid"));
        // The app id is also kept in the static WxPayConfig.appId.
        WxPayConfig.appId = wxJson.optString("appid");

//        2、填充参数
        PayReq payReq = new PayReq();
        // optString yields an empty string for a missing key, so absent fields reach PayReq as ""
        // instead of failing here. Keys are read exactly as spelled, mixing lowercase (appid,
        // partnerid) and camel case (nonceStr, timeStamp).
        payReq.appId = wxJson.optString("appid");           //应用ID
        payReq.partnerId = wxJson.optString("partnerid");      //商家ID
        payReq.prepayId = wxJson.optString("prepayid");      //预付款ID
        payReq.packageValue = wxJson.optString("package");       //扩展字段
        payReq.nonceStr = wxJson.optString("nonceStr");        //随机串
        payReq.timeStamp = wxJson.optString("timeStamp");       //时间戳
        payReq.sign = wxJson.optString("sign");       //签名
//        3、检查参数及调用
        boolean res = wxApi.sendReq(payReq);

        // Only a failed send is reported, with code 6009; a successful send produces no callback
        // from this method.
        if (!res) {
            LogUtil.verbose("PayMan发起微信支付失败");
            dismissLoading();
            if (payCallback != null) {
                RespBean resp = buildResult(6009, "微信支付失败", "微信支付");
                payCallback.onPayResult(resp);
            }
        }
    }

    /**
     * 银联支付
     */
    public void payUnionPay(Activity activity) {
        // UnionPay falls back to payAuto instead of reporting an error when the credential is
        // absent or its upApp value is not a String.
        PayCredential credential = payBean.getCredential();
        if (credential == null) {
            payAuto(activity);
            return;
        }
        Object upPayObj = credential.getUpApp();
        if (upPayObj == null || !(upPayObj instanceof String)) {
            payAuto(activity);
            return;
        }

        LogUtil.verbose("PayMan开始银联支付");

        // unionTestMode picks mode "01", otherwise "00"; the two arguments after the activity are
        // passed as null.
        String mode = PayConfig.unionTestMode ? "01" : "00";
        com.unionpay.UPPayAssistEx.startPay(activity, null, null, (String) payBean.getCredential().getUpApp(), mode);
    }

    private void payBankForm(Activity activity) {
        LogUtil.verbose("PayMan银联表单支付，表单为：" + payBean.getHtml());
        // The HTML is handed to WebActivity with the tag BANK; no charge number is passed on this
        // path.
        Intent intent = WebActivity.createIntent(activity, null,
                payBean.getHtml(), "BANK");
        activity.startActivity(intent);
    }

    /**
     * 健康通支付
     *
     */
    private void payHealthPass(Activity activity) {
        // Any exception thrown while validating or calling the health-pass SDK is caught and
        // reported as code 8888.
        try {
            if (payBean == null) {
                LogUtil.verbose("PayMan健康通支付参数不全");
                if (payCallback != null) {
                    RespBean resp = buildResult(6005, "参数不全", "健康通支付");
                    payCallback.onPayResult(resp);
                }
                return;
            }

            PayCredential credential = payBean.getCredential();
            if (credential == null) {
                LogUtil.verbose("PayMan健康通支付参数不全");
                if (payCallback != null) {
                    RespBean resp = buildResult(6005, "参数不全", "健康通支付");
                    payCallback.onPayResult(resp);
                }
                return;
            }

            Object jktPayObj = credential.getJktApp();
            if (jktPayObj == null || !(jktPayObj instanceof JSONObject)) {
                LogUtil.verbose("PayMan健康通支付参数不全");
                if (payCallback != null) {
                    RespBean resp = buildResult(6005, "参数不全", "健康通支付");
                    payCallback.onPayResult(resp);
                }
                return;
            }

            LogUtil.verbose("PayMan开始健康通支付");

            JSONObject jsonObject = (JSONObject) jktPayObj;
            // A HealthPayHandler bound to this instance is installed through the static setter
            // before the payment starts.
            app.ui.pay.PayManager.setHandler(new HealthPayHandler(this));
            app.ui.pay.PayManager.pay(activity, jsonObject, null, null, null);
        } catch (Exception ex) {
            ex.printStackTrace();
            LogUtil.verbose("PayMan健康通支付内部错误");
            if (payCallback != null) {
                RespBean resp = buildResult(8888, "内部错误", "健康通支付");
                payCallback.onPayResult(resp);
            }
        }
    }

    /**
     * 工行支付
     */
    private void payIcbc(Context context) {
        if (payBean == null) {
            LogUtil.verbose("PayMan工行e支付参数不全");
            if (payCallback != null) {
                RespBean resp = buildResult(6005, "参数不全", "工行e支付");
                payCallback.onPayResult(resp);
            }
            return;
        }
        PayCredential credential = payBean.getCredential();
        if (credential == null) {
            LogUtil.verbose("PayMan工行e支付参数不全");
            if (payCallback != null) {
                RespBean resp = buildResult(6005, "参数不全", "工行e支付");
                payCallback.onPayResult(resp);
            }
            return;
        }
        Object appObj = credential.getIcbcApp();
        if (appObj == null || !(appObj instanceof JSONObject)) {
            LogUtil.verbose("PayMan工行e支付参数不全");
            if (payCallback != null) {
                RespBean resp = buildResult(6005, "参数不全", "工行e支付");
                payCallback.onPayResult(resp);
            }
            return;
        }

        LogUtil.verbose("PayMan开始工行e支付");

        JSONObject jsonObject = (JSONObject) appObj;
        // Request fields come straight from the icbcApp JSON keys and are empty when a key is
        // missing; finishPay is called as soon as sendReq returns.
        IcbcPayHelper iPayHander = new IcbcPayHelper();
        ICBCAPI api = iPayHander.createApi(context);
        com.icbc.paysdk.model.PayReq req = new com.icbc.paysdk.model.PayReq();
        req.setInterfaceName(jsonObject.optString("interfaceName"));
        req.setInterfaceVersion(jsonObject.optString("interfaceVersion"));
        req.setTranData(jsonObject.optString("tranData"));
        req.setMerSignMsg(jsonObject.optString("merSignMsg"));
        req.setMerCert(jsonObject.optString("merCert"));
        api.sendReq(context, req);
        iPayHander.finishPay(context);
    }

    /**
     * 直接链接支付
     */
    private void payByLink(Activity activity) {
        LogUtil.verbose("PayMan默认支付，使用链接：" + payBean.getDirectUrl());
        Intent intent = new Intent(activity, WebActivity.class);
        // An HTML body is used unless it is empty or the literal text null in any letter case;
        // only then is the direct URL tried. If neither can be used, the page opens with just
        // chargeNo and channel.
        if (!StringUtils.isEmpty(payBean.getHtml()) && payBean.getHtml() != null && !payBean.getHtml().equalsIgnoreCase("null"))
            intent.putExtra("data", payBean.getHtml());
        else if (payBean.getDirectUrl() != null) {
            String url;
            // The redirect is joined with an ampersand, so directUrl is expected to already carry
            // a query string. For example, p?a=1 becomes p?a=1&redirect_url= followed by the
            // encoded baseUrl plus /h5/hosPayResult. baseUrl is read at call time, so
            // useTestServer takes effect here.
            url = payBean.getDirectUrl() + "&redirect_url=" + URLEncoder.encode(ApiUrls.baseUrl + "/h5/hosPayResult");
            LogUtil.verbose("PayMan微信支付，使用链接：" + payBean.getDirectUrl());
            intent.putExtra("url", url);
        }

        intent.putExtra("chargeNo", payBean.getChargeNo());
        intent.putExtra("channel", "DEFAULT");
        activity.startActivity(intent);
    }

    /**
     * 使用测试环境
     */
    public static void useTestServer(boolean useTestServer) {
        // Rewrites the base URLs that are read at call time. ApiUrls.cashierInfoUrl and
        // cashierQueryUrl were fixed when ApiUrls loaded and keep the address they were built
        // from.
        if (useTestServer) { // 测试环境
            ApiUrls.baseUrl = "http://203.0.113.10:1301/onepay-web";
            AppConfig.publicRequestUrl = "http://203.0.113.10:1301/YiKaTongIF/publicRequest";
            AppConfig.serverUrl = "http://203.0.113.10:1301/YiKaTongIF";
        } else {
            ApiUrls.baseUrl = "https://www.gateway.example:10011";
            AppConfig.publicRequestUrl = "https://www.gateway.example:10012/publicRequest";
            AppConfig.serverUrl = "https://www.gateway.example:10012";
        }
    }

    /**
     * 构造结果类
     */
    public static RespBean buildResult(int points, String msg, String payment) {
        // Results built here are always failures: success is false, sources null and extra empty,
        // with points as the error code and payment as the method label.
        RespBean resp = new RespBean();
        resp.setErrCode(points);
        resp.setMessage(msg);
        resp.setSources((Object) null);
        resp.setExtra("");
        resp.setSuccess(false);
        resp.setMethod(payment);
        return resp;
    }

    /**
     * 创建加载提示框
     */
    public void createLoadingDialog(Context context) {
        loadingDialog = new LoadingDialog(context);
        // Not cancelable, so the user cannot close it by going back; only dismissLoading removes
        // it.
        loadingDialog.setCancelable(false);
    }

    /**
     * 设置提示文字
     */
    public void showLoading(Activity activity, String message) {
        // Shows the dialog only when it exists, is not already visible and an activity is given; a
        // null message falls back to the default waiting text.
        if (loadingDialog != null && !loadingDialog.isShowing() && activity != null) {
            if (message == null) {
                loadingDialog.showMessage("请稍等");
            } else {
                loadingDialog.showMessage(message);
            }

        }
    }

    /**
     * 关闭提示框
     */
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismissSafely();
        }
    }

    /**
     * 设置当前的活动
     */
    public static void setActivity(YlzpayActivity activity) {
        currentActivity = activity;
    }

}
