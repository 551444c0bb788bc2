package payment.sdk.bank;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import app.ui.pay.PayConfig;
import payment.sdk.util.AppConfig;
import payment.sdk.util.RsaUtil;
import payment.sdk.util.crypto.AesCipher;

/**
 * Builds the gateway request body {param, key}: the sorted parameters (AES-encrypted with the
 * request's random key when AppConfig.encryptEnabled) and that key RSA-encrypted with the
 * gateway's public key, as HttpUtil.refreshSessionToken does for the token request.
 */
public class RequestParamBuilder {

	/** Body carrying the session signature (PayConfig.orderNo, the last signTn) as "sign". */
	public static String buildSignedBody(Map<String, String> params, String key) {
		return new Gson().toJson(signedMap(params, key));
	}

	/** Body of the first request of a payment, before the gateway has issued a signTn. */
	public static String buildBody(Map<String, String> params, String key) {
		return new Gson().toJson(wrap(new TreeMap<String, String>(params), key));
	}

	public static Map<String, Object> signedMap(Map<String, String> params, String key) {
		Map<String, String> all = new TreeMap<String, String>(params);
		all.put("sign", PayConfig.orderNo == null ? "" : PayConfig.orderNo);
		all.put("signType", "RSA");
		return wrap(all, key);
	}

	private static Map<String, Object> wrap(Map<String, String> params, String key) {
		Map<String, Object> body = new HashMap<String, Object>();
		if (AppConfig.encryptEnabled) {
			body.put("param", AesCipher.encrypt(key, new Gson().toJson(params)));
		} else {
			body.put("param", params);
		}
		body.put("key", RsaUtil.encryptPublic(key, AppConfig.publicKey, "UTF-8"));
		return body;
	}
}
