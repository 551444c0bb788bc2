/*
 * Every message first dismisses PayManager's loading dialog. For 101, each listed Alipay
 * resultStatus maps to the same number as errCode with a Chinese message, and any other status
 * maps to 6006. A missing status, or an obj that is not a Map, gives 6004. For 102 the result is
 * 6005. Results go only to PayManager.payCallback; resultCallback is checked but never called.
 */
package com.fenbetor.ylzpay.pay;

import android.os.Handler;
import android.os.Message;

import com.fenbetor.ylzpay.bean.RespBean;

import java.util.Map;

/**
 * Turns the messages from PayRunnable into RespBean results: 101 carries the Alipay result map,
 * 102 means order data was missing and payment never started.
 */
class PayResultHandler extends Handler {

    final PayManager owner;

    PayResultHandler(PayManager owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        /**
         * 对于支付宝支付结果，若传入的msg.obj.resultStatus是9000，则支付成功
         */
        Object obj = msg.obj;
        // Dismissing before the switch clears the dialog even for message codes that are not
        // handled.
        this.owner.dismissLoading();
        switch (msg.what) {
            case 101: {
                LogUtil.verbose("PayMan获取支付宝支付结果");
                // The result is built when either callback is set, but only payCallback receives
                // it.
                if (PayManager.payCallback != null || PayManager.resultCallback != null) {
                    RespBean result = new RespBean();
                    if (obj != null && obj instanceof Map) {
                        Map<String, String> retMap = (Map<String, String>) obj;
                        // The raw result string is kept in sources whatever the status.
                        result.setSources(retMap.get("result"));
                        String resultStatus = retMap.get("resultStatus");
                        if (resultStatus != null) {
                            // Example: "9000" gives errCode 9000 and success true; it is the only
                            // branch that reports success.
                            if (resultStatus.equals("9000")) {
                                LogUtil.verbose("PayMan支付宝支付结果9000");
                                result.setErrCode(9000);
                                result.setMessage("支付成功");
                                result.setMethod("支付宝支付");
                                result.setSuccess(true);
                            } else if (resultStatus.equals("8000")) {
                                LogUtil.verbose("PayMan支付宝支付结果8000");
                                result.setErrCode(8000);
                                result.setMessage("支付正在处理中");
                                result.setMethod("支付宝支付");
                                result.setSuccess(false);
                            } else if (resultStatus.equals("4000")) {
                                LogUtil.verbose("PayMan支付宝支付结果4000");
                                result.setErrCode(4000);
                                result.setMessage("支付失败");
                                result.setMethod("支付宝支付");
                                result.setSuccess(false);
                            } else if (resultStatus.equals("6001")) {
                                LogUtil.verbose("PayMan支付宝支付z结果6001");
                                result.setErrCode(6001);
                                result.setMessage("取消支付");
                                result.setMethod("支付宝支付");
                                result.setSuccess(false);
                            } else if (resultStatus.equals("6002")) {
                                LogUtil.verbose("PayMan支付宝支付结果6002");
                                result.setErrCode(6002);
                                result.setMessage("链接出错");
                                result.setMethod("支付宝支付");
                                result.setSuccess(false);
                            } else if (resultStatus.equals("6004")) {
                                LogUtil.verbose("PayMan支付宝支付结果6004");
                                result.setErrCode(6004);
                                result.setMessage("支付结果未知");
                                result.setMethod("支付宝支付");
                                result.setSuccess(false);
                            } else {
                                LogUtil.verbose("PayMan支付宝支付结果未知");
                                // An unlisted status such as "5000" becomes 6006 with success
                                // false.
                                result.setErrCode(6006);
                                result.setMessage("支付错误");
                                result.setMethod("支付宝支付");
                                result.setSuccess(false);
                            }
                        } else {
                            LogUtil.verbose("PayMan支付宝支付结果未知");
                            // A map without resultStatus reuses 6004, the same code as Alipay's
                            // unknown-result status, so callers cannot tell the two apart by code.
                            result.setErrCode(6004);
                            result.setMessage("没有获取到返回结果");
                            result.setMethod("支付宝支付");
                            result.setSuccess(false);
                        }
                    } else {
                        LogUtil.verbose("PayMan支付宝支付结果未知");
                        // Also 6004 when obj is null or not a Map.
                        result = PayManager.buildResult(6004, "没有返回数据", "支付宝支付");
                    }
                    if (PayManager.payCallback != null)
                        PayManager.payCallback.onPayResult(result);
                }
                break;
            }
            case 102: {
                LogUtil.verbose("PayMan支付宝支付，参数不全");
                if (PayManager.payCallback != null) {
                    // 6005 appears only here, when PayRunnable found no usable order string.
                    RespBean result = PayManager.buildResult(6005, "参数不全", "支付宝支付");
                    PayManager.payCallback.onPayResult(result);
                }
                break;
            }
            default:
                break;
        }
    }

}
