/*
 * Stand-in for the Sina Weibo Android SDK (2.x) class com.sina.weibo.sdk.api.WeiboMultiMessage
 * (not served by any registry): a share of text and a media object together.
 */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {

	public TextObject textObject;
	public ImageObject mediaObject;
}
