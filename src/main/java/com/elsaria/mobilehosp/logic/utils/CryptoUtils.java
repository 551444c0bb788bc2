/*
 * Encrypts and decrypts byte arrays with DES under a key given as a string, and hashes strings to
 * lowercase hex with MD5 or SHA-1. Each cipher call rebuilds the secret key from the stored bytes,
 * so one instance can be reused for many calls in either direction.
 */
package com.elsaria.mobilehosp.logic.utils;

import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class CryptoUtils {
    /**
     * The key is encoded with the platform default charset. DESKeySpec uses the first 8 bytes and
     * throws InvalidKeyException if there are fewer.
     */
    private byte[] key;

    public CryptoUtils(String key) {
        this.key = key.getBytes();
    }

    public byte[] decrypt(byte[] src) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecureRandom sr = new SecureRandom();
        DESKeySpec dks = new DESKeySpec(this.key);
        SecretKey securekey = SecretKeyFactory.getInstance("DES").generateSecret(dks);
        Cipher cipher = Cipher.getInstance("DES");
        // Mode 2 is Cipher.DECRYPT_MODE. The plain "DES" name uses the provider's default mode and
        // padding, the same that encrypt uses. Input that is not a whole block or has wrong
        // padding makes doFinal throw.
        cipher.init(2, securekey, sr);
        return cipher.doFinal(src);
    }

    public byte[] encrypt(byte[] src) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecureRandom sr = new SecureRandom();
        DESKeySpec dks = new DESKeySpec(this.key);
        SecretKey securekey = SecretKeyFactory.getInstance("DES").generateSecret(dks);
        Cipher cipher = Cipher.getInstance("DES");
        // Mode 1 is Cipher.ENCRYPT_MODE.
        cipher.init(1, securekey, sr);
        return cipher.doFinal(src);
    }

    /**
     * Returns 32 hex digits, or an empty string if MD5 is not available.
     */
    public static String md5Hex(String src) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(src.getBytes());
            byte[] bytes = md5.digest();
            StringBuffer buf = new StringBuffer();
            for (byte b : bytes) {
                // Masking with 255 turns the signed byte into a value from 0 to 255. A single
                // digit is zero-padded, so byte 10 gives "0a" and byte -1 gives "ff".
                String str = Integer.toHexString(b & 255);
                if (str.length() < 2) {
                    buf.append(0);
                }
                buf.append(str);
            }
            return buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Uses the same hex encoding as md5Hex, but over SHA-1, giving 40 hex digits or an empty
     * string if SHA-1 is missing.
     */
    public static String sha1Hex(String src) {
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            sha1.update(src.getBytes());
            byte[] bytes = sha1.digest();
            StringBuffer buf = new StringBuffer();
            for (byte b : bytes) {
                String str = Integer.toHexString(b & 255);
                if (str.length() < 2) {
                    buf.append(0);
                }
                buf.append(str);
            }
            return buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }
}
