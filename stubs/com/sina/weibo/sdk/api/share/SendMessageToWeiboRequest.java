/*
 * Stand-in for the Sina Weibo Android SDK (2.x) class
 * com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest (not served by any registry).
 */
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMessage;

public class SendMessageToWeiboRequest extends BaseRequest {

	public WeiboMessage message;
}
