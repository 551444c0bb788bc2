package payment.sdk.util;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import payment.sdk.bank.RequestParamBuilder;

/** Request bodies, result messages, masking and input checks of the payment SDK. */
public class ParamUtils {

	/** Body of a bank-card request: the parameters plus the service, signed and wrapped. */
	public static Map<String, Object> buildBankCardParams(Map<String, String> params, String service, String key) {
		return buildServiceBody(params, service, key);
	}

	/** Body of an identity / SMS-code request. */
	public static Map<String, Object> buildCardVerifyParams(Map<String, String> params, String service, String key) {
		return buildServiceBody(params, service, key);
	}

	/** Body of a trade (pay, tn, quick pay) request. */
	public static Map<String, Object> buildTradeParams(Map<String, String> params, String service, String key) {
		return buildServiceBody(params, service, key);
	}

	private static Map<String, Object> buildServiceBody(Map<String, String> params, String service, String key) {
		Map<String, String> all = new TreeMap<String, String>();
		if (params != null) {
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (e.getKey() != null && e.getValue() != null) {
					all.put(e.getKey(), e.getValue());
				}
			}
		}
		all.put("service", service);
		return RequestParamBuilder.signedMap(all, key);
	}

	/** A gateway-shaped result {errorcode, message, entity}. */
	public static Map<String, String> buildResponseMap(Object entity, String code, String msg) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("errorcode", code);
		map.put("message", msg);
		if (entity != null) {
			map.put("entity", entity instanceof String ? (String) entity : new Gson().toJson(entity));
		}
		return map;
	}

	/** The message handed to a screen's onResult: type "1" result, "2" browser, "3" done, "4" login. */
	public static Map<String, String> buildTypeMessage(String type, String msg) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("type", type);
		map.put("msg", msg);
		return map;
	}

	public static String errorResponseJson(String code, String msg) {
		return new Gson().toJson(buildResponseMap(null, code, msg));
	}

	/** A yuan amount with two decimals; anything unparsable is shown as given. */
	public static String formatAmount(String amount) {
		try {
			return new BigDecimal(amount.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
		} catch (Exception e) {
			return amount == null ? "" : amount;
		}
	}

	/** Card number shown in place of a missing name: first and last four digits. */
	public static String formatDisplayName(String cardNo) {
		if (cardNo == null || cardNo.length() <= 8) {
			return cardNo;
		}
		return maskRange(cardNo, 4, cardNo.length() - 4);
	}

	/** An ID number with all but the first and last four characters hidden. */
	public static String maskIdNumber(String idNo) {
		return formatDisplayName(idNo);
	}

	/** Hides 'count' characters before the last four (a phone number 138****1234). */
	public static String maskString(String value, int count) {
		if (value == null || value.length() < count + 4) {
			return value;
		}
		int end = value.length() - 4;
		return maskRange(value, end - count, end);
	}

	private static String maskRange(String value, int from, int to) {
		StringBuilder sb = new StringBuilder(value.substring(0, from));
		for (int i = from; i < to; i++) {
			sb.append('*');
		}
		return sb.append(value.substring(to)).toString();
	}

	public static String lastFourDigits(String cardNo) {
		if (cardNo == null) {
			return "";
		}
		return cardNo.length() <= 4 ? cardNo : cardNo.substring(cardNo.length() - 4);
	}

	/** Card number of 13 to 19 digits passing the Luhn check. */
	public static boolean isValidLuhn(String cardNo) {
		if (cardNo == null || !cardNo.matches("\\d{13,19}")) {
			return false;
		}
		int sum = 0;
		boolean twice = false;
		for (int i = cardNo.length() - 1; i >= 0; i--) {
			int d = cardNo.charAt(i) - '0';
			if (twice) {
				d *= 2;
				if (d > 9) {
					d -= 9;
				}
			}
			sum += d;
			twice = !twice;
		}
		return sum % 10 == 0;
	}

	public static boolean isValidBankCard(String cardNo) {
		return isValidLuhn(cardNo == null ? null : cardNo.replace(" ", ""));
	}

	/** A mainland mobile number: 11 digits starting with 1. */
	public static boolean isMobileNumber(String phone) {
		return phone != null && phone.matches("1\\d{10}");
	}

	public static boolean isValidPhone(String phone) {
		return isMobileNumber(phone == null ? null : phone.replace(" ", ""));
	}

	/** A password of at least six characters. */
	public static boolean isValidPassword(String password) {
		return hasMinLength(password);
	}

	/** Letters, digits and underscores only. */
	public static boolean isAlphanumeric(String value) {
		return !TextUtils.isEmpty(value) && value.matches("\\w+");
	}

	public static boolean hasMinLength(String password) {
		return password != null && password.length() >= 6;
	}

	public static boolean hasValidChars(String password) {
		return isAlphanumeric(password);
	}
}
