/*
 * Entry point of the payment flow. pay stores the caller's activity, parameters and routing values
 * in static state and starts the openId lookup when a userId is given. It then turns the
 * parameters into key-sorted JSON with buildSign and launches PayActivity with it. Results and
 * signature errors go back as RespBean objects on the Handler passed to setHandler, so that
 * Handler must be set before pay for failures to be reported. buildSign reads payParams, so it
 * returns an empty string until pay has run.
 */
package app.ui.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.ui.ExtrasLauncher;
import payment.sdk.util.Logger;
import payment.sdk.util.PaymentPrefs;
import com.google.gson.Gson;
import com.fenbetor.ylzpayment.sdk.activity.PayActivity;
import com.fenbetor.ylzpayment.sdk.bean.RespBean;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PayManager
{
    public static String buildSign() {
        // The TreeMap keeps keys in natural string order, so the JSON built at the end lists the
        // parameters sorted by key.
        TreeMap<String, String> treemap = new TreeMap();
        Gson gson = new Gson();

        try {
            // A null payParams, or one that Gson cannot read as an object, ends in the catch; the
            // empty return tells callers to report a signature error.
            Map<String, String> map = gson.fromJson(payParams.toString(), Map.class);
            treemap.putAll(map);
            // With an openId the parameters are sent without the signature
            if (!TextUtils.isEmpty(PayConfig.openId)){
                treemap.put("openId", PayConfig.openId);
                treemap.remove("sign");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }

        return new Gson().toJson(treemap);
    }
    public static void startSignCheck() {
        // Precondition: pay must already have stored activity, because the launch is posted to
        // that activity's UI thread.
        activity.runOnUiThread(new PayLaunchTask());
    }
    public static void sendSignError()
    {
        if (handler != null)
        {
            Logger.log("jktPay", "signError");
            RespBean bean = new RespBean();
            bean.setSuccess(false);
            // This code and fixed message are what the caller receives for every signing failure
            // from pay and PayLaunchTask, and for a parameter error caught in pay.
            bean.setErrCode(6005);
            bean.setMessage("签名错误");
            Message msg = handler.obtainMessage();
            msg.obj = bean;
            handler.sendMessage(msg);
        }
    }
    static Activity activity;
    public static void pay(Activity context, JSONObject params, String service,
                            String channel, String callbackUrl)
    {
        PayConfig.callbackUrl = callbackUrl;
        PayConfig.service = service;
        PayConfig.channel = channel;
        // orderNo and openId are cleared so that a previous payment's values cannot reach this
        // payment's parameters.
        PayConfig.orderNo = "";
        PayConfig.openId = "";

        PaymentPrefs.init(context);


        activity = context;
        payParams = params;

        Logger.log("jktPay", "pay()");

        try
        {

            if(!TextUtils.isEmpty(params.optString("mId"))){
                PayConfig.merchantId = params.optString("mId");
            }
            if(!TextUtils.isEmpty(params.optString("ol"))){
                PayConfig.orderLabel = params.optString("ol");
            }
            // The lookup runs on its own thread and is not awaited; buildSign below reads
            // PayConfig.openId as it stands at that moment.
            if(!TextUtils.isEmpty(params.optString("userId"))){
                PayConfig.requestOpenId(params.getString("userId"));
            }
        } catch (JSONException ex)
        {
            ex.printStackTrace();
            Logger.log("jktPay", ex.getMessage());
            sendSignError();
            return;
        }
        String signedData = buildSign();
        if (TextUtils.isEmpty(signedData))
        {
            Logger.log("jktPay", "sign null");
            if (handler != null)
            {
                sendSignError();
            }
            return;
        }
        Logger.log("jktPay", "go PayActivity");
        ExtrasLauncher.launchWithExtras(context, PayActivity.class, signedData, null, null);
    }
    /**
     * Works the same way as PayConfig.sendResult. The RespBean rides as obj on a Message from the
     * handler, so it is handled on that handler's thread; without a handler nothing is sent.
     */
    public static void sendResult(boolean success, int errCode, String message)
    {
        if (handler != null)
        {
            RespBean bean = new RespBean();
            bean.setSuccess(success);
            bean.setErrCode(errCode);
            bean.setMessage(message);
            Message msg = handler.obtainMessage();
            msg.obj = bean;
            handler.sendMessage(msg);
        }
    }
    static Handler handler;
    /**
     * Set only by pay and read only by buildSign.
     */
    private static JSONObject payParams;

    /**
     * Updates both copies so that PayManager and PayConfig report to the same receiver; setting
     * only one would leave the other pointing at an old handler.
     */
    public static void setHandler(Handler h)
    {
        handler = h;
        PayConfig.handler = handler;
    }

    public static Handler getHandler()
    {
        return handler;
    }




}
