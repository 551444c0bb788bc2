/*
 * Turns a string into a digest of its bytes and writes each digest byte as a signed decimal
 * number; ImageLoader uses the result as a cache file name.
 */
package payment.sdk.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtil {

	public DigestUtil() {

	}

	public static String digest(String string) throws NoSuchAlgorithmException {
		MessageDigest digest = MessageDigest.getInstance("");
		digest.update(string.getBytes());
		return bytesToDigits(digest.digest());
	}

	private static String bytesToDigits(byte[] bytes) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			// Appends the signed decimal value with no separator or padding, e.g. bytes 0x0A and
			// 0xFF give "10-1".
			buffer.append(bytes[i]);
		}
		return buffer.toString();
	}
}
