package com.galretro.calendar.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES of strings with the given key (16 characters, AES-128), as BaseHelper stores the user:
 * the cipher text travels as Base64.
 */
public class DataUtil {

	private static final String AES = "AES/ECB/PKCS5Padding";

	/**
	 * Throws nothing checked: a failure (a key that is not 16, 24 or 32 bytes) returns null.
	 */
	public static String encryptAESStr(String text, String key) {
		try {
			Cipher cipher = Cipher.getInstance(AES);
			cipher.init(Cipher.ENCRYPT_MODE, keyOf(key));
			byte[] data = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
			return Base64.encodeToString(data, Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Throws when the text is not Base64 or was not encrypted with this key.
	 */
	public static String decryptAESStr(String text, String key) throws Exception {
		Cipher cipher = Cipher.getInstance(AES);
		cipher.init(Cipher.DECRYPT_MODE, keyOf(key));
		byte[] data = cipher.doFinal(Base64.decode(text, Base64.NO_WRAP));
		return new String(data, StandardCharsets.UTF_8);
	}

	private static SecretKeySpec keyOf(String key) {
		return new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
	}
}
