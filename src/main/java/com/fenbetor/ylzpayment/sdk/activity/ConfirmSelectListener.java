/*
 * Returns the chosen card to the caller. The card's map is serialised to JSON and stored as the
 * "bank" string inside a Bundle, under the intent extra "bundle"; the flow then finishes with
 * RESULT_OK.
 */
package com.fenbetor.ylzpayment.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.Map;

import org.json.JSONObject;

class ConfirmSelectListener implements View.OnClickListener {
    final ChangePayTypeActivity activity;
    final Map bankData;

    ConfirmSelectListener(ChangePayTypeActivity activity, Map bankData) {
        this.activity = activity;
        this.bankData = bankData;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Map values are converted by type, so a String value becomes a quoted JSON string. The
        // receiver must parse this text back into a map.
        JSONObject jsonObject = new JSONObject(bankData);
        bundle.putString("bank", jsonObject.toString());
        intent.putExtra("bundle", bundle);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.onFinishFlow();
    }
}
