/*
 * Codes the SDK reports for its own failures, kept apart from the gateway's codes.
 */
package payment.sdk.util;

import java.util.HashMap;
import java.util.Map;

/** Result codes the SDK reports itself (not the gateway's), with their messages. */
public class ErrorCodes {

	/**
	 * All codes are in the 10000s and differ from the 0000x gateway codes in AppConfig, so a
	 * caller can tell SDK-side failures from gateway results.
	 */
	public static final String codeParamEmpty = "10001";
	public static final String codeParamConvertFail = "10002";
	public static final String codeParamReturnError = "10003";
	public static final String codeNetworkError = "10004";
	public static final String codeUserCancel = "10005";
	public static final String USER_VERFICATION_CANCEL = "10006";
	public static final String UNKNOWN_ERROR_CODE = "19999";

	/**
	 * Calling get with any code not listed below returns null. The map is public and mutable.
	 */
	public static final Map<String, String> messages = new HashMap<String, String>();

	static {
		messages.put(codeParamEmpty, "参数为空");
		messages.put(codeParamConvertFail, "参数转换失败");
		messages.put(codeParamReturnError, "返回参数错误");
		messages.put(codeNetworkError, "网络错误");
		messages.put(codeUserCancel, "用户取消");
		messages.put(USER_VERFICATION_CANCEL, "用户取消验证");
		messages.put(UNKNOWN_ERROR_CODE, "未知错误");
	}
}
