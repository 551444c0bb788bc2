/*
 * Sends a signed request carrying the first password, RSA-encrypted with the certificate that
 * FetchTokenThread stores on SetPasswordActivity, so that fetch must succeed first. It reports
 * through postMessage: 301 with the server's message on success, or 302 with a message on any
 * failure. The loadingDialog is dismissed after the try block on every outcome.
 */
package com.fenbetor.ylzpayment.sdk.activity;

import android.text.TextUtils;

import com.fenbetor.ylzpayment.sdk.exception.YlzHttpException;
import payment.sdk.util.AppConfig;
import payment.sdk.util.HttpUtil;
import payment.sdk.util.RsaEncryptor;

import java.util.Map;
import java.util.TreeMap;

class SubmitPasswordThread extends Thread {

	final SetPasswordActivity activity;

	SubmitPasswordThread(SetPasswordActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Map<String, String> params = new TreeMap<String, String>();
			// Encryption runs inside the try, so any exception from encryptWithKey, for example
			// with a missing certificate, is reported as 302 and does not end the thread uncaught.
			RsaEncryptor rsaEncryptor = new RsaEncryptor();
			params.put(
					"",
					rsaEncryptor.encryptWithKey(activity.certificate,
							activity.firstPassword.toString()));
			params.put("service", "");
			Map<String, Object> response = HttpUtil.signedRequest(params);
			Object code = response.get("errorcode");
			if (AppConfig.codeSuccess.equals(code)) {
				// On success the raw message Object is passed on without a default, so it may be
				// null.
				activity.postMessage(301,
						response.get("message"));
			} else {
				String message = (String) response.get("message");
				if (TextUtils.isEmpty(message)) {
					message = "";
				}
				activity.postMessage(302, message);
			}
		} catch (YlzHttpException e) {
			e.printStackTrace();
			String message = "";
			activity.postMessage(302, message);
		} catch (Exception e) {
			e.printStackTrace();
			String message = "";
			activity.postMessage(302, message);
		}
		activity.loadingDialog.dismissSafely();
	}
}
