/*
 * On click, reads the card number stored under "cardNo" in the PayDialog's order entity. If it is
 * present, shows a NoticeDialog saying the order is already held by that account and that paying
 * with another account needs a new order from the merchant.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import android.view.View;

    class CardOccupiedClickListener implements View.OnClickListener{
            final PayDialog payDialog;
                    CardOccupiedClickListener(PayDialog dialog){
                        payDialog=dialog;
                    }
                    public void onClick(View v){
                        String occupyCardNo = (String)payDialog.orderEntity.get("cardNo");
                        // With no card number stored, the click does nothing.
                        if (occupyCardNo!=null) {
                            NoticeDialog noticeDialog = new NoticeDialog(payDialog.getContext());
                            noticeDialog.setMessage("当前订单已被健康通("+occupyCardNo+")占用，如需使用其他帐号支付，请返回商户重新下单");
                            noticeDialog.show();
                        }
                    }
                }
