/*
 * Stand-in for the Sina Weibo Android SDK (2.x) class com.sina.weibo.sdk.api.WeiboMessage (not
 * served by any registry): a share of one media object.
 */
package com.sina.weibo.sdk.api;

public class WeiboMessage {

	public ImageObject mediaObject;
}
