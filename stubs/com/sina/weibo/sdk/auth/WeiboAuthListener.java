/*
 * Stand-in for the Sina Weibo Android SDK (2.x) interface com.sina.weibo.sdk.auth
 * .WeiboAuthListener (not served by any registry): the outcome of a sign-in.
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

public interface WeiboAuthListener {

	void onComplete(Bundle values);

	void onCancel();

	void onWeiboException(WeiboException e);
}
