/*
 * Posts JSON bodies to the payment server over Apache HttpClient and returns the reply as text or
 * bytes. postAndDecode is the main path: it sends the body, requires HTTP 200, AES-decrypts the
 * reply with the per-request key when AppConfig.encryptEnabled is set, and on error code 00014
 * calls refreshSessionToken, re-signs and resends. refreshSessionToken uses postOnce, which skips
 * that check, so a refresh never starts a nested refresh. signedRequest and refreshSessionToken
 * both read and update the shared PayConfig.orderNo, which decides how the next request is signed.
 * Connection failures and timeouts surface as YlzHttpException; other failures are rethrown
 * unchanged.
 */
package payment.sdk.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.fenbetor.ylzpayment.sdk.exception.YlzHttpException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import lombok.SneakyThrows;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.entity.StringEntity;

import app.ui.ExtrasLauncher;
import app.ui.limit.AmountLimits;
import app.ui.pay.PayConfig;
import payment.sdk.bank.RequestParamBuilder;
import payment.sdk.util.crypto.AesCipher;

public class HttpUtil {

	/**
	 * Same request as postToUrl without the logging, always sent to AppConfig.publicRequestUrl.
	 */
	public static String postWithDefaultUrl(String json, String myKey) {
		return postWithTimeouts(json, AppConfig.publicRequestUrl, AmountLimits.singleLimit, AmountLimits.dailyLimit,
				myKey);
	}

	/**
	 * 发送请求并解析返回结果，返回码为00014时刷新令牌后重新签名发送
	 */
	@SneakyThrows
	public static String postAndDecode(String entityStr, String serverUrl, int connTimerOut, int readTimerOut,
			String key) {

		// Returns the decoded reply text, or, after a successful token refresh, the reply to the
		// re-signed request. Every top-level field of entityStr that is kept for re-signing must
		// be a JSON string, since each one is cast to String.
		HttpPost httpPost = new HttpPost(serverUrl);
		httpPost.addHeader("Content-Type", "application/json");
		httpPost.addHeader("Accept", "application/json");
		try {
			httpPost.addHeader("", ExtrasLauncher.getModeCode());
			httpPost.addHeader("", "1");
			httpPost.addHeader("", "");
			httpPost.addHeader("userid", "");

			// The body is sent as UTF-8 whatever the platform charset is.
			httpPost.setEntity(new StringEntity(entityStr.toString(), "UTF-8"));

			HttpClient httpClient = HttpClientFactory.create();
			// Connect and read timeouts are taken from AmountLimits.singleLimit and
			// AmountLimits.dailyLimit on every call.
			httpClient.getParams().setParameter("http.connection.timeout", AmountLimits.singleLimit);
			httpClient.getParams().setParameter("http.socket.timeout", AmountLimits.dailyLimit);

			HttpResponse response = httpClient.execute(httpPost);
			// Any status other than 200 becomes a plain Exception, which the final catch rethrows
			// as is rather than wrapping it in YlzHttpException.
			if (response.getStatusLine().getStatusCode() != 200) {
				throw new Exception("" + response.getStatusLine());
			}
			InputStreamReader in = new InputStreamReader(response.getEntity().getContent());
			BufferedReader b = new BufferedReader(in);
			StringBuffer sb = new StringBuffer();
			String s = null;

			// readLine strips line terminators, so a multi-line reply is joined into one line
			// before it is decrypted and parsed.
			while ((s = b.readLine()) != null) {
				sb.append(s);
			}

			String result = sb.toString();

			// The whole reply is decrypted with key, so callers pass the same key they used to
			// build entityStr.
			if (AppConfig.encryptEnabled) {
				result = AesCipher.decrypt(key, result);
			}

			Gson jsonObject = new Gson();

			@SuppressWarnings("unchecked")
			Map<String, Object> retMap = jsonObject.fromJson(result, Map.class);
			// The reply must be a JSON object whose errorcode, if present, is a string; a numeric
			// value would fail this cast.
			String errorCode = (String) retMap.get("errorcode");

			if (!TextUtils.isEmpty(errorCode) && errorCode.equals("00014")) {
				if (refreshSessionToken()) {
					@SuppressWarnings("unchecked")
					Map<String, Object> map = jsonObject.fromJson(entityStr, Map.class);
					// Rebuilds the parameters from the original request, dropping the envelope and
					// signature fields (signType, key, param, sign) so buildSignedBody can make
					// fresh ones; the TreeMap keeps the keys sorted.
					Iterator<String> it = map.keySet().iterator();
					Map<String, String> paramMap = new TreeMap<String, String>();
					while (it.hasNext()) {
						String keyValue = it.next();
						if (!keyValue.equals("") && !keyValue.equals("signType") && !keyValue.equals("key")
								&& !keyValue.equals("param") && !keyValue.equals("") && !keyValue.equals("sign")) {
							paramMap.put(keyValue, (String) map.get(keyValue));
						}
					}
					String body = RequestParamBuilder.buildSignedBody(paramMap, key);
					// The resend passes through this same check, so a further 00014 leads to
					// another refresh and resend.
					return postAndDecode(body, serverUrl, connTimerOut, readTimerOut, key);
				}

			}

			// Also reached when the refresh fails, in which case the caller receives the 00014
			// reply itself.
			return result;
		} catch (YlzHttpException e) {

			// Rewraps a YlzHttpException raised inside the block, keeping its message.
			throw new YlzHttpException(e.getMessage());

		} catch (HttpHostConnectException e) {

			throw new YlzHttpException("网络连接失败,请检查本地网络");

		} catch (ConnectTimeoutException e) {
			throw new YlzHttpException("");

		} catch (SocketTimeoutException e) {
			throw new YlzHttpException("");

		} catch (Exception e) {
			// Everything else, including the non-200 Exception and decryption or JSON errors,
			// propagates unchanged without being declared.
			throw HttpUtil.<RuntimeException>sneakyThrow(e);
		}
	}

