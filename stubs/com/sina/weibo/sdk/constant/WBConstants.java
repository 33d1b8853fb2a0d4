/*
 * Stand-in for the Sina Weibo Android SDK (2.x) class com.sina.weibo.sdk.constant.WBConstants
 * (not served by any registry): the result codes of a share.
 */
package com.sina.weibo.sdk.constant;

public class WBConstants {

	public static class ErrorCode {
		public static final int ERR_OK = 0;
		public static final int ERR_CANCEL = 1;
		public static final int ERR_FAIL = 2;
	}
}
