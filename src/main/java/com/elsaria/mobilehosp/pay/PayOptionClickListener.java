/*
 * One click handler serves the pay dialog's method rows, navigation icons and confirm button,
 * switching on the clicked view's id. Picking a method writes its label into textPayment, sets
 * payMode, slides the detail panel in over the method list and shows an offline-payment notice.
 * Confirming reads that label back to choose the order submission and the method code. The label
 * text is therefore the state that links selection to confirmation, shared with
 * PayTypeCheckListener.
 */
package com.elsaria.mobilehosp.pay;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.amap.util.AlertUtils;

/**
 * 功能：支付界面点击监听
 */
class PayOptionClickListener implements View.OnClickListener {
    final PayDialogFragment fragment;

    PayOptionClickListener(PayDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Animation slide_left_to_left = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.slide_left_to_left);
        Animation slide_right_to_left = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.slide_right_to_left);
        Animation slide_left_to_right = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.slide_left_to_right);
        Animation slide_left_to_left_in = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.slide_left_to_left_in);

        switch (v.getId()) {
            // The bank card, WeChat and Alipay rows follow one pattern and differ only in label
            // and payMode: "银行卡"/"01", "微信"/"02", "支付宝"/"03".
            case R.id.layoutYingHangKa: //银行卡支付
                fragment.textPayment.setText("银行卡");
                //显示
                fragment.layoutPayDetail.startAnimation(slide_left_to_left_in);
                fragment.layoutPayDetail.setVisibility(View.VISIBLE);
                //隐藏
                fragment.layoutPayment.startAnimation(slide_left_to_right);
                fragment.layoutPayment.setVisibility(View.GONE);

                // payMode is set here, but confirmation below chooses its submission from the
                // label text, not from payMode.
                fragment.payMode = "01";
                AlertUtils.showAlertMessage(fragment.getActivity(), "暂无对接商家银联商户，请下单后线下支付");
                break;
            case R.id.layoutWeiXin: //微信支付
                fragment.textPayment.setText("微信");
                fragment.layoutPayDetail.startAnimation(slide_left_to_left_in);
                fragment.layoutPayDetail.setVisibility(View.VISIBLE);
                fragment.layoutPayment.startAnimation(slide_left_to_right);
                fragment.layoutPayment.setVisibility(View.GONE);

                fragment.payMode = "02";
                AlertUtils.showAlertMessage(fragment.getActivity(), "暂无对接商家微信商户，请下单后线下支付");
                break;
            case R.id.layoutZhiFuBao: //支付宝支付
                fragment.textPayment.setText("支付宝");
                fragment.layoutPayDetail.startAnimation(slide_left_to_left_in);
                fragment.layoutPayDetail.setVisibility(View.VISIBLE);
                fragment.layoutPayment.startAnimation(slide_left_to_right);
                fragment.layoutPayment.setVisibility(View.GONE);

                fragment.payMode = "03";
                AlertUtils.showAlertMessage(fragment.getActivity(), "暂无对接商家支付宝商户，请下单后线下支付");
                break;
            // Returns from the detail panel to the method list so another method can be chosen;
            // the previous label and payMode stay until a new one is picked.
            case R.id.layoutSelectPayment:
                //隐藏
                fragment.layoutPayDetail.startAnimation(slide_left_to_left);
                fragment.layoutPayDetail.setVisibility(View.GONE);
                //显示
                fragment.layoutPayment.startAnimation(slide_right_to_left);
                fragment.layoutPayment.setVisibility(View.VISIBLE);
                break;
            // Brings the detail panel back without touching label or payMode, reversing
            // layoutSelectPayment.
            case R.id.imgBack:
                fragment.layoutPayDetail.startAnimation(slide_left_to_left_in);
                fragment.layoutPayDetail.setVisibility(View.VISIBLE);
                fragment.layoutPayment.startAnimation(slide_left_to_right);
                fragment.layoutPayment.setVisibility(View.GONE);
                break;
            case R.id.imgClose:
                // Dismisses without submitting any order.
                fragment.getDialog().dismiss();
                break;
            case R.id.btnConfirmPay: //确认支付
                // The label must match one of the three strings exactly; if textPayment holds
                // anything else, confirming does nothing.
                String payment = fragment.textPayment.getText().toString();
                switch (payment) {
                    case "支付宝":
                        // bankCardLabel is static, so the chosen method's display name is shared
                        // by every PayDialogFragment and outlives this instance.
                        PayDialogFragment.bankCardLabel = "支付宝支付";
                        // isNursing picks between submitNursingOrder and submitFoodOrder; both
                        // receive the method code, here "ZFB".
                        if (fragment.isNursing) {
                            //护理订单支付
                            fragment.submitNursingOrder("ZFB");
                        } else {
                            //订餐订单支付
                            fragment.submitFoodOrder("ZFB");
                        }
                        break;
                    case "微信":
                        PayDialogFragment.bankCardLabel = "微信支付";
                        if (fragment.isNursing) {
                            //护理订单支付
                            fragment.submitNursingOrder("WX");
                        } else {
                            //订餐订单支付
                            fragment.submitFoodOrder("WX");
                        }
                        break;
                    case "银行卡":
                        PayDialogFragment.bankCardLabel = "银行卡支付";
                        if (fragment.isNursing) {
                            //护理订单支付
                            fragment.submitNursingOrder("YHK");
                        } else {
                            //订餐订单支付
                            fragment.submitFoodOrder("YHK");
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }
}
