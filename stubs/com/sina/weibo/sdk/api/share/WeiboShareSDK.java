/*
 * Stand-in for the Sina Weibo Android SDK (2.x) class com.sina.weibo.sdk.api.share.WeiboShareSDK
 * (not served by any registry). Sharing goes to another app, the Weibo client, which is never
 * there: the API it makes reports the client as not installed and not supporting the share API.
 */
package com.sina.weibo.sdk.api.share;

import android.content.Context;
import android.content.Intent;

public class WeiboShareSDK {

	public static IWeiboShareAPI createWeiboAPI(Context context, String appKey, boolean needDownloadWeibo) {
		return new NoClientApi();
	}

	/** The API with no Weibo client installed: nothing is registered, sent or received. */
	private static class NoClientApi implements IWeiboShareAPI {

		@Override
		public boolean isWeiboAppInstalled() {
			return false;
		}

		@Override
		public boolean isWeiboAppSupportAPI() {
			return false;
		}

		@Override
		public int getWeiboAppSupportAPI() {
			return -1;
		}

		@Override
		public boolean registerApp() {
			return false;
		}

		@Override
		public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
			return false;
		}

		@Override
		public boolean sendRequest(BaseRequest request) {
			return false;
		}
	}
}
