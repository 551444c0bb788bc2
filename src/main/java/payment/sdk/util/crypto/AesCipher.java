/*
 * Encrypts and decrypts text with AES in ECB mode with PKCS5 padding, and carries the ciphertext
 * as Base64. Both directions build the 128-bit key the same way, from the first 16 bytes of the
 * key string's SHA-256, so decrypting needs the same key string that encrypted. Any failure is
 * rethrown as IllegalStateException.
 */
package payment.sdk.util.crypto;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import payment.sdk.util.Base64Codec;

/** AES of request and reply bodies under the request's random key (Base64 text). */
public class AesCipher {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	public static String encrypt(String key, String plain) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
			return Base64Codec.encode(cipher.doFinal(plain.getBytes(UTF8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static String decrypt(String key, String encrypted) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, keySpec(key));
			// trim drops surrounding whitespace or newlines before the Base64 decoding.
			return new String(cipher.doFinal(Base64Codec.decode(encrypted.trim())), UTF8);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The 20-character random key made into a 128-bit AES key. */
	private static SecretKeySpec keySpec(String key) throws Exception {
		byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(UTF8));
		byte[] k = new byte[16];
		System.arraycopy(hash, 0, k, 0, 16);
		return new SecretKeySpec(k, "AES");
	}
}