	/**
	 * Sends the same request as postAndDecode but returns the raw reply body bytes, with no
	 * decryption and no error-code handling.
	 */
	@SneakyThrows
	public static byte[] postForBytes(String entityStr, String serverUrl, int connTimerOut, int readTimerOut,
			String key) {
		HttpPost httpPost = new HttpPost(serverUrl);
		httpPost.addHeader("Content-Type", "application/json");
		httpPost.addHeader("Accept", "application/json");
		try {
			httpPost.addHeader("", ExtrasLauncher.getModeCode());
			httpPost.addHeader("", "1");
			httpPost.addHeader("", "");
			httpPost.addHeader("userid", "");

			httpPost.setEntity(new StringEntity(entityStr.toString(), "UTF-8"));

			HttpClient httpClient = HttpClientFactory.create();
			httpClient.getParams().setParameter("http.connection.timeout", AmountLimits.singleLimit);
			httpClient.getParams().setParameter("http.socket.timeout", AmountLimits.dailyLimit);

			HttpResponse response = httpClient.execute(httpPost);
			if (response.getStatusLine().getStatusCode() != 200) {
				throw new Exception("" + response.getStatusLine());
			}

			return StreamUtil.readStreamToBytes(response.getEntity().getContent());
		} catch (YlzHttpException e) {

			throw new YlzHttpException(e.getMessage());

		} catch (HttpHostConnectException e) {

			throw new YlzHttpException("网络连接失败,请检查本地网络");

		} catch (ConnectTimeoutException e) {
			throw new YlzHttpException("");

		} catch (SocketTimeoutException e) {
			throw new YlzHttpException("");

		} catch (Exception e) {
			throw HttpUtil.<RuntimeException>sneakyThrow(e);
		}
	}

	/**
	 * Single-attempt form of postAndDecode: the same request and decryption but no 00014 check,
	 * which lets refreshSessionToken call it without recursing into another refresh.
	 */
	@SneakyThrows
	private static String postOnce(String entityStr, String serverUrl, int connTimerOut, int readTimerOut, String key) {

		HttpPost httpPost = new HttpPost(serverUrl);
		httpPost.addHeader("Content-Type", "application/json");
		httpPost.addHeader("Accept", "application/json");
		try {
			httpPost.addHeader("", ExtrasLauncher.getModeCode());
			httpPost.addHeader("", "1");
			httpPost.addHeader("", "");
			httpPost.addHeader("userid", "");

			httpPost.setEntity(new StringEntity(entityStr.toString(), "UTF-8"));

			HttpClient httpClient = HttpClientFactory.create();
			httpClient.getParams().setParameter("http.connection.timeout", AmountLimits.singleLimit);
			httpClient.getParams().setParameter("http.socket.timeout", AmountLimits.dailyLimit);

			HttpResponse response = httpClient.execute(httpPost);
			if (response.getStatusLine().getStatusCode() != 200) {
				throw new Exception("" + response.getStatusLine());
			}
			InputStreamReader in = new InputStreamReader(response.getEntity().getContent());
			BufferedReader b = new BufferedReader(in);
			StringBuffer sb = new StringBuffer();
			String s = null;

			while ((s = b.readLine()) != null) {
				sb.append(s);
			}

			String result = sb.toString();

			if (AppConfig.encryptEnabled) {
				result = AesCipher.decrypt(key, result);
			}

			return result;
		} catch (YlzHttpException e) {

			throw new YlzHttpException(e.getMessage());

		} catch (HttpHostConnectException e) {

			throw new YlzHttpException("网络连接失败,请检查本地网络");

		} catch (ConnectTimeoutException e) {
			throw new YlzHttpException("");

		} catch (SocketTimeoutException e) {
			throw new YlzHttpException("");

		} catch (Exception e) {
			throw HttpUtil.<RuntimeException>sneakyThrow(e);
		}
	}

