/*
 * Cancels payment in two steps. It first finishes the activity with a JSON error response built
 * from the user-cancel code and its message, then reports the cancellation through the activity's
 * sendResult with code 6001.
 */
package com.fenbetor.ylzpayment.sdk.ui;

import android.view.View;

import payment.sdk.util.ActivityResultHelper;
import payment.sdk.util.ErrorCodes;
import payment.sdk.util.ParamUtils;

class PayCancelClickListener implements View.OnClickListener {
    final PayActivity activity;

    PayCancelClickListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityResultHelper.finishWithResult(activity,
                ParamUtils.errorResponseJson(ErrorCodes.codeUserCancel, ErrorCodes.messages.get(ErrorCodes.codeUserCancel)));
        activity.sendResult(6001, false, "用户取消");
    }
}
