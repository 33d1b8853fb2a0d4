/*
 * Stand-in for the Sina Weibo Android SDK (2.x) class
 * com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest (not served by any registry).
 */
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest extends BaseRequest {

	public WeiboMultiMessage multiMessage;
}
