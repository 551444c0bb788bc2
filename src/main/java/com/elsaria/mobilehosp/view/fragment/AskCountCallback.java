/*
 * Handles the server's reply to a consultation-count request made from DoctListFragment. It closes
 * the loading dialog, parses the decrypted JSON with Gson into ResponseAskCountApi, and on code 1
 * either starts the chat at once or first asks the user to pay. The pay prompt hands the order to
 * PayConfirmListener, or closes through DismissListener. Network errors, parse errors and non-1
 * codes are logged and shown as a toast, but only while the fragment is still attached.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.support.v7.app.AlertDialog;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.api.ResponseAskCountApi;
import com.elsaria.mobilehosp.logic.model.AskOrderModel;
import com.elsaria.mobilehosp.logic.utils.LoadingDialogUtils;
import com.elsaria.mobilehosp.logic.utils.UiUtils;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;

import okhttp3.Call;

class AskCountCallback extends DecryptedStringCallback {

    /**
     * Owning fragment, also reached by the dialog listeners through callback.fragment to get its
     * activity.
     */
    final DoctListFragment fragment;

    AskCountCallback(DoctListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        // The loading dialog is dismissed before the attach check, so it closes even when the
        // fragment has already been detached.
        LoadingDialogUtils.dismissLoading();
        // getString needs an attached fragment, so a detached fragment skips logging and the
        // toast.
        if (!fragment.isAdded()) {
            return;
        }
        JLog.e(fragment.getString(R.string.service_access_exception) +
                e.toString());
        UiUtils.showToast(fragment.activity,
                fragment.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String s) {
        LoadingDialogUtils.dismissLoading();

        try {
            // 解析Json成model
            Gson gson = new Gson();
            ResponseAskCountApi askCountApi;
            askCountApi = gson.fromJson(s, ResponseAskCountApi.class);
            // Only code 1 counts as success; any other code shows the server's msg after the fixed
            // error prefix.
            if (askCountApi.getCode() == 1) {
                AskOrderModel order = askCountApi.getData();
                if (order == null) {
                    UiUtils.showAlert(fragment.activity, "提示", "没有返回数据！");
                    return;
                }

                // A missing or zero pay sum means the consultation is free: sum 0.0 starts the
                // chat, while sum 20 with flag "1" shows "需要付费20元…". A non-zero sum with any other
                // flag also starts the chat.
                if (order.getPaySum() == null || order.getPaySum().doubleValue() == 0.0) {
                    fragment.startChat();
                } else {
                    // Comparing from the literal keeps a null flag from throwing and sends it to
                    // the free branch.
                    if ("1".equals(order.getIsNeddPay())) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(fragment.activity);
                        alertDialog.setTitle("提示");
                        alertDialog.setMessage("需要付费" + order.getPaySum() + "元，请问继续支付吗？");
                        // 去支付功能
                        alertDialog.setPositiveButton("继续支付", new PayConfirmListener(this, order));
                        alertDialog.setNegativeButton("取消支付", new DismissListener(this));
                        alertDialog.create().show();
                    } else {
                        fragment.startChat();
                    }
                }
            } else {
                if (!fragment.isAdded()) {
                    return;
                }
                JLog.e(fragment.getString(R.string.service_exception_return) +
                        askCountApi.getMsg());
                UiUtils.showToast(fragment.activity,
                        fragment.getString(R.string.service_exception_return) +
                                askCountApi.getMsg());
            }
        } catch (Exception e) {
            // Lands here when parsing throws or returns null, for example when the reply is empty
            // and getCode is then called on null.
            if (!fragment.isAdded()) {
                return;
            }
            JLog.e(fragment.getString(R.string.service_access_exception) +
                    e.toString());
            UiUtils.showToast(fragment.activity,
                    fragment.getString(R.string.service_access_exception));
        }
    }

}
