package com.fenbetor.ylzpay.pay;

import android.os.Handler;
import android.os.Message;

import com.fenbetor.ylzpayment.sdk.bean.RespBean;

/**
 * Copies a RespBean from the health payment into the cashier's own RespBean for payCallback; a message whose obj
 * is not a RespBean is ignored.
 */
class HealthPayHandler extends Handler {

    final PayManager owner;

    HealthPayHandler(PayManager owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        Object obj = msg.obj;
        if (obj != null && obj instanceof RespBean) {
            RespBean resp = (RespBean) obj;
            com.fenbetor.ylzpay.bean.RespBean result = new com.fenbetor.ylzpay.bean.RespBean();
            result.setErrCode(resp.getErrCode());
            result.setMessage(resp.getMessage());
            result.setSuccess(resp.isSuccess());
            // The method label tells callers which payment channel produced the result.
            result.setMethod("健康通支付");

            LogUtil.verbose("PayMan健康通支付结果：" + result.getErrCode());

            if (PayManager.payCallback != null)
                PayManager.payCallback.onPayResult(result);
        }
    }

}