	/**
	 * Logs the exchange around postWithTimeouts for an explicit URL.
	 */
	public static String postToUrl(String json, String url, String myKey) {
		Logger.log("connect", "");

		String rsults = postWithTimeouts(json, url, AmountLimits.singleLimit, AmountLimits.dailyLimit, myKey);
		Logger.log("connect", "" + rsults);
		Logger.log("connect", "========connect end==========");
		return rsults;

	}

	/**
	 * Signs map with a fresh random key, posts it to the public URL and returns the parsed reply
	 * map, which is null when the reply parses to nothing.
	 */
	public static Map signedRequest(Map map) {
		String serverUrl = AppConfig.publicRequestUrl;

		Logger.log("connect", "========connect start==========");
		Logger.log("connect", "" + new Gson().toJson(map));
		// 随机字符串20位，作为对称密钥
		String myKey = RandomUtil.randomString(20);

		String json = null;

		//判断如果首次进行签名则传orderId过来，如果非首次进行签名则用上次产生后的orderId签名
		if (TextUtils.isEmpty(PayConfig.orderNo)) {
			// 组装请求参数
			json = RequestParamBuilder.buildBody(map, myKey);
		} else {
			// 组装请求参数
			json = RequestParamBuilder.buildSignedBody(map, myKey);
		}
		Logger.log("connect", "" + new Gson().toJson(map));
		Logger.log("connect", "");
		String rsults = postWithTimeouts(json, serverUrl, AmountLimits.singleLimit, AmountLimits.dailyLimit,
				myKey);
		Logger.log("connect", "" + rsults);
		Logger.log("connect", "========connect end==========");

		// A signTn in the reply's entity replaces PayConfig.orderNo, so the next call takes the
		// buildSignedBody branch; an empty or missing signTn leaves the previous value in place.
		Map retMap = new Gson().fromJson(rsults, Map.class);

		if (retMap != null) {
			Map entity = (Map) retMap.get("entity");
			if (entity != null) {
				String orderNo = (String) entity.get("signTn");
				if (!TextUtils.isEmpty(orderNo)) {
					PayConfig.orderNo = orderNo;
				}
			}
		}

		return retMap;
	}

	/** Rethrows a checked exception unchanged, as @SneakyThrows does (this build runs no annotation processors). */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		// The unchecked cast is erased, so the original throwable itself is thrown; the
		// RuntimeException return type lets callers write throw sneakyThrow(e), so the compiler
		// treats the catch block as ending there.
		throw (T) t;
	}

	/**
	 * Delegates directly to postAndDecode, so it includes the 00014 refresh and resend.
	 */
	public static String postWithTimeouts(String entityStr, String serverUrl, int connTimerOut, int readTimerOut,
			String key) {
		return postAndDecode(entityStr, serverUrl, connTimerOut, readTimerOut, key);
	}

	/**
	 * Requests a new session token, signing with the current PayConfig.orderNo, and stores the
	 * returned signTn back into PayConfig.orderNo. Returns true only for errorcode 00000; any
	 * other reply or any exception gives false.
	 */
	public static boolean refreshSessionToken() {
		Gson gson = new Gson();

		Map<String, Object> requestMap = new HashMap<String, Object>();

		// A fresh 20-character AES key used for this request only; the reply is decrypted with it
		// as well.
		String _key = RandomUtil.randomString(20);

		try {

			String refeshUrl = AppConfig.publicRequestUrl;

			Map<String, String> paramsToSign = new HashMap<String, String>();
			paramsToSign.put("sign", PayConfig.orderNo);
			paramsToSign.put("", PayConfig.merchantId);
			paramsToSign.put("signType", "RSA");
			paramsToSign.put("service", "userToken");
			paramsToSign.put("", PayConfig.orderLabel);
			// With encryption on, param carries the AES ciphertext of the JSON parameters;
			// otherwise the map itself is serialized inline.
			if (AppConfig.encryptEnabled) {
				requestMap.put("param", AesCipher.encrypt(_key, new Gson().toJson(paramsToSign)));
			} else {
				requestMap.put("param", paramsToSign);
			}
			// The AES key is sent RSA-encrypted under AppConfig.publicKey, so the server must hold
			// the matching private key to recover it.
			String key = RsaUtil.encryptPublic(_key, AppConfig.publicKey, "UTF-8");
			requestMap.put("key", key);
			// postOnce is used rather than postWithTimeouts, so a 00014 reply here cannot start a
			// nested refresh.
			String retjson = postOnce(new Gson().toJson(requestMap), refeshUrl, AmountLimits.singleLimit,
					AmountLimits.dailyLimit, _key);

			Map retMap = gson.fromJson(retjson, Map.class);

			if (retMap.get("errorcode") != null) {
				if ("00000".equals(retMap.get("errorcode"))) {
					Map entity = (Map) retMap.get("entity");
					// A 00000 reply without an entity throws here and ends as false through the
					// catch.
					PayConfig.orderNo = (String) entity.get("signTn");
					return true;

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;

	}

}
