/*
 * Encodes and decodes cached strings with DataUtil's AES helpers and KEY. Null or empty input is
 * returned unchanged, and a failed decode returns null.
 */
package com.galretro.calendar.helper;

import android.text.TextUtils;

import com.galretro.calendar.util.DataUtil;

/**
 * 用来实现加密的
 */
public class BaseHelper {

	public static final String TYPE = "DSA";
	public static final String KEY = "jzcal@2013#%$ydm";

	public String dataEncode(String info) {
		info = TextUtils.isEmpty(info) ? info : DataUtil.encryptAESStr(info, KEY);
		return info;
	}

	public String dataDecode(String info) {
		try {
			return TextUtils.isEmpty(info) ? info : DataUtil.decryptAESStr(info, KEY);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

}
