/*
 * Runs one signed HTTP request off the UI thread for SetPasswordActivity and reports the outcome
 * through activity.postMessage. On success it stores a value from the response entity in
 * activity.certificate and posts 201. Otherwise it posts 202 with a message. The activity's
 * loadingDialog is dismissed after the try block on every outcome.
 */
package com.fenbetor.ylzpayment.sdk.activity;

import android.text.TextUtils;

import com.fenbetor.ylzpayment.sdk.exception.YlzHttpException;
import payment.sdk.util.AppConfig;
import payment.sdk.util.HttpUtil;

import java.util.Map;
import java.util.TreeMap;

class FetchTokenThread extends Thread {

	final SetPasswordActivity activity;

	FetchTokenThread(SetPasswordActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Map<String, String> params = new TreeMap<String, String>();
			params.put("service", "");
			Map<String, Object> response = HttpUtil.signedRequest(params);
			Object code = response.get("errorcode");
			// A missing errorcode does not match, so it ends in a 202 report.
			if (AppConfig.codeSuccess.equals(code)) {
				Map<String, Object> entity = (Map<String, Object>) response
						.get("entity");
				// certificate is written before 201 is posted, so code reacting to 201 can read
				// it; SubmitPasswordThread later passes it to encryptWithKey.
				activity.certificate = (String) entity.get("");
				activity.postMessage(201, "");
			} else {
				String message = (String) response.get("message");
				if (TextUtils.isEmpty(message)) {
					message = "";
				}
				activity.postMessage(202, message);
			}
		} catch (YlzHttpException e) {
			e.printStackTrace();
			String message = "";
			activity.postMessage(202, message);
		} catch (Exception e) {
			e.printStackTrace();
			String message = "";
			activity.postMessage(202, message);
		}
		activity.loadingDialog.dismissSafely();
	}
}
