/*
 * Stand-in for the Sina Weibo Android SDK (2.x) class com.sina.weibo.sdk.api.TextObject (not
 * served by any registry): the text of a share.
 */
package com.sina.weibo.sdk.api;

public class TextObject {

	public String text;
}
