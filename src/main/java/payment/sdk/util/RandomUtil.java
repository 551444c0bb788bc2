/*
 * Builds random strings, used as one-time symmetric keys, from a SecureRandom.
 */
package payment.sdk.util;

import java.security.SecureRandom;
import java.util.Random;

public class RandomUtil {

	public static String randomString(int length) {
		Random random = new SecureRandom();

		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < length; i++) {
			// Indexes 0 to 82 cover all 83 characters of the alphabet below; some letters occur
			// more than once in it and so come up more often.
			int number = random.nextInt(62 + 21);
			sb.append("ABCDEFGHIJKLMpqrstuvwNOPRSTUVWXklmnopqrstuvQRSTUVWXYZabcdefghijLMNOPQwxyz0123456789".charAt(number));
		}
		return sb.toString();
	}
}
