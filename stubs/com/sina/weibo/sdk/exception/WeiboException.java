/*
 * Stand-in for the Sina Weibo Android SDK (2.x) class com.sina.weibo.sdk.exception.WeiboException
 * (not served by any registry).
 */
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {

	public WeiboException(String message) {
		super(message);
	}
}
