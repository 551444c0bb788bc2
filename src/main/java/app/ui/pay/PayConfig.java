/*
 * Holds the payment state as static fields shared by PayManager, OpenIdRequestTask and the pay
 * screens, and passes results to the caller's Handler. PayManager.pay resets callbackUrl, service,
 * channel, orderNo and openId for each payment. openId may be filled in later from the thread
 * started by requestOpenId.
 */
package app.ui.pay;

import android.os.Handler;
import android.os.Message;

import com.fenbetor.ylzpayment.sdk.bean.RespBean;
import com.fenbetor.ylzpayment.sdk.bean.account.AccountEntity;

public class PayConfig {
    public static boolean enabled = true;

    public static String orderNo;
    public static String orderLabel;
    public static String merchantId;
    public static String service;
    public static String channel;
    public static String callbackUrl;
    public static String openId; // 渠道的用户标识
    public static AccountEntity account;
    public static void requestOpenId(String paramString)
    {
        new Thread(new OpenIdRequestTask(paramString)).start();
    }
    /**
     * Set together with PayManager.handler by PayManager.setHandler; while it is null, sendResult
     * drops the result without notice.
     */
    public static Handler handler;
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
}
