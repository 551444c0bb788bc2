/*
 * Protects a pay password in one of two ways: RSA-encrypting a prefixed, salted string with a
 * stored public key, or hashing it with AppConfig.appKey as a prefix.
 */
package payment.sdk.util;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaEncryptor {
	private KeyFactory keyFactory;

	private String publicKeyBase64 = "";

	public RsaEncryptor() {

		// If RSA is unavailable, keyFactory stays null; encryptWithKey then fails inside its try
		// and returns null.
		try {
			keyFactory = java.security.KeyFactory.getInstance("RSA");
		} catch (NoSuchAlgorithmException e) {
		}
	}

	private StringBuilder buildPrefix(String appCode) {
		StringBuilder sbuilder = new StringBuilder();
		sbuilder.append("").append(appCode).append("PASSWORD="); //$NON-NLS-1$ //$NON-NLS-2$
		return sbuilder;
	}

	public String encryptWithKey(String appCode, String payPassword) {
		StringBuilder sbuilder = buildPrefix(appCode);
		// A random long after the password means encrypting the same password twice gives
		// different ciphertexts.
		sbuilder.append(payPassword).append(';');
		sbuilder.append(new SecureRandom().nextLong());

		byte[] data = sbuilder.toString().getBytes();
		try {
			X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64Codec.decode(publicKeyBase64));

			PublicKey publicKey = keyFactory.generatePublic(keySpec);

			// NOPADDING is raw RSA, so the encoded string must be no longer than the key modulus
			// in bytes.
			Cipher cipher = Cipher.getInstance("RSA/ECB/NOPADDING");

			cipher.init(Cipher.ENCRYPT_MODE, publicKey);
			data = cipher.doFinal(data);
			return Base64Codec.encode(data);

		} catch (Exception e) {
		}
		// Any failure, such as an unparsable key or input that is too long, yields null.
		return null;
	}


	/**
	 * Returns the lowercase hex digest of appKey followed by the password; a null password is
	 * returned as null.
	 */
	public static String hashWithPrefix(String payPassword) {
		if (payPassword != null) {
			return HexDigestUtil.hexDigestOfString(AppConfig.appKey + payPassword);
		}
		return payPassword;
	}

}
