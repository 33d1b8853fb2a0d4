package com.talmedor.common.unit;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

import android.content.Context;
import android.os.Environment;

/**
 * JSON, digest, dimension and storage helpers.
 */
public final class Tool {
	private static final char[] HEX = "0123456789abcdef".toCharArray();

	private Tool() {
	}

	/**
	 * The forms without a default need the key and throw JSONException when it is missing or
	 * has the wrong type; the forms with a default return it for a missing or null key.
	 */
	public static int getJsonInt(JSONObject json, String key) throws JSONException {
		return json.getInt(key);
	}

	public static int getJsonInt(JSONObject json, String key, int def) {
		return json.optInt(key, def);
	}

	public static String getJsonString(JSONObject json, String key) throws JSONException {
		return json.getString(key);
	}

	public static String getJsonString(JSONObject json, String key, String def) {
		if (json.isNull(key))
			return def;
		return json.optString(key, def);
	}

	/**
	 * Lower-case hex MD5 of the UTF-8 bytes.
	 */
	public static String MD5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			char[] out = new char[digest.length * 2];
			for (int i = 0; i < digest.length; i++) {
				out[i * 2] = HEX[(digest[i] >> 4) & 0x0f];
				out[i * 2 + 1] = HEX[digest[i] & 0x0f];
			}
			return new String(out);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static int dip2px(Context context, int dp) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}

	/**
	 * True when the external storage is mounted writable.
	 */
	public static boolean IsCanUseSdCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
