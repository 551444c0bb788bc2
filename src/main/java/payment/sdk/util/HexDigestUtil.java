/*
 * Digests UTF-8 text or raw bytes with one MessageDigest shared by all calls and created at class
 * load, then renders the result as lowercase hex, two characters per byte.
 */
package payment.sdk.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HexDigestUtil {
	protected static char[] hexChars = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	protected static MessageDigest digest = null;

	static {
		try {
			digest = MessageDigest.getInstance("");
		} catch (NoSuchAlgorithmException nsae) {
		}
	}

	public static String hexDigestOfString(String string) {
		try {
			// Null is returned only if UTF-8 were unsupported, which every Java platform is
			// required to support.
			return HexDigestUtil.digestBytesHex(string.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	private static String toHex(byte[] bytes) {
		return toHexRange(bytes, 0, bytes.length);
	}

	public static String digestBytesHex(byte[] bytes) {
		// digest() both returns the hash and resets the shared instance, so the next call starts
		// from an empty state.
		digest.update(bytes);
		return toHex(digest.digest());
	}

	private static String toHexRange(byte[] md, int start, int count) {
		int jndex;
		StringBuffer buff = new StringBuffer(count * 2);
		int end = start + count;
		for (jndex = start; jndex < end; jndex++)
			appendHexByte(md[jndex], buff);
		return buff.toString();
	}

	private static final void appendHexByte(byte b, StringBuffer buff) {
		// Masking before the shift keeps a negative byte from sign-extending: for 0xAB, (b & 0xF0)
		// is 0xA0, which shifts to 10 for 'a', and the low nibble 11 gives 'b'.
		char high = hexChars[(b & 0xF0) >> 4];
		char low = hexChars[b & 0x0F];
		buff.append(high);
		buff.append(low);
	}
}
