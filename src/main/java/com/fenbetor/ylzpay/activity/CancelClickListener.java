/*
 * Handles a click for YlzpayActivity. It first calls goBack with the clicked view, then sends
 * notifyPayResult a result that PayManager builds with code 6001 and a cancel message.
 */
package com.fenbetor.ylzpay.activity;

import android.view.View;

import com.fenbetor.ylzpay.bean.RespBean;
import com.fenbetor.ylzpay.pay.PayManager;

class CancelClickListener
  implements View.OnClickListener
{
  final YlzpayActivity activity;

  CancelClickListener(YlzpayActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    this.activity.goBack(v);
    RespBean result = PayManager.buildResult(6001, "用户取消", "收银台");
    this.activity.notifyPayResult(result);
  }
}
