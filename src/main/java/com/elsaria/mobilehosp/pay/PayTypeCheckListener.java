/*
 * Radio-group version of method selection for the pay dialog. Each checked button sets the same
 * label and payMode pair as PayOptionClickListener and shows the same offline-payment notice,
 * without any panel animation.
 */
package com.elsaria.mobilehosp.pay;

import android.widget.RadioGroup;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.amap.util.AlertUtils;

/**
 * 功能：支付方式选择监听
 */
class PayTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
    final PayDialogFragment fragment;

    PayTypeCheckListener(PayDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radioBtnZFB:
                // These label strings must match the ones the confirm button switches on, or
                // confirming after this choice does nothing.
                fragment.textPayment.setText("支付宝");
                fragment.payMode = "03";
                AlertUtils.showAlertMessage(fragment.getActivity(), "暂无对接商家支付宝商户，请下单后线下支付");
                break;
            case R.id.radioBtnWX:
                fragment.textPayment.setText("微信");
                fragment.payMode = "02";
                AlertUtils.showAlertMessage(fragment.getActivity(), "暂无对接商家微信商户，请下单后线下支付");
                break;
            case R.id.radioBtnBank:
                fragment.textPayment.setText("银行卡");
                fragment.payMode = "01";
                AlertUtils.showAlertMessage(fragment.getActivity(), "暂无对接商家银联商户，请下单后线下支付");
                break;
            // Clearing the group reports -1, which lands here and leaves the previous label and
            // payMode in place.
            default:
                break;
        }
    }
}
