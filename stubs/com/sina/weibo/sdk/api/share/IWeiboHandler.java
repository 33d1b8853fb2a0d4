/*
 * Stand-in for the Sina Weibo Android SDK (2.x) interface com.sina.weibo.sdk.api.share
 * .IWeiboHandler (not served by any registry): the receiver of a share's result.
 */
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

	interface Response {
		void onResponse(BaseResponse response);
	}
}
