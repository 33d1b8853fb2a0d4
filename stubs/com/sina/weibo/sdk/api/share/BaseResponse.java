/*
 * Stand-in for the Sina Weibo Android SDK (2.x) class com.sina.weibo.sdk.api.share.BaseResponse
 * (not served by any registry): a share's result code (WBConstants.ErrorCode) and message.
 */
package com.sina.weibo.sdk.api.share;

public abstract class BaseResponse {

	public int errCode;
	public String errMsg;
}
