/*
 * Routes every click in PayDetailDialog's two panels by view id: closing, going back, picking a
 * payment method and confirming. Picking a method writes its label into textPayment, slides the
 * method panel out and the detail panel back in, stores a paymentType code and calls
 * createCashOrder. The confirm button later matches on textPayment's text. The labels set in the
 * method cases and the strings matched in the confirm case must therefore stay identical.
 */
package com.elsaria.mobilehosp.pay;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.amap.util.AlertUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;

class PayDetailClickListener implements View.OnClickListener {

    final PayDetailDialog payFragment;

    PayDetailClickListener(PayDetailDialog fragment)
    {
        this.payFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Animation slideLeft2Left = AnimationUtils.loadAnimation(payFragment.getActivity(), R.anim.slide_left_to_left);
        Animation slideRight2Left = AnimationUtils.loadAnimation(payFragment.getActivity(), R.anim.slide_right_to_left);
        Animation slideToRight = AnimationUtils.loadAnimation(payFragment.getActivity(), R.anim.slide_left_to_right);
        Animation slideLeft2LeftIn = AnimationUtils.loadAnimation(payFragment.getActivity(), R.anim.slide_left_to_left_in);
        switch (v.getId()){
            case R.id.imgClose:
                payFragment.getDialog().dismiss();
                break;
            case R.id.layoutSelectPayment:
                // This row only shows an alert saying other payment functions are not open yet. It
                // does not itself open the method panel.
                AlertUtils.show(payFragment.getActivity(), "暂未开放其他支付功能");
                break;
            // Back returns to the detail panel without touching textPayment or paymentType, so the
            // previous choice stays in effect.
            case R.id.imgBack:
                payFragment.layoutPayDetail.startAnimation(slideLeft2LeftIn);
                payFragment.layoutPayDetail.setVisibility(View.VISIBLE);
                payFragment.layoutPayment.startAnimation(slideToRight);
                payFragment.layoutPayment.setVisibility(View.GONE);
                break;
            case R.id.layoutZhiFuBao:
                payFragment.textPayment.setText("支付宝");
                payFragment.layoutPayDetail.startAnimation(slideLeft2LeftIn);
                payFragment.layoutPayDetail.setVisibility(View.VISIBLE);
                payFragment.layoutPayment.startAnimation(slideToRight);
                payFragment.layoutPayment.setVisibility(View.GONE);
                // Each method row stores its own code before createCashOrder is called: Alipay
                // "03", WeChat "02", bank card "01". PayTypeCallback later switches on this same
                // field.
                payFragment.paymentType = "03";
                payFragment.createCashOrder();
                break;
            case R.id.layoutWeiXin:
                payFragment.textPayment.setText("微信");
                payFragment.layoutPayDetail.startAnimation(slideLeft2LeftIn);
                payFragment.layoutPayDetail.setVisibility(View.VISIBLE);
                payFragment.layoutPayment.startAnimation(slideToRight);
                payFragment.layoutPayment.setVisibility(View.GONE);
                payFragment.paymentType = "02";
                payFragment.createCashOrder();
                break;
            case R.id.layoutYingHangKa:
                payFragment.textPayment.setText("银行卡");
                payFragment.layoutPayDetail.startAnimation(slideLeft2LeftIn);
                payFragment.layoutPayDetail.setVisibility(View.VISIBLE);
                payFragment.layoutPayment.startAnimation(slideToRight);
                payFragment.layoutPayment.setVisibility(View.GONE);
                payFragment.paymentType = "01";
                payFragment.createCashOrder();
                break;
            case R.id.btnConfirmPay:
                // This matches on the visible label. Only "银行卡" (bank card) goes on to
                // requestBankPay. Alipay and WeChat show a not-yet-available toast, and any other
                // text does nothing.
                switch (payFragment.textPayment.getText().toString()){
                    case "支付宝":
                        UiUtils.showToast(payFragment.getActivity(), "该支付方式未开放");
                        break;
                    case "微信":
                        UiUtils.showToast(payFragment.getActivity(), "该支付方式未开放");
                        break;
                    case "银行卡":
                        payFragment.requestBankPay();
                        break;
                }
                break;
        }
    }
}
