package payment.sdk.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Resident ID number check (GB 11643): "" when valid, else the message to show. */
public class IdCardUtils {

	private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
	private static final String CHECK_CODES = "10X98765432";

	public static String validateIdNumber(String idNo) throws ParseException {
		if (idNo == null || !idNo.matches("\\d{17}[0-9Xx]")) {
			return "身份证号码应为18位";
		}
		String birth = idNo.substring(6, 14);
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
		format.setLenient(false);
		Date date = format.parse(birth);
		if (date.after(new Date()) || Integer.parseInt(birth.substring(0, 4)) < 1900) {
			return "身份证生日无效";
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (idNo.charAt(i) - '0') * WEIGHTS[i];
		}
		if (Character.toUpperCase(idNo.charAt(17)) != CHECK_CODES.charAt(sum % 11)) {
			return "身份证无效，不是合法的身份证号码";
		}
		return "";
	}

	/** validateIdNumber for callers without a ParseException handler: an unreadable birth date is a message too. */
	public static String checkIdNumber(String idNo) {
		try {
			return validateIdNumber(idNo);
		} catch (ParseException e) {
			return "身份证生日无效";
		}
	}
}
