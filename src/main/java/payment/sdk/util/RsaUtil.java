/*
 * RSA helpers over Base64 text using PKCS#1 v1.5 padding: public-key encryption of short strings,
 * private-key decryption of ciphertext split into blocks, PKCS#8 private-key loading, and a
 * key=value query string builder. Encryption and decryption print the stack trace and return null
 * on any failure.
 */
package payment.sdk.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Map;

import javax.crypto.Cipher;

public class RsaUtil {
	/**
	 * Used by both directions; it is public and mutable, so changing it affects every later call.
	 */
	public static String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

	public static String decryptPrivate(String value, String privateKeyBase64, String charsetName) {
		try {
			PrivateKey privateKey = loadPrivateKey(privateKeyBase64);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, privateKey);

			InputStream is = new ByteArrayInputStream(Base64Codec.decode(value));

			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

			// Each 128-byte chunk is taken as one RSA block, which matches a 1024-bit key; the
			// ciphertext length must be a multiple of that block size.
			byte[] buffer = new byte[128];
			byte[] rawData;

			for (int len = 0; (len = is.read(buffer)) != -1;) {
				byte[] cipherBytes = buffer;
				// A short final read is copied into an array of exact length, because doFinal
				// consumes the whole array.
				if (buffer.length != len) {
					cipherBytes = new byte[len];
					for (int i = 0; i < len; i++) {
						cipherBytes[i] = buffer[i];
					}
				}
				// doFinal resets the cipher, so the same instance decrypts each block in turn; for
				// example, 256 input bytes decrypt as two blocks whose plaintexts are
				// concatenated.
				rawData = cipher.doFinal(cipherBytes);
				outputStream.write(rawData);
			}
			return new String(outputStream.toByteArray(), charsetName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String encryptPublic(String value, String publicKeyBase64, String charsetName) {
		try {
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");

			X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64Codec.decode(publicKeyBase64));

			PublicKey publicKey = keyFactory.generatePublic(keySpec);

			Cipher cipher = Cipher.getInstance(TRANSFORMATION);

			cipher.init(Cipher.ENCRYPT_MODE, publicKey);

			// One doFinal call, so value's bytes in the platform default charset must fit in one
			// padded block: at most the key size in bytes minus 11, i.e. 117 for a 1024-bit key.
			byte[] data = cipher.doFinal(value.getBytes());
			return Base64Codec.encode(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static PrivateKey loadPrivateKey(String base64PrivateKey) throws NoSuchAlgorithmException,
			InvalidKeySpecException {
		// Expects the Base64 of a DER-encoded PKCS#8 key.
		byte[] privateKeyData = Base64Codec.decode(base64PrivateKey);
		PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(privateKeyData);

		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		PrivateKey privateKey = keyFactory.generatePrivate(keySpec);
		return privateKey;
	}

	/**
	 * Joins entries as key=value& in the map's iteration order, skipping null values; e.g. {a=1,
	 * b=null, c=2} gives "a=1&c=2".
	 */
	public static String buildQueryString(Map<String, String> map) {

		StringBuilder sb = new StringBuilder();

		for (Map.Entry<String, String> entry : map.entrySet()) {
			if (entry.getValue() != null) {
				sb.append(entry.getKey());
				sb.append('=');
				sb.append(entry.getValue());
				sb.append('&');
			}

		}
		// Drops the trailing '&'; with no non-null values the length is 0, and setLength(-1)
		// throws StringIndexOutOfBoundsException.
		sb.setLength(sb.length() - 1);
		return sb.toString();

	}

}
