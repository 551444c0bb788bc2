/*
 * Handles the reply to an outpatient card balance request for the recharge screen, and every path
 * first dismisses the loading dialog. A successful reply fills in the balance, the unsettled
 * amount and the amount still owed, then enables both pay buttons. A failed reply blanks the
 * amounts, disables the buttons and shows the server message. Transport errors and unparsable
 * bodies only log and show a toast.
 */
package com.elsaria.mobilehosp.view.activity;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseMzCardBalanceApi;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

//	查询门诊卡余额
class RechargeBalanceCallback extends DecryptedStringCallback {

	final RechargeActivity rechargeActivity;

	RechargeBalanceCallback(RechargeActivity activity) {
		super();
		rechargeActivity = activity;
	}

	@Override
	public void onError(Call call, Exception e) {
		LoadingDialogUtils.dismissLoading();

		JLog.e(rechargeActivity.getString(R.string.service_access_exception) + e.toString());
		UiUtils.showToast(rechargeActivity.activity, rechargeActivity.getString(R.string.service_exception_timeout));
	}

	@Override
	public void onResponse(String response) {
		LoadingDialogUtils.dismissLoading();
		JLog.e(response);
		// A malformed body, or a parse that yields null, throws inside this block. It ends with
		// the generic access-error toast and changes no fields.
		try {
			ResponseMzCardBalanceApi rmcb = new Gson().fromJson(response, ResponseMzCardBalanceApi.class);
			// Any code other than 1, or a missing data part, counts as a failed query. Both
			// buttons stay disabled until a later successful reply.
			if(rmcb.getData() == null || rmcb.getCode() != 1){ //异常返回
				rechargeActivity.textLeftMoney.setText("");
				rechargeActivity.textNotMoney.setText("");
				rechargeActivity.textNeedMoney.setText("");
				rechargeActivity.btnRecharge.setEnabled(false);
				rechargeActivity.btnOnePay.setEnabled(false);
				JLog.e(rechargeActivity.getString(R.string.service_exception_return) + rmcb.getMsg());
				UiUtils.showToast(rechargeActivity.activity, rmcb.getMsg());
			}else {
				rechargeActivity.btnRecharge.setEnabled(true);
				rechargeActivity.btnOnePay.setEnabled(true);
				rechargeActivity.textLeftMoney.setText(rmcb.getData().getBalance() +"");
				rechargeActivity.textNotMoney.setText("未结算金额："+rmcb.getData().getUnChargeSum()+" 元");
				// The amount owed is the unsettled sum minus the balance. For example, 120.5 - 100
				// = 20.5 shows "20.5 元". With a balance of 150 the result is -29.5, which is
				// negative, so "0 元" is shown instead.
				double needPayMoney = rmcb.getData().getUnChargeSum() - rmcb.getData().getBalance();
				if (needPayMoney >= 0){
					rechargeActivity.textNeedMoney.setText("尚需缴纳："+needPayMoney+" 元");
				}else {
					rechargeActivity.textNeedMoney.setText("尚需缴纳：" + "0 元");
				}
			}
		} catch (Exception e) {
			JLog.e(rechargeActivity.getString(R.string.service_access_exception) + e.toString());
			UiUtils.showToast(rechargeActivity.activity, rechargeActivity.getString(R.string.service_access_exception));
		}
	}
}
