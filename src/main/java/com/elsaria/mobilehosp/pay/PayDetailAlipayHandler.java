/*
 * Turns an Alipay payment result, delivered as a Message whose obj is a map of result fields, into
 * a toast. On success it also takes a step that depends on the dialog's opType. Only the success
 * status can close PayDetailDialog or open another screen; every other status only shows a toast.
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

class PayDetailAlipayHandler extends Handler {

    final PayDetailDialog fragment;

    PayDetailAlipayHandler(PayDetailDialog fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // The cast is unchecked. If msg.obj is not a Map at all, it fails here with
        // ClassCastException.
        AlipayResult result = new AlipayResult((Map<String, String>) msg.obj);
        switch (result.getResultStatus()) {
            case "9000":
                Toast.makeText(fragment.getActivity(), "支付成功", Toast.LENGTH_SHORT).show();

                //判断支付的类型，跳转到不同的页面
                switch (fragment.opType){
                    case "10":
                        fragment.getDialog().dismiss();
                        break;
                    case "20":
                        // For "20" the next step depends on ThisApp.pushRegId. "ImmediatePay"
                        // opens OrdersManageActivity and then dismisses the dialog, and
                        // "ManagePay" only dismisses it. Any other value, null included since
                        // equals is called on the literal, leaves the dialog open.
                        if("ImmediatePay".equals(ThisApp.pushRegId)){
                            Intent intent = new Intent(fragment.getActivity(), OrdersManageActivity.class);
                            fragment.startActivity(intent);
                            fragment.getDialog().dismiss();
                        }else if("ManagePay".equals(ThisApp.pushRegId)){
                            fragment.getDialog().dismiss();
                        }
                        break;
                    case "30":
                        fragment.getDialog().dismiss();
                        break;
                }
                break;
            case "8000":
                Toast.makeText(fragment.getActivity(), "正在处理中", Toast.LENGTH_SHORT).show();
                break;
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
            case "6004":
                Toast.makeText(fragment.getActivity(), "正在处理中", Toast.LENGTH_SHORT).show();
                break;
            // Any status not listed above gets the generic payment-failed toast.
            default:
                Toast.makeText(fragment.getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
