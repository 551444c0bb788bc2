/*
 * Turns an Alipay SDK result into user feedback on the PayDialogFragment it was built with. The
 * result arrives as a Message whose obj is a Map<String, String>. handleMessage wraps that map in
 * AlipayResult, switches on its resultStatus and shows a toast for each known code. Only on
 * success may it close the dialog or open the orders screen, depending on the fragment's opType
 * and the shared ThisApp.pushRegId value.
 */
package com.elsaria.mobilehosp.pay;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.utils.alipay.AlipayResult;
import com.elsaria.mobilehosp.view.activity.OrdersManageActivity;

import java.util.Map;

/**
 * 功能：支付宝支付结果处理
 */
class AlipayResultHandler extends Handler {
    final PayDialogFragment fragment;

    AlipayResultHandler(PayDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        @SuppressWarnings("unchecked")
        AlipayResult alipayResult = new AlipayResult((Map<String, String>) msg.obj);
        // 获取resultStatus 同步返回需要验证的信息
        String resultStatus = alipayResult.getResultStatus();

        switch (resultStatus) {
            // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
            case "9000":
                Toast.makeText(fragment.getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                // Only success closes anything: opType "10" and "30" both just dismiss, "20"
                // depends on pushRegId, and any other opType leaves the dialog open with only the
                // toast.
                switch (fragment.opType) {
                    case "10":
                        fragment.getDialog().dismiss();
                        break;
                    case "20":
                        // With opType "20", "ImmediatePay" opens OrdersManageActivity before
                        // dismissing, "ManagePay" only dismisses, and any other pushRegId value
                        // keeps the dialog showing.
                        if ("ImmediatePay".equals(ThisApp.pushRegId)) {
                            Intent intent = new Intent(fragment.getActivity(), OrdersManageActivity.class);
                            fragment.startActivity(intent);
                            fragment.getDialog().dismiss();
                        } else if ("ManagePay".equals(ThisApp.pushRegId)) {
                            fragment.getDialog().dismiss();
                        }
                        break;
                    case "30":
                        fragment.getDialog().dismiss();
                        break;
                    default:
                        break;
                }
                break;
            // 判断resultStatus 为非“9000”则代表可能支付失败
            // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
            case "8000":
                Toast.makeText(fragment.getActivity(), "正在处理中", Toast.LENGTH_SHORT).show();
                break;
            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
            case "4000":
                Toast.makeText(fragment.getActivity(), "订单支付失败", Toast.LENGTH_SHORT).show();
                break;
            case "5000":
                Toast.makeText(fragment.getActivity(), "重复请求", Toast.LENGTH_SHORT).show();
                break;
            case "6001":
                Toast.makeText(fragment.getActivity(), "已取消支付", Toast.LENGTH_SHORT).show();
                break;
            case "6002":
                Toast.makeText(fragment.getActivity(), "网络连接出错", Toast.LENGTH_SHORT).show();
                break;
            // "6004" shows the same in-progress toast as "8000", so both count as not yet settled
            // rather than failed.
            case "6004":
                Toast.makeText(fragment.getActivity(), "正在处理中", Toast.LENGTH_SHORT).show();
                break;
            // Any code not listed above, including an empty string, falls through to the generic
            // failure toast.
            default:
                Toast.makeText(fragment.getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
