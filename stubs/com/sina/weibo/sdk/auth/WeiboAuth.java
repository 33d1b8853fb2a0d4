/*
 * Stand-in for the Sina Weibo Android SDK (2.x) class com.sina.weibo.sdk.auth.WeiboAuth (not
 * served by any registry): the app key, redirect URL and scope of a sign-in.
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class WeiboAuth {

	public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
	}
}
