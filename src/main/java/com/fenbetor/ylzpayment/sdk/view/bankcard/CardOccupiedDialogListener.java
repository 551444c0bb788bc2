/*
 * On click, shows a NoticeDialog naming the account whose card number is stored under "cardNo" in
 * PayDialog's order entity and saying the order must be placed again to pay otherwise.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import android.view.View;

    class CardOccupiedDialogListener implements View.OnClickListener{
            final PayDialog payDialog;
    	CardOccupiedDialogListener(PayDialog dialog){
                payDialog=dialog;
            }
            public void onClick(View v) {
                String occupyCardNo = (String)payDialog.orderEntity.get("cardNo");
                // A missing card number leaves the click without effect.
                if (occupyCardNo!=null) {
                    NoticeDialog noticeDialog = new NoticeDialog(payDialog.getContext());
                    noticeDialog.setMessage("当前订单已被健康通("+occupyCardNo+")占用，如需使用其他帐号支付，请返回商户重新下单");
                    noticeDialog.show();
                }
            }
        }
